/*
 * Binds the bus_fragment_common_flow_narration layout, rooted at a FrameLayout, to seven required
 * child fields: two popup widgets from this library, four text views and an EasyPopImageView.
 * inflate builds the view tree and passes it to bind. bind resolves the children in field order
 * and either returns a fully populated instance or throws a NullPointerException naming the first
 * id it could not find. The fields are final, so binding a different tree needs a new call to
 * bind.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSampleAnswerPopup;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;
import com.iflytek.library_business.widget.EasyPopImageView;

public final class BusFragmentCommonFlowNarrationBinding implements ViewBinding {
  /**
   * bind casts the supplied view to FrameLayout, so a root of another type fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonSampleAnswerPopup busNaCommonSampleAnswerView;

  @NonNull
  public final CommonSubtitlesPopup busNaCommonSubtitlesView;

  @NonNull
  public final TextView busNaContentTv;

  @NonNull
  public final TextView busNaInstruction;

  @NonNull
  public final TextView busNaTitleTv;

  @NonNull
  public final TextView busNarrationDescription;

  @NonNull
  public final EasyPopImageView contentImage;

  /**
   * Private, so every instance passes through bind's null checks; the fields are then final and
   * never reassigned.
   */
  private BusFragmentCommonFlowNarrationBinding(@NonNull FrameLayout rootView,
      @NonNull CommonSampleAnswerPopup busNaCommonSampleAnswerView,
      @NonNull CommonSubtitlesPopup busNaCommonSubtitlesView, @NonNull TextView busNaContentTv,
      @NonNull TextView busNaInstruction, @NonNull TextView busNaTitleTv,
      @NonNull TextView busNarrationDescription, @NonNull EasyPopImageView contentImage) {
    this.rootView = rootView;
    this.busNaCommonSampleAnswerView = busNaCommonSampleAnswerView;
    this.busNaCommonSubtitlesView = busNaCommonSubtitlesView;
    this.busNaContentTv = busNaContentTv;
    this.busNaInstruction = busNaInstruction;
    this.busNaTitleTv = busNaTitleTv;
    this.busNarrationDescription = busNarrationDescription;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonFlowNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonFlowNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added below instead, so a true
    // flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.bus_fragment_common_flow_narration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonFlowNarrationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is overwritten before each lookup and read only after a break, so it always names the
    // view that failed. If all seven are found, the return inside the block skips the throw.
    missingId: {
      id = R.id.busNaCommonSampleAnswerView;
      // The target type comes from findChildViewById's generic return. A view with this id but an
      // unrelated class therefore surfaces as a ClassCastException at this assignment, not as a
      // null.
      CommonSampleAnswerPopup busNaCommonSampleAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (busNaCommonSampleAnswerView == null) {
        break missingId;
      }

      id = R.id.busNaCommonSubtitlesView;
      CommonSubtitlesPopup busNaCommonSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busNaCommonSubtitlesView == null) {
        break missingId;
      }

      id = R.id.busNaContentTv;
      TextView busNaContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busNaContentTv == null) {
        break missingId;
      }

      id = R.id.busNaInstruction;
      TextView busNaInstruction = ViewBindings.findChildViewById(rootView, id);
      if (busNaInstruction == null) {
        break missingId;
      }

      id = R.id.busNaTitleTv;
      TextView busNaTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (busNaTitleTv == null) {
        break missingId;
      }

      id = R.id.busNarrationDescription;
      TextView busNarrationDescription = ViewBindings.findChildViewById(rootView, id);
      if (busNarrationDescription == null) {
        break missingId;
      }

      id = R.id.contentImage;
      EasyPopImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      return new BusFragmentCommonFlowNarrationBinding((FrameLayout) rootView,
          busNaCommonSampleAnswerView, busNaCommonSubtitlesView, busNaContentTv, busNaInstruction,
          busNaTitleTv, busNarrationDescription, contentImage);
    }
    // getResourceName converts the failing int id into its "package:id/name" form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
