/*
 * Binds the app introduction layout to typed fields: a ViewPager2, a MagicIndicator, a tips
 * TextView, two dividers and two Guidelines. inflate turns R.layout.main_fragment_app_introduction
 * into a view tree and hands it to bind. bind resolves each child by ID in a fixed order and
 * constructs the binding only if all seven are found. Otherwise it throws NullPointerException
 * naming the first ID it could not find. The fields are public and final, so callers read the
 * views directly once bind returns.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.component_main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainFragmentAppIntroductionBinding implements ViewBinding {
  /**
   * The view passed to bind, held as the layout's outermost ConstraintLayout and returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final MagicIndicator guideIndicator;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ViewPager2 viewPager;

  private MainFragmentAppIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull Guideline bottomGuideline,
      @NonNull TextView bottomTips, @NonNull MagicIndicator guideIndicator,
      @NonNull View topDivider, @NonNull Guideline topGuideline, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomGuideline = bottomGuideline;
    this.bottomTips = bottomTips;
    this.guideIndicator = guideIndicator;
    this.topDivider = topDivider;
    this.topGuideline = topGuideline;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static MainFragmentAppIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but not attached by the inflater, because attaching there
   * would make inflate return parent rather than the layout root that bind needs. When
   * attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static MainFragmentAppIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_app_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentAppIntroductionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the error.
    int id;
    // Once a lookup fails, every later lookup is skipped, so IDs after the first absent one are
    // never checked.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.bottomTips;
      TextView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.guideIndicator;
      MagicIndicator guideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the cast requires the layout root to
      // be a ConstraintLayout.
      return new MainFragmentAppIntroductionBinding((ConstraintLayout) rootView, bottomDivider,
          bottomGuideline, bottomTips, guideIndicator, topDivider, topGuideline, viewPager);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry, for
    // example ending in id/guideIndicator when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
