/*
 * Binds the bus_fragment_common_flow_reading layout to five required child fields under a
 * FrameLayout root. It reuses the popup ids busNaCommonSampleAnswerView and
 * busNaCommonSubtitlesView, which the narration binding also looks up. inflate creates the tree
 * and calls bind, which checks each child in turn and fails fast with a NullPointerException
 * naming the first missing id.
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

public final class BusFragmentCommonFlowReadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonSampleAnswerPopup busNaCommonSampleAnswerView;

  @NonNull
  public final CommonSubtitlesPopup busNaCommonSubtitlesView;

  @NonNull
  public final TextView busReadingContentTv;

  @NonNull
  public final EasyPopImageView busResultPicIv;

  @NonNull
  public final TextView desc;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private BusFragmentCommonFlowReadingBinding(@NonNull FrameLayout rootView,
      @NonNull CommonSampleAnswerPopup busNaCommonSampleAnswerView,
      @NonNull CommonSubtitlesPopup busNaCommonSubtitlesView, @NonNull TextView busReadingContentTv,
      @NonNull EasyPopImageView busResultPicIv, @NonNull TextView desc) {
    this.rootView = rootView;
    this.busNaCommonSampleAnswerView = busNaCommonSampleAnswerView;
    this.busNaCommonSubtitlesView = busNaCommonSubtitlesView;
    this.busReadingContentTv = busReadingContentTv;
    this.busResultPicIv = busResultPicIv;
    this.desc = desc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonFlowReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment yield a root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonFlowReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params.
    // Attachment follows through addView, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.bus_fragment_common_flow_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonFlowReadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order: sample answer popup, subtitles popup, content text, result
    // picture, desc. For example, with busResultPicIv absent, the block breaks at the fourth check
    // and desc is never looked up.
    missingId: {
      id = R.id.busNaCommonSampleAnswerView;
      CommonSampleAnswerPopup busNaCommonSampleAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (busNaCommonSampleAnswerView == null) {
        break missingId;
      }

      id = R.id.busNaCommonSubtitlesView;
      CommonSubtitlesPopup busNaCommonSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busNaCommonSubtitlesView == null) {
        break missingId;
      }

      id = R.id.busReadingContentTv;
      TextView busReadingContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busReadingContentTv == null) {
        break missingId;
      }

      id = R.id.busResultPicIv;
      EasyPopImageView busResultPicIv = ViewBindings.findChildViewById(rootView, id);
      if (busResultPicIv == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all five children are found, so a tree with
      // both a wrong root type and a missing child reports the missing child.
      return new BusFragmentCommonFlowReadingBinding((FrameLayout) rootView,
          busNaCommonSampleAnswerView, busNaCommonSubtitlesView, busReadingContentTv, busResultPicIv,
          desc);
    }
    // The message carries the resolved "package:id/name" of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
