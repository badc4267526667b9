/*
 * Binds the bus_fragment_common_dictation layout, a LinearLayout root, to thirteen typed fields.
 * These include a KeyboardFloatingWidget, a CommonSubtitlesPopup, a StatusSingleAudioButton, image
 * and text views, a ViewPager2, a MaterialButton and two nested bindings for included layouts. The
 * inflate overloads build the tree and hand its root to bind. bind looks up the thirteen ids in
 * alphabetical field order and calls the private constructor only if all succeed. A missing view
 * causes a NullPointerException naming it, and the included keyboard and banner views become their
 * own binding objects before construction.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.iflytek.elst.component_questionsets.widget.KeyboardFloatingWidget;
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleAudioButton;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;

/**
 * 听写题页面结构。
 */
public final class BusFragmentCommonDictationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KeyboardFloatingWidget actionBox;

  @NonNull
  public final ImageView answerStatus;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final CommonSubtitlesPopup busLFSubtitlesView;

  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final BusLayoutKeyboardViewBinding keyboardRoot;

  @NonNull
  public final TextView moveNextTv;

  @NonNull
  public final MaterialButton rightAnsBtn;

  /**
   * Nested binding built in bind from the view with id rightAnswerBanner; the include's own
   * children are reached through this object rather than as fields here.
   */
  @NonNull
  public final BusLayoutRightAnswerBannerBinding rightAnswerBanner;

  @NonNull
  public final StatusSingleAudioButton stateSingleBtn;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  private BusFragmentCommonDictationBinding(@NonNull LinearLayout rootView,
      @NonNull KeyboardFloatingWidget actionBox, @NonNull ImageView answerStatus,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull CommonSubtitlesPopup busLFSubtitlesView, @NonNull ViewPager2 contentVp,
      @NonNull BusLayoutKeyboardViewBinding keyboardRoot, @NonNull TextView moveNextTv,
      @NonNull MaterialButton rightAnsBtn, @NonNull BusLayoutRightAnswerBannerBinding rightAnswerBanner,
      @NonNull StatusSingleAudioButton stateSingleBtn, @NonNull TextView superscriptTv,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.actionBox = actionBox;
    this.answerStatus = answerStatus;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.busLFSubtitlesView = busLFSubtitlesView;
    this.contentVp = contentVp;
    this.keyboardRoot = keyboardRoot;
    this.moveNextTv = moveNextTv;
    this.rightAnsBtn = rightAnsBtn;
    this.rightAnswerBanner = rightAnswerBanner;
    this.stateSingleBtn = stateSingleBtn;
    this.superscriptTv = superscriptTv;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonDictationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView afterwards so that the
    // value passed to bind is the layout root, since inflate with attach true would return parent
    // instead. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_fragment_common_dictation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonDictationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup. Because id is set before each
    // search, the code after the block knows which view was absent.
    missingId: {
      id = R.id.actionBox;
      KeyboardFloatingWidget actionBox = ViewBindings.findChildViewById(rootView, id);
      if (actionBox == null) {
        break missingId;
      }

      id = R.id.answerStatus;
      ImageView answerStatus = ViewBindings.findChildViewById(rootView, id);
      if (answerStatus == null) {
        break missingId;
      }

      id = R.id.audioSpeedRateIv;
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.busLFSubtitlesView;
      CommonSubtitlesPopup busLFSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busLFSubtitlesView == null) {
        break missingId;
      }

      id = R.id.contentVp;
      ViewPager2 contentVp = ViewBindings.findChildViewById(rootView, id);
      if (contentVp == null) {
        break missingId;
      }

      id = R.id.keyboardRoot;
      // Found as a plain View, null-checked, and only then given to
      // BusLayoutKeyboardViewBinding.bind, so a missing include is reported by this method under
      // keyboardRoot's id.
      View keyboardRoot = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRoot == null) {
        break missingId;
      }
      BusLayoutKeyboardViewBinding binding_keyboardRoot = BusLayoutKeyboardViewBinding.bind(keyboardRoot);

      id = R.id.moveNextTv;
      TextView moveNextTv = ViewBindings.findChildViewById(rootView, id);
      if (moveNextTv == null) {
        break missingId;
      }

      id = R.id.rightAnsBtn;
      MaterialButton rightAnsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightAnsBtn == null) {
        break missingId;
      }

      id = R.id.rightAnswerBanner;
      // Same check-then-bind step for the banner include, producing the nested binding stored in
      // rightAnswerBanner.
      View rightAnswerBanner = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerBanner == null) {
        break missingId;
      }
      BusLayoutRightAnswerBannerBinding binding_rightAnswerBanner = BusLayoutRightAnswerBannerBinding.bind(rightAnswerBanner);

      id = R.id.stateSingleBtn;
      StatusSingleAudioButton stateSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (stateSingleBtn == null) {
        break missingId;
      }

      id = R.id.superscriptTv;
      TextView superscriptTv = ViewBindings.findChildViewById(rootView, id);
      if (superscriptTv == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is of another type throws
      // ClassCastException here after all lookups pass.
      return new BusFragmentCommonDictationBinding((LinearLayout) rootView, actionBox, answerStatus,
          audioSpeedRateIv, bottomRoot, busLFSubtitlesView, contentVp, binding_keyboardRoot,
          moveNextTv, rightAnsBtn, binding_rightAnswerBanner, stateSingleBtn, superscriptTv,
          tvJump);
    }
    // getResourceName gives the package:type/entry form of the failing id; a missing
    // stateSingleBtn, for example, yields a message ending in id/stateSingleBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
