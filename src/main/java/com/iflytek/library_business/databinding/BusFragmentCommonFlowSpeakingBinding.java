/*
 * Binds the bus_fragment_common_flow_speaking layout to five required child fields under a
 * FrameLayout root: two popups, a content text view, an EasyPopImageView and a description text
 * view. inflate creates the tree and hands it to bind, which returns a populated instance or
 * throws a NullPointerException naming the first missing id.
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

public final class BusFragmentCommonFlowSpeakingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonSampleAnswerPopup busQACommonSampleAnswerView;

  @NonNull
  public final CommonSubtitlesPopup busQACommonSubtitlesView;

  @NonNull
  public final TextView busQAContentTv;

  @NonNull
  public final EasyPopImageView contentImage;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private, so each instance comes from bind with all five children checked non-null.
   */
  private BusFragmentCommonFlowSpeakingBinding(@NonNull FrameLayout rootView,
      @NonNull CommonSampleAnswerPopup busQACommonSampleAnswerView,
      @NonNull CommonSubtitlesPopup busQACommonSubtitlesView, @NonNull TextView busQAContentTv,
      @NonNull EasyPopImageView contentImage, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.busQACommonSampleAnswerView = busQACommonSampleAnswerView;
    this.busQACommonSubtitlesView = busQACommonSubtitlesView;
    this.busQAContentTv = busQAContentTv;
    this.contentImage = contentImage;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonFlowSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonFlowSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_fragment_common_flow_speaking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonFlowSpeakingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the first absent child. For example,
    // if busQAContentTv and contentImage are both missing, the message names busQAContentTv, the
    // third check.
    missingId: {
      id = R.id.busQACommonSampleAnswerView;
      CommonSampleAnswerPopup busQACommonSampleAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (busQACommonSampleAnswerView == null) {
        break missingId;
      }

      id = R.id.busQACommonSubtitlesView;
      CommonSubtitlesPopup busQACommonSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busQACommonSubtitlesView == null) {
        break missingId;
      }

      id = R.id.busQAContentTv;
      TextView busQAContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busQAContentTv == null) {
        break missingId;
      }

      id = R.id.contentImage;
      EasyPopImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      // The layout's id is tv_description while the field is tvDescription; the lookup must use
      // the layout's own name.
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every child is found, so a missing child is
      // reported ahead of a wrong root type.
      return new BusFragmentCommonFlowSpeakingBinding((FrameLayout) rootView,
          busQACommonSampleAnswerView, busQACommonSubtitlesView, busQAContentTv, contentImage,
          tvDescription);
    }
    // getResourceName turns the stored int id into a readable "package:id/name" for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
