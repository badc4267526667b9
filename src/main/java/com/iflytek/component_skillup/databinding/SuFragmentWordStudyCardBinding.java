/*
 * Connects the su_fragment_word_study_card layout to ten typed views and its ConstraintLayout
 * root. Either inflate overload creates the tree and passes its root to bind. bind looks up each
 * view in a fixed order and returns a new object only when every lookup succeeds; the first absent
 * id stops the search and is named in a NullPointerException. All fields are final, so one binding
 * stays tied to one inflated tree.
 */
package com.iflytek.component_skillup.databinding;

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

import com.iflytek.component_skillup.R;
import com.iflytek.library_business.widget.multistatusbutton.StatusMultiButton;

/**
 * Obtained only through inflate or bind; getRoot exposes the root as a ConstraintLayout.
 */
public final class SuFragmentWordStudyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final LinearLayout bottomRoot;

  @NonNull
  public final TextView confidentTv;

  /**
   * A ViewPager2 is found and stored here; no adapter or page callback is set on it.
   */
  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final TextView moveNextTv;

  /**
   * Typed as a widget from a shared business library, so the layout must use that class or a
   * subclass here, or bind throws ClassCastException.
   */
  @NonNull
  public final StatusMultiButton multiStateBtn;

  @NonNull
  public final TextView showAllWordTv;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView unconfidentTv;

  /**
   * Stores the views bind found; it performs no checks of its own.
   */
  private SuFragmentWordStudyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull LinearLayout bottomRoot,
      @NonNull TextView confidentTv, @NonNull ViewPager2 contentVp, @NonNull TextView moveNextTv,
      @NonNull StatusMultiButton multiStateBtn, @NonNull TextView showAllWordTv,
      @NonNull TextView superscriptTv, @NonNull TextView tvJump, @NonNull TextView unconfidentTv) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.confidentTv = confidentTv;
    this.contentVp = contentVp;
    this.moveNextTv = moveNextTv;
    this.multiStateBtn = multiStateBtn;
    this.showAllWordTv = showAllWordTv;
    this.superscriptTv = superscriptTv;
    this.tvJump = tvJump;
    this.unconfidentTv = unconfidentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentWordStudyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without LayoutParams until the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentWordStudyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, while the parent still
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.su_fragment_word_study_card, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentWordStudyCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id always holds the id being looked up, so when a lookup breaks out the error path can still
    // name it.
    missingId: {
      id = R.id.audioSpeedRateIv;
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      LinearLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.confidentTv;
      TextView confidentTv = ViewBindings.findChildViewById(rootView, id);
      if (confidentTv == null) {
        break missingId;
      }

      // If the first three views are found but contentVp is absent, the block exits here and the
      // error names contentVp, even if later ids are also missing.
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

      id = R.id.multiStateBtn;
      // The typed assignment casts the found view, so another class at this id fails with
      // ClassCastException rather than a null check.
      StatusMultiButton multiStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiStateBtn == null) {
        break missingId;
      }

      id = R.id.showAllWordTv;
      TextView showAllWordTv = ViewBindings.findChildViewById(rootView, id);
      if (showAllWordTv == null) {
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

      id = R.id.unconfidentTv;
      TextView unconfidentTv = ViewBindings.findChildViewById(rootView, id);
      if (unconfidentTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new SuFragmentWordStudyCardBinding((ConstraintLayout) rootView, audioSpeedRateIv,
          bottomRoot, confidentTv, contentVp, moveNextTv, multiStateBtn, showAllWordTv,
          superscriptTv, tvJump, unconfidentTv);
    }
    // The error text appends the qualified resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
