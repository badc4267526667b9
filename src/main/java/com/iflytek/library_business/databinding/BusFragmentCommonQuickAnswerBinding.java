/*
 * Binds the bus_fragment_common_quick_answer layout to an object holding nine typed child views
 * plus the root ConstraintLayout. Both inflate overloads create the tree from the layout resource
 * and delegate to bind. bind checks each required id in order and throws on the first view it
 * cannot find. Callers keep the returned object and use its public final fields; the root is
 * reached through getRoot.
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
import com.iflytek.library_business.widget.CommonSampleAnswerPopup;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;
import com.iflytek.library_business.widget.multistatusbutton.StatusSingleButton;

/**
 * Only bind creates instances, through the private constructor, so every field refers to a view
 * confirmed present at bind time.
 */
public final class BusFragmentCommonQuickAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final CommonSampleAnswerPopup busSampleAnswerView;

  @NonNull
  public final CommonSubtitlesPopup busSubtitlesView;

  /**
   * The binding only holds this ViewPager2 reference; it sets nothing on the pager.
   */
  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final TextView moveNextTv;

  /**
   * This StatusSingleButton comes from the library_business widget package, so the view under
   * singleStateBtn in this layout must be that class or the lookup fails with a
   * ClassCastException.
   */
  @NonNull
  public final StatusSingleButton singleStateBtn;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  private BusFragmentCommonQuickAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull CommonSampleAnswerPopup busSampleAnswerView,
      @NonNull CommonSubtitlesPopup busSubtitlesView, @NonNull ViewPager2 contentVp,
      @NonNull TextView moveNextTv, @NonNull StatusSingleButton singleStateBtn,
      @NonNull TextView superscriptTv, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.busSampleAnswerView = busSampleAnswerView;
    this.busSubtitlesView = busSubtitlesView;
    this.contentVp = contentVp;
    this.moveNextTv = moveNextTv;
    this.singleStateBtn = singleStateBtn;
    this.superscriptTv = superscriptTv;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attach; the caller must add getRoot to a container.
   */
  @NonNull
  public static BusFragmentCommonQuickAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params because the inflater is told not to attach; addView
   * then runs when attachToParent is true, which throws a NullPointerException if parent is null.
   */
  @NonNull
  public static BusFragmentCommonQuickAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_fragment_common_quick_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Looks up views in the listed order and keeps the failing id: if the first four are found but
   * contentVp is absent, id is R.id.contentVp when the block is left.
   */
  @NonNull
  public static BusFragmentCommonQuickAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, if any.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block name the missing
      // view.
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

      id = R.id.busSampleAnswerView;
      CommonSampleAnswerPopup busSampleAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (busSampleAnswerView == null) {
        break missingId;
      }

      id = R.id.busSubtitlesView;
      CommonSubtitlesPopup busSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busSubtitlesView == null) {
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

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new BusFragmentCommonQuickAnswerBinding((ConstraintLayout) rootView, audioSpeedRateIv,
          bottomRoot, busSampleAnswerView, busSubtitlesView, contentVp, moveNextTv, singleStateBtn,
          superscriptTv, tvJump);
    }
    // Reached only by a break; the id is turned into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
