/*
 * Holds typed references to a multi-state button layout: a caption text, a play-record button and
 * an embedded recording-wave block. Both inflate methods end in bind, which looks up each required
 * child by id in a fixed order and throws on the first one that is absent. The wave block is found
 * as a plain view and then bound by BusLayoutCommonRecordingWaveBinding, so this binding carries a
 * nested binding that lives inside its own root.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_common.widget.CommonPlayRecordButton;

/**
 * 多状态按钮
 */
public final class BusLayoutCommonMultiStateSingleButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 说明文本
   */
  @NonNull
  public final TextView multiBottomTv;

  /**
   * 播放录音
   */
  @NonNull
  public final CommonPlayRecordButton multiPlayRecordBtn;

  /**
   * 录音波
   */
  @NonNull
  public final BusLayoutCommonRecordingWaveBinding multiWaveView;

  private BusLayoutCommonMultiStateSingleButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView multiBottomTv, @NonNull CommonPlayRecordButton multiPlayRecordBtn,
      @NonNull BusLayoutCommonRecordingWaveBinding multiWaveView) {
    this.rootView = rootView;
    this.multiBottomTv = multiBottomTv;
    this.multiPlayRecordBtn = multiPlayRecordBtn;
    this.multiWaveView = multiWaveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonMultiStateSingleButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonMultiStateSingleButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_layout_common_multi_state_single_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonMultiStateSingleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id names the missing view and
    // the later views are not checked.
    missingId: {
      id = R.id.multiBottomTv;
      TextView multiBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (multiBottomTv == null) {
        break missingId;
      }

      id = R.id.multiPlayRecordBtn;
      CommonPlayRecordButton multiPlayRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiPlayRecordBtn == null) {
        break missingId;
      }

      id = R.id.multiWaveView;
      View multiWaveView = ViewBindings.findChildViewById(rootView, id);
      if (multiWaveView == null) {
        break missingId;
      }
      // This nested bind checks its own children and casts its root, so a gap inside the included
      // wave layout throws from there, not from this method.
      BusLayoutCommonRecordingWaveBinding binding_multiWaveView = BusLayoutCommonRecordingWaveBinding.bind(multiWaveView);

      return new BusLayoutCommonMultiStateSingleButtonBinding((ConstraintLayout) rootView,
          multiBottomTv, multiPlayRecordBtn, binding_multiWaveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
