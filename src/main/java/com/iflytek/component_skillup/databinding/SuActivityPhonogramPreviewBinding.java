/*
 * Inflates or wraps the su_activity_phonogram_preview layout and exposes its ConstraintLayout root
 * plus a bottom ConstraintLayout, two MaterialButtons, a MagicIndicator and a ViewPager as typed
 * fields. Both inflate overloads end in bind, which finds the five children by ID in a fixed order
 * and throws a NullPointerException naming the first one missing. This class only holds
 * references: it does not connect the indicator to the pager or attach any listeners to the
 * buttons.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_skillup.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SuActivityPhonogramPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final MaterialButton phonogramChallengeBtn;

  /**
   * MagicIndicator comes from the net.lucode.hackware.magicindicator library. The layout's view
   * with this ID must be that class, or bind fails on the cast.
   */
  @NonNull
  public final MagicIndicator phonogramIndicator;

  @NonNull
  public final MaterialButton phonogramPracticeBtn;

  /**
   * This is the androidx ViewPager, not ViewPager2, so code driving it must supply a PagerAdapter.
   */
  @NonNull
  public final ViewPager phonogramVp;

  private SuActivityPhonogramPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomRoot, @NonNull MaterialButton phonogramChallengeBtn,
      @NonNull MagicIndicator phonogramIndicator, @NonNull MaterialButton phonogramPracticeBtn,
      @NonNull ViewPager phonogramVp) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.phonogramChallengeBtn = phonogramChallengeBtn;
    this.phonogramIndicator = phonogramIndicator;
    this.phonogramPracticeBtn = phonogramPracticeBtn;
    this.phonogramVp = phonogramVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityPhonogramPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPhonogramPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sizes the root's layout params from it. Attaching is done separately
    // below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.su_activity_phonogram_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPhonogramPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run bottomRoot, phonogramChallengeBtn, phonogramIndicator, phonogramPracticeBtn,
    // phonogramVp. If both buttons were missing, the challenge button would be reported because it
    // is checked first.
    missingId: {
      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.phonogramChallengeBtn;
      MaterialButton phonogramChallengeBtn = ViewBindings.findChildViewById(rootView, id);
      if (phonogramChallengeBtn == null) {
        break missingId;
      }

      id = R.id.phonogramIndicator;
      MagicIndicator phonogramIndicator = ViewBindings.findChildViewById(rootView, id);
      if (phonogramIndicator == null) {
        break missingId;
      }

      id = R.id.phonogramPracticeBtn;
      MaterialButton phonogramPracticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (phonogramPracticeBtn == null) {
        break missingId;
      }

      id = R.id.phonogramVp;
      ViewPager phonogramVp = ViewBindings.findChildViewById(rootView, id);
      if (phonogramVp == null) {
        break missingId;
      }

      return new SuActivityPhonogramPreviewBinding((ConstraintLayout) rootView, bottomRoot,
          phonogramChallengeBtn, phonogramIndicator, phonogramPracticeBtn, phonogramVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
