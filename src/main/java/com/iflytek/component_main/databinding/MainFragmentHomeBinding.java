/*
 * Gives typed access to the sixteen named children of the home fragment layout, among them a
 * BannerViewPager, three RecyclerViews, three FrameLayouts and three plain background Views.
 * inflate builds R.layout.main_fragment_home and forwards the tree to bind. bind looks up each
 * child by ID and constructs the instance only when all are present. The child under
 * R.id.emptyLayout is handed to MainLayoutFavoriteEmptyBinding.bind, and the object it returns is
 * stored instead of the raw view. Unlike a ConstraintLayout root, this layout's root is a
 * LinearLayout.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;
import com.zhpan.bannerview.BannerViewPager;

public final class MainFragmentHomeBinding implements ViewBinding {
  /**
   * The layout's outermost LinearLayout, returned by getRoot; bind casts the given view to this
   * type, so any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final RecyclerView commonFuncRv;

  /**
   * Typed as a LinearLayout rather than a button widget, so callers get only LinearLayout methods
   * without a cast.
   */
  @NonNull
  public final LinearLayout continueLastBtn;

  @NonNull
  public final ConstraintLayout customToolBar;

  @NonNull
  public final ImageView drawTipIv;

  /**
   * Holds a nested binding object, not a View; the views inside that subtree are reached through
   * it.
   */
  @NonNull
  public final MainLayoutFavoriteEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView favoriteRv;

  @NonNull
  public final LinearLayout favoriteTitleRoot;

  @NonNull
  public final FrameLayout feedbackRoot;

  @NonNull
  public final View firstBgView;

  @NonNull
  public final FrameLayout msgRoot;

  @NonNull
  public final ImageView openDrawIv;

  @NonNull
  public final FrameLayout scanRoot;

  @NonNull
  public final View secondBgView;

  @NonNull
  public final View thirdBgView;

  @NonNull
  public final RecyclerView userFuncRv;

  /**
   * Private, so bind is the only caller and each argument has already been checked for null.
   */
  private MainFragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager banner, @NonNull RecyclerView commonFuncRv,
      @NonNull LinearLayout continueLastBtn, @NonNull ConstraintLayout customToolBar,
      @NonNull ImageView drawTipIv, @NonNull MainLayoutFavoriteEmptyBinding emptyLayout,
      @NonNull RecyclerView favoriteRv, @NonNull LinearLayout favoriteTitleRoot,
      @NonNull FrameLayout feedbackRoot, @NonNull View firstBgView, @NonNull FrameLayout msgRoot,
      @NonNull ImageView openDrawIv, @NonNull FrameLayout scanRoot, @NonNull View secondBgView,
      @NonNull View thirdBgView, @NonNull RecyclerView userFuncRv) {
    this.rootView = rootView;
    this.banner = banner;
    this.commonFuncRv = commonFuncRv;
    this.continueLastBtn = continueLastBtn;
    this.customToolBar = customToolBar;
    this.drawTipIv = drawTipIv;
    this.emptyLayout = emptyLayout;
    this.favoriteRv = favoriteRv;
    this.favoriteTitleRoot = favoriteTitleRoot;
    this.feedbackRoot = feedbackRoot;
    this.firstBgView = firstBgView;
    this.msgRoot = msgRoot;
    this.openDrawIv = openDrawIv;
    this.scanRoot = scanRoot;
    this.secondBgView = secondBgView;
    this.thirdBgView = thirdBgView;
    this.userFuncRv = userFuncRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the LinearLayout root that bind expects,
   * not the parent. It adds that root to parent afterwards only on request, which needs a non-null
   * parent.
   */
  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the error.
    int id;
    // The lookups stop at the first absent child; the children after it are not checked at all.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.commonFuncRv;
      RecyclerView commonFuncRv = ViewBindings.findChildViewById(rootView, id);
      if (commonFuncRv == null) {
        break missingId;
      }

      id = R.id.continueLastBtn;
      LinearLayout continueLastBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueLastBtn == null) {
        break missingId;
      }

      id = R.id.customToolBar;
      ConstraintLayout customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.drawTipIv;
      ImageView drawTipIv = ViewBindings.findChildViewById(rootView, id);
      if (drawTipIv == null) {
        break missingId;
      }

      // The raw view is checked first so that an absent container is reported under
      // R.id.emptyLayout, like any other child.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Converts the found subtree into its own typed binding. An exception thrown by that call
      // leaves this method directly instead of reaching the error message below, because it is not
      // caught here.
      MainLayoutFavoriteEmptyBinding binding_emptyLayout = MainLayoutFavoriteEmptyBinding.bind(emptyLayout);

      id = R.id.favoriteRv;
      RecyclerView favoriteRv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRv == null) {
        break missingId;
      }

      id = R.id.favoriteTitleRoot;
      LinearLayout favoriteTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitleRoot == null) {
        break missingId;
      }

      id = R.id.feedbackRoot;
      FrameLayout feedbackRoot = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRoot == null) {
        break missingId;
      }

      id = R.id.firstBgView;
      View firstBgView = ViewBindings.findChildViewById(rootView, id);
      if (firstBgView == null) {
        break missingId;
      }

      id = R.id.msgRoot;
      FrameLayout msgRoot = ViewBindings.findChildViewById(rootView, id);
      if (msgRoot == null) {
        break missingId;
      }

      id = R.id.openDrawIv;
      ImageView openDrawIv = ViewBindings.findChildViewById(rootView, id);
      if (openDrawIv == null) {
        break missingId;
      }

      id = R.id.scanRoot;
      FrameLayout scanRoot = ViewBindings.findChildViewById(rootView, id);
      if (scanRoot == null) {
        break missingId;
      }

      id = R.id.secondBgView;
      View secondBgView = ViewBindings.findChildViewById(rootView, id);
      if (secondBgView == null) {
        break missingId;
      }

      id = R.id.thirdBgView;
      View thirdBgView = ViewBindings.findChildViewById(rootView, id);
      if (thirdBgView == null) {
        break missingId;
      }

      id = R.id.userFuncRv;
      RecyclerView userFuncRv = ViewBindings.findChildViewById(rootView, id);
      if (userFuncRv == null) {
        break missingId;
      }

      // Passes binding_emptyLayout, not the raw emptyLayout view, so the emptyLayout field holds
      // the nested binding.
      return new MainFragmentHomeBinding((LinearLayout) rootView, banner, commonFuncRv,
          continueLastBtn, customToolBar, drawTipIv, binding_emptyLayout, favoriteRv,
          favoriteTitleRoot, feedbackRoot, firstBgView, msgRoot, openDrawIv, scanRoot,
          secondBgView, thirdBgView, userFuncRv);
    }
    // If scanRoot is absent, the lookups through openDrawIv succeed, id stays R.id.scanRoot, and
    // the message ends with package:id/scanRoot; secondBgView, thirdBgView and userFuncRv are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
