/*
 * Binds a sentence-following layout with a ConstraintLayout root to seven typed children. These
 * include a nested ConstraintLayout, a ViewPager2, this library's CommonSubtitlesPopup and
 * StatusSingleButton, two TextViews and an ImageView. Each inflate overload inflates the layout,
 * optionally adds it to a parent, and returns bind's result. bind looks up the children in a fixed
 * order and throws a NullPointerException naming the first id that has no matching view. A
 * returned binding therefore has every field set, and the fields never change afterwards.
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
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;
import com.iflytek.library_business.widget.multistatusbutton.StatusSingleButton;

public final class BusFragmentSentenceFollowingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  /**
   * Declared as this library's CommonSubtitlesPopup, so the view under the id
   * busSFCommonSubtitlesView must be that type or the lookup's implicit cast throws
   * ClassCastException.
   */
  @NonNull
  public final CommonSubtitlesPopup busSFCommonSubtitlesView;

  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final TextView moveNextTv;

  /**
   * Held as this library's StatusSingleButton, found by the id singleStateBtn.
   */
  @NonNull
  public final StatusSingleButton singleStateBtn;

  @NonNull
  public final TextView superscriptTv;

  /**
   * Private, so callers must go through bind, which guarantees none of these arguments is null.
   */
  private BusFragmentSentenceFollowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull CommonSubtitlesPopup busSFCommonSubtitlesView, @NonNull ViewPager2 contentVp,
      @NonNull TextView moveNextTv, @NonNull StatusSingleButton singleStateBtn,
      @NonNull TextView superscriptTv) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.busSFCommonSubtitlesView = busSFCommonSubtitlesView;
    this.contentVp = contentVp;
    this.moveNextTv = moveNextTv;
    this.singleStateBtn = singleStateBtn;
    this.superscriptTv = superscriptTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentSentenceFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentSentenceFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a given parent only supplies layout params. The manual
    // add below runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_fragment_sentence_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentSentenceFollowingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If audioSpeedRateIv is present but
      // bottomRoot and superscriptTv are missing, only bottomRoot is named and the later lookups
      // are skipped.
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

      id = R.id.busSFCommonSubtitlesView;
      CommonSubtitlesPopup busSFCommonSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busSFCommonSubtitlesView == null) {
        break missingId;
      }

      id = R.id.contentVp;
      ViewPager2 contentVp = ViewBindings.findChildViewById(rootView, id);
      if (contentVp == null) {
        break missingId;
      }

      id = R.id.moveNextTv;
      TextView moveNextTv = ViewBindings.findChildViewById(rootView, id);
      if (moveNextTv == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      id = R.id.superscriptTv;
      TextView superscriptTv = ViewBindings.findChildViewById(rootView, id);
      if (superscriptTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new BusFragmentSentenceFollowingBinding((ConstraintLayout) rootView, audioSpeedRateIv,
          bottomRoot, busSFCommonSubtitlesView, contentVp, moveNextTv, singleStateBtn,
          superscriptTv);
    }
    // id holds the value assigned just before the failed lookup, and getResourceName converts it
    // to the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
