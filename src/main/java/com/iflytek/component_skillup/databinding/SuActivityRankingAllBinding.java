/*
 * Binds the su_activity_ranking_all layout's ten required child views to final fields. inflate
 * loads the layout, and bind looks up each id in a fixed order. bind either builds the instance or
 * throws a NullPointerException naming the first missing id. The views include header and classify
 * views, return and instruction containers, a TabLayout and a ViewPager. bind only locates them;
 * tabs, pages and their linking are left to the caller.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.component_skillup.R;

public final class SuActivityRankingAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final View classifyBgView;

  /**
   * Like rankingHeader, a ConstraintLayout that bind finds by searching below the root, so a
   * nested layout is held here without a binding of its own.
   */
  @NonNull
  public final ConstraintLayout classifyRoot;

  @NonNull
  public final TextView classifyTitle;

  @NonNull
  public final View headerBg;

  @NonNull
  public final FrameLayout instructionRoot;

  @NonNull
  public final ViewPager rankVp;

  @NonNull
  public final ConstraintLayout rankingHeader;

  @NonNull
  public final FrameLayout rankingReturnRoot;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private; bind is its only caller, after every lookup succeeds.
   */
  private SuActivityRankingAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIv, @NonNull View classifyBgView,
      @NonNull ConstraintLayout classifyRoot, @NonNull TextView classifyTitle,
      @NonNull View headerBg, @NonNull FrameLayout instructionRoot, @NonNull ViewPager rankVp,
      @NonNull ConstraintLayout rankingHeader, @NonNull FrameLayout rankingReturnRoot,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.classifyBgView = classifyBgView;
    this.classifyRoot = classifyRoot;
    this.classifyTitle = classifyTitle;
    this.headerBg = headerBg;
    this.instructionRoot = instructionRoot;
    this.rankVp = rankVp;
    this.rankingHeader = rankingHeader;
    this.rankingReturnRoot = rankingReturnRoot;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityRankingAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityRankingAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.su_activity_ranking_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityRankingAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if arrowIv is present and classifyBgView is absent, id is left at
    // R.id.classifyBgView and none of the eight later lookups run.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.classifyBgView;
      View classifyBgView = ViewBindings.findChildViewById(rootView, id);
      if (classifyBgView == null) {
        break missingId;
      }

      id = R.id.classifyRoot;
      // Typed lookups like this one cast whatever view carries the id, so a view of a different
      // class causes ClassCastException rather than the missing-id exception.
      ConstraintLayout classifyRoot = ViewBindings.findChildViewById(rootView, id);
      if (classifyRoot == null) {
        break missingId;
      }

      id = R.id.classifyTitle;
      TextView classifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (classifyTitle == null) {
        break missingId;
      }

      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.instructionRoot;
      FrameLayout instructionRoot = ViewBindings.findChildViewById(rootView, id);
      if (instructionRoot == null) {
        break missingId;
      }

      id = R.id.rankVp;
      ViewPager rankVp = ViewBindings.findChildViewById(rootView, id);
      if (rankVp == null) {
        break missingId;
      }

      id = R.id.rankingHeader;
      ConstraintLayout rankingHeader = ViewBindings.findChildViewById(rootView, id);
      if (rankingHeader == null) {
        break missingId;
      }

      id = R.id.rankingReturnRoot;
      FrameLayout rankingReturnRoot = ViewBindings.findChildViewById(rootView, id);
      if (rankingReturnRoot == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root's own type is checked only by this cast, after all ten children have been found.
      return new SuActivityRankingAllBinding((ConstraintLayout) rootView, arrowIv, classifyBgView,
          classifyRoot, classifyTitle, headerBg, instructionRoot, rankVp, rankingHeader,
          rankingReturnRoot, tabLayout);
    }
    // The exception message carries the resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
