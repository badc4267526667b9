/*
 * Gives callers typed references to the views of the bus_fragment_common_filling_word layout,
 * whose root is a ConstraintLayout, through ten final fields. inflate builds the tree and always
 * finishes in bind, which looks up each id in order and returns a binding only when all of them
 * are present. The included right-answer banner is wrapped in its own
 * BusLayoutRightAnswerBannerBinding. The first id not found is reported in a NullPointerException.
 */
package com.iflytek.library_business.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;

public final class BusFragmentCommonFillingWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerStatus;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final ViewPager2 contentRv;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final FrameLayout resultImgFl;

  @NonNull
  public final MaterialButton rightAnsBtn;

  /**
   * Binding for the included banner layout, built by passing the view found under
   * R.id.rightAnswerBanner to BusLayoutRightAnswerBannerBinding.bind.
   */
  @NonNull
  public final BusLayoutRightAnswerBannerBinding rightAnswerBanner;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  /**
   * Private so that only bind creates instances, and only after every lookup has passed.
   */
  private BusFragmentCommonFillingWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerStatus, @NonNull ConstraintLayout bottomRoot,
      @NonNull ViewPager2 contentRv, @NonNull MaterialButton nextBtn,
      @NonNull FrameLayout resultImgFl, @NonNull MaterialButton rightAnsBtn,
      @NonNull BusLayoutRightAnswerBannerBinding rightAnswerBanner,
      @NonNull MaterialButton submitBtn, @NonNull TextView superscriptTv, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.answerStatus = answerStatus;
    this.bottomRoot = bottomRoot;
    this.contentRv = contentRv;
    this.nextBtn = nextBtn;
    this.resultImgFl = resultImgFl;
    this.rightAnsBtn = rightAnsBtn;
    this.rightAnswerBanner = rightAnswerBanner;
    this.submitBtn = submitBtn;
    this.superscriptTv = superscriptTv;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonFillingWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonFillingWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation, so the returned view is this layout's root and not parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.bus_fragment_common_filling_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonFillingWordBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it naming the id that failed.
    int id;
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

      id = R.id.contentRv;
      ViewPager2 contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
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

      id = R.id.rightAnswerBanner;
      // Looked up as a plain View; only the nested binding needs its exact type, and a null here
      // reports R.id.rightAnswerBanner.
      View rightAnswerBanner = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerBanner == null) {
        break missingId;
      }
      BusLayoutRightAnswerBannerBinding binding_rightAnswerBanner = BusLayoutRightAnswerBannerBinding.bind(rightAnswerBanner);

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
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

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all ten ids
      // were found.
      return new BusFragmentCommonFillingWordBinding((ConstraintLayout) rootView, answerStatus,
          bottomRoot, contentRv, nextBtn, resultImgFl, rightAnsBtn, binding_rightAnswerBanner,
          submitBtn, superscriptTv, tvJump);
    }
    // Reached only through a break. For example, if contentRv is missing, answerStatus and
    // bottomRoot are found, then the third lookup fails and the message names contentRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
