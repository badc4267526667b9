/*
 * Binds the bus_fragment_common_completion layout, a LinearLayout root, to typed fields for an
 * answer image, a bottom bar, a ViewPager2, a MaterialButton, text views and a FrameLayout. It
 * also holds two nested bindings for included layouts. inflate builds the tree and passes the root
 * to bind. bind resolves all ten ids in order, turns the keyboard and answer banner views into
 * their own binding objects, and constructs the instance only if every lookup succeeds. A failed
 * lookup ends in a NullPointerException naming that id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.iflytek.library_business.R;

/**
 * 填空题页面结构
 */
public final class BusFragmentCommonCompletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerStatus;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final ViewPager2 contentVp;

  /**
   * Held as a nested binding built from the view with id keyboardRoot, so the included layout's
   * views are reached through this object rather than as fields here.
   */
  @NonNull
  public final BusLayoutKeyboardViewBinding keyboardRoot;

  @NonNull
  public final TextView moveNextTv;

  @NonNull
  public final FrameLayout resultImgFl;

  @NonNull
  public final MaterialButton rightAnsBtn;

  @NonNull
  public final BusLayoutRightAnswerBannerBinding rightAnswerBanner;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  private BusFragmentCommonCompletionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView answerStatus, @NonNull ConstraintLayout bottomRoot,
      @NonNull ViewPager2 contentVp, @NonNull BusLayoutKeyboardViewBinding keyboardRoot,
      @NonNull TextView moveNextTv, @NonNull FrameLayout resultImgFl,
      @NonNull MaterialButton rightAnsBtn, @NonNull BusLayoutRightAnswerBannerBinding rightAnswerBanner,
      @NonNull TextView superscriptTv, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.answerStatus = answerStatus;
    this.bottomRoot = bottomRoot;
    this.contentVp = contentVp;
    this.keyboardRoot = keyboardRoot;
    this.moveNextTv = moveNextTv;
    this.resultImgFl = resultImgFl;
    this.rightAnsBtn = rightAnsBtn;
    this.rightAnswerBanner = rightAnswerBanner;
    this.superscriptTv = superscriptTv;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done afterwards with addView so that
    // bind receives the layout root rather than parent. Passing true with a null parent breaks at
    // addView.
    View root = inflater.inflate(R.layout.bus_fragment_common_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonCompletionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it is the id whose view was absent, and
    // the checks stop at the first one missing.
    missingId: {
      id = R.id.answerStatus;
      ImageView answerStatus = ViewBindings.findChildViewById(rootView, id);
      if (answerStatus == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.contentVp;
      ViewPager2 contentVp = ViewBindings.findChildViewById(rootView, id);
      if (contentVp == null) {
        break missingId;
      }

      id = R.id.keyboardRoot;
      // The included layout's root is found as a plain View and checked for null like the others.
      // Only then is it passed to BusLayoutKeyboardViewBinding.bind to build the nested binding.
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

      id = R.id.resultImgFl;
      FrameLayout resultImgFl = ViewBindings.findChildViewById(rootView, id);
      if (resultImgFl == null) {
        break missingId;
      }

      id = R.id.rightAnsBtn;
      MaterialButton rightAnsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightAnsBtn == null) {
        break missingId;
      }

      // Same two-step pattern as keyboardRoot: a null check on the include's root view, then a
      // nested bind for the banner.
      id = R.id.rightAnswerBanner;
      View rightAnswerBanner = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerBanner == null) {
        break missingId;
      }
      BusLayoutRightAnswerBannerBinding binding_rightAnswerBanner = BusLayoutRightAnswerBannerBinding.bind(rightAnswerBanner);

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

      // rootView is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even when all children were found.
      return new BusFragmentCommonCompletionBinding((LinearLayout) rootView, answerStatus,
          bottomRoot, contentVp, binding_keyboardRoot, moveNextTv, resultImgFl, rightAnsBtn,
          binding_rightAnswerBanner, superscriptTv, tvJump);
    }
    // getResourceName converts the int id into its package:type/entry name, so the message shows a
    // name ending in /tvJump, for example, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
