/*
 * Gives typed access to R.layout.ac_activity_report_detail: a RecyclerView plus an included
 * header, which is wrapped in its own AcStudyReportHeaderBinding. bind finds both by id and then
 * hands the header's view to that binding's bind before building this binding.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.iflytek.component_aicourse.R;

/**
 * Holds the views of R.layout.ac_activity_report_detail, whose root must be a LinearLayout or the cast in bind
 * throws ClassCastException.
 */
public final class AcActivityReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView acReportContentRv;

  /**
   * A nested binding rather than a view. Its input is the view found by R.id.acReportHeader.
   */
  @NonNull
  public final AcStudyReportHeaderBinding acReportHeader;

  private AcActivityReportDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView acReportContentRv, @NonNull AcStudyReportHeaderBinding acReportHeader) {
    this.rootView = rootView;
    this.acReportContentRv = acReportContentRv;
    this.acReportHeader = acReportHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the layout root. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.ac_activity_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcActivityReportDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.acReportContentRv;
      RecyclerView acReportContentRv = ViewBindings.findChildViewById(rootView, id);
      if (acReportContentRv == null) {
        break missingId;
      }

      id = R.id.acReportHeader;
      // Looked up as a plain View because it is passed whole to AcStudyReportHeaderBinding.bind.
      View acReportHeader = ViewBindings.findChildViewById(rootView, id);
      if (acReportHeader == null) {
        break missingId;
      }
      // Runs only once both lookups have succeeded. Anything this call throws is not caught here.
      AcStudyReportHeaderBinding binding_acReportHeader = AcStudyReportHeaderBinding.bind(acReportHeader);

      return new AcActivityReportDetailBinding((LinearLayout) rootView, acReportContentRv, binding_acReportHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
