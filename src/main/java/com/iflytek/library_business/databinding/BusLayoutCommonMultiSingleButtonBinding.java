/*
 * Gives typed access to the five child views of the bus_layout_common_multi_single_button layout,
 * which has a ConstraintLayout root. They are a count-down text view, a MaterialButton, an image
 * view, and two CommonPlayRecordButton widgets. Both inflate overloads inflate the layout
 * detached, optionally add it to a parent, and then call bind. bind resolves each required id in
 * order and throws a NullPointerException naming the first one it cannot find. Every field is
 * therefore non-null once an instance is returned.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;
import com.iflytek.library_common.widget.CommonPlayRecordButton;

public final class BusLayoutCommonMultiSingleButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonCountDownTv;

  @NonNull
  public final MaterialButton commonOk;

  @NonNull
  public final ImageView commonWaveView;

  /**
   * multiPlayBtn and multiRecordBtn share the type CommonPlayRecordButton; only their separate ids
   * tell them apart when binding.
   */
  @NonNull
  public final CommonPlayRecordButton multiPlayBtn;

  @NonNull
  public final CommonPlayRecordButton multiRecordBtn;

  /**
   * Reached only from bind, once all five lookups have succeeded; the parameter order matches the
   * lookup order.
   */
  private BusLayoutCommonMultiSingleButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonCountDownTv, @NonNull MaterialButton commonOk,
      @NonNull ImageView commonWaveView, @NonNull CommonPlayRecordButton multiPlayBtn,
      @NonNull CommonPlayRecordButton multiRecordBtn) {
    this.rootView = rootView;
    this.commonCountDownTv = commonCountDownTv;
    this.commonOk = commonOk;
    this.commonWaveView = commonWaveView;
    this.multiPlayBtn = multiPlayBtn;
    this.multiRecordBtn = multiRecordBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonMultiSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonMultiSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the root is added afterwards only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_layout_common_multi_single_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonMultiSingleButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so a break carries the absent view's id. For example, if
    // commonOk is missing, commonCountDownTv has already been found, the last three views are
    // never searched, and the message names commonOk.
    missingId: {
      id = R.id.commonCountDownTv;
      TextView commonCountDownTv = ViewBindings.findChildViewById(rootView, id);
      if (commonCountDownTv == null) {
        break missingId;
      }

      id = R.id.commonOk;
      MaterialButton commonOk = ViewBindings.findChildViewById(rootView, id);
      if (commonOk == null) {
        break missingId;
      }

      id = R.id.commonWaveView;
      ImageView commonWaveView = ViewBindings.findChildViewById(rootView, id);
      if (commonWaveView == null) {
        break missingId;
      }

      id = R.id.multiPlayBtn;
      // The result is typed as CommonPlayRecordButton; if the view under this id is some other
      // class, the assignment fails with ClassCastException rather than returning null.
      CommonPlayRecordButton multiPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiPlayBtn == null) {
        break missingId;
      }

      id = R.id.multiRecordBtn;
      CommonPlayRecordButton multiRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiRecordBtn == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new BusLayoutCommonMultiSingleButtonBinding((ConstraintLayout) rootView,
          commonCountDownTv, commonOk, commonWaveView, multiPlayBtn, multiRecordBtn);
    }
    // Turns the id that caused the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
