/*
 * Holds typed references to the recording-wave layout: a countdown text, a confirm button and the
 * wave image. It is bound on its own through inflate or bind, or as a nested block, as when the
 * multi-state button binding passes it the included view. bind resolves the three children in
 * order and casts the root to ConstraintLayout, so a root of another type throws
 * ClassCastException even when every child is present.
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

/**
 * 录音波
 */
public final class BusLayoutCommonRecordingWaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Count down number
   */
  @NonNull
  public final TextView commonCountDownTv;

  /**
   * 录音确定(公用)
   */
  @NonNull
  public final MaterialButton commonOk;

  /**
   * 录音波
   */
  @NonNull
  public final ImageView commonWaveView;

  private BusLayoutCommonRecordingWaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonCountDownTv, @NonNull MaterialButton commonOk,
      @NonNull ImageView commonWaveView) {
    this.rootView = rootView;
    this.commonCountDownTv = commonCountDownTv;
    this.commonOk = commonOk;
    this.commonWaveView = commonWaveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonRecordingWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonRecordingWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the addView below is the only attach; attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.bus_layout_common_recording_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonRecordingWaveBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, control jumps past the return with id still holding that
    // lookup's id, which becomes the resource name in the exception message.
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

      // Reached only once all three children were found, so no field of the binding is null.
      return new BusLayoutCommonRecordingWaveBinding((ConstraintLayout) rootView, commonCountDownTv,
          commonOk, commonWaveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
