/*
 * Gives callers typed references to the views of the bus_fragment_common_filling_sentence_card
 * layout, whose root must be a LinearLayout. inflate builds the tree and hands it to bind, which
 * looks up twelve ids in a fixed order. Two of those ids are included layouts, and their views are
 * wrapped in their own binding classes, reached through keyboardRoot and rightAnswerBanner. The
 * first id not found stops the lookups and causes a NullPointerException that names it.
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

public final class BusFragmentCommonFillingSentenceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerStatus;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewPager2 contentRv;

  /**
   * Binding for the included keyboard layout, built by passing the view found under
   * R.id.keyboardRoot to BusLayoutKeyboardViewBinding.bind; the keyboard's inner views are reached
   * through its fields.
   */
  @NonNull
  public final BusLayoutKeyboardViewBinding keyboardRoot;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final FrameLayout resultImgFl;

  @NonNull
  public final MaterialButton rightAnsBtn;

  @NonNull
  public final BusLayoutRightAnswerBannerBinding rightAnswerBanner;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView superscriptTv;

  @NonNull
  public final TextView tvJump;

  /**
   * Private so that only bind, after all of its lookups have passed, can create an instance.
   */
  private BusFragmentCommonFillingSentenceCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView answerStatus, @NonNull ConstraintLayout bottomRoot,
      @NonNull ConstraintLayout container, @NonNull ViewPager2 contentRv,
      @NonNull BusLayoutKeyboardViewBinding keyboardRoot, @NonNull MaterialButton nextBtn,
      @NonNull FrameLayout resultImgFl, @NonNull MaterialButton rightAnsBtn,
      @NonNull BusLayoutRightAnswerBannerBinding rightAnswerBanner,
      @NonNull MaterialButton submitBtn, @NonNull TextView superscriptTv, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.answerStatus = answerStatus;
    this.bottomRoot = bottomRoot;
    this.container = container;
    this.contentRv = contentRv;
    this.keyboardRoot = keyboardRoot;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonFillingSentenceCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonFillingSentenceCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back rather than parent.
    // Attaching, when asked for, is done on the next line.
    View root = inflater.inflate(R.layout.bus_fragment_common_filling_sentence_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonFillingSentenceCardBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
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

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentRv;
      ViewPager2 contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.keyboardRoot;
      // Looked up as a plain View, because only the nested binding needs its exact type. A null
      // here still takes the missing-id path, with id set to R.id.keyboardRoot.
      View keyboardRoot = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRoot == null) {
        break missingId;
      }
      // Binding the included layout's inner views is left to BusLayoutKeyboardViewBinding.bind;
      // this method only checks that the included root exists.
      BusLayoutKeyboardViewBinding binding_keyboardRoot = BusLayoutKeyboardViewBinding.bind(keyboardRoot);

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
      // Same pattern as keyboardRoot: the presence of the banner root is checked here, and its
      // contents are bound by its own class.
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

      // Throws ClassCastException if the root element of the layout is not a LinearLayout.
      return new BusFragmentCommonFillingSentenceCardBinding((LinearLayout) rootView, answerStatus,
          bottomRoot, container, contentRv, binding_keyboardRoot, nextBtn, resultImgFl, rightAnsBtn,
          binding_rightAnswerBanner, submitBtn, superscriptTv, tvJump);
    }
    // Reached only through a break. For example, if only tvJump is missing, every earlier lookup
    // passes and the message ends with tvJump's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
