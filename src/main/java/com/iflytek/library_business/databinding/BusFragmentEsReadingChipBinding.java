/*
 * Binds the bus_fragment_es_reading_chip layout, whose root is a ConstraintLayout, and exposes
 * seven required children: two TextViews, an ImageView, an ExoPlayer PlayerView and three widgets
 * from this library's widget package. Callers either inflate the layout or pass an existing view
 * to bind. bind resolves the seven ids one after another and stops at the first one that is
 * absent. An instance holds no state beyond these references and the root.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSampleAnswerPopup;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;
import com.iflytek.library_business.widget.CommonTranslationButton;

public final class BusFragmentEsReadingChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busReadingChipContentTv;

  @NonNull
  public final ImageView busReadingChipPicIv;

  @NonNull
  public final PlayerView busReadingChipPlayerView;

  @NonNull
  public final CommonSampleAnswerPopup busReadingChipSampleAnswerView;

  @NonNull
  public final CommonSubtitlesPopup busReadingChipSubtitlesView;

  @NonNull
  public final TextView busReadingChipTitleTv;

  @NonNull
  public final CommonTranslationButton busReadingChipTranslationBtn;

  /**
   * Private: instances are built only in bind, after every one of the seven lookups has returned
   * non-null.
   */
  private BusFragmentEsReadingChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busReadingChipContentTv, @NonNull ImageView busReadingChipPicIv,
      @NonNull PlayerView busReadingChipPlayerView,
      @NonNull CommonSampleAnswerPopup busReadingChipSampleAnswerView,
      @NonNull CommonSubtitlesPopup busReadingChipSubtitlesView,
      @NonNull TextView busReadingChipTitleTv,
      @NonNull CommonTranslationButton busReadingChipTranslationBtn) {
    this.rootView = rootView;
    this.busReadingChipContentTv = busReadingChipContentTv;
    this.busReadingChipPicIv = busReadingChipPicIv;
    this.busReadingChipPlayerView = busReadingChipPlayerView;
    this.busReadingChipSampleAnswerView = busReadingChipSampleAnswerView;
    this.busReadingChipSubtitlesView = busReadingChipSubtitlesView;
    this.busReadingChipTitleTv = busReadingChipTitleTv;
    this.busReadingChipTranslationBtn = busReadingChipTranslationBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentEsReadingChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentEsReadingChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root rather
    // than parent; attaching is done by addView instead. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.bus_fragment_es_reading_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentEsReadingChipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the ids below, and id is reassigned before each one so that a
    // break carries the failing id out of the block.
    missingId: {
      id = R.id.busReadingChipContentTv;
      TextView busReadingChipContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipContentTv == null) {
        break missingId;
      }

      id = R.id.busReadingChipPicIv;
      ImageView busReadingChipPicIv = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipPicIv == null) {
        break missingId;
      }

      id = R.id.busReadingChipPlayerView;
      PlayerView busReadingChipPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipPlayerView == null) {
        break missingId;
      }

      // If this lookup fails after the first three succeed, the throw reports
      // busReadingChipSampleAnswerView and the remaining three ids are never checked.
      id = R.id.busReadingChipSampleAnswerView;
      CommonSampleAnswerPopup busReadingChipSampleAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipSampleAnswerView == null) {
        break missingId;
      }

      id = R.id.busReadingChipSubtitlesView;
      CommonSubtitlesPopup busReadingChipSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipSubtitlesView == null) {
        break missingId;
      }

      id = R.id.busReadingChipTitleTv;
      TextView busReadingChipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipTitleTv == null) {
        break missingId;
      }

      id = R.id.busReadingChipTranslationBtn;
      CommonTranslationButton busReadingChipTranslationBtn = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipTranslationBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException
      // unless the layout's root element is a ConstraintLayout.
      return new BusFragmentEsReadingChipBinding((ConstraintLayout) rootView,
          busReadingChipContentTv, busReadingChipPicIv, busReadingChipPlayerView,
          busReadingChipSampleAnswerView, busReadingChipSubtitlesView, busReadingChipTitleTv,
          busReadingChipTranslationBtn);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message
    // points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
