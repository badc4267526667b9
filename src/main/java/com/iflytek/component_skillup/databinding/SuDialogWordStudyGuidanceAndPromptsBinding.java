/*
 * Gives typed access to the views of the su_dialog_word_study_guidance_and_prompts layout. Its
 * ConstraintLayout root holds a ViewPager2, three ImageViews and two Guidelines. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and then calls the
 * private constructor, so a returned instance has every field set. A missing child stops binding
 * with a NullPointerException that names its id, so no field is ever left null.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.component_skillup.R;

/**
 * @desc : 词汇学习指引
 */
public final class SuDialogWordStudyGuidanceAndPromptsBinding implements ViewBinding {
  /**
   * Only set by bind, and always to the same object as dialogRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 contentVp;

  @NonNull
  public final ImageView dialogCloseBtn;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return one
   * view.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView leftArrowBtn;

  @NonNull
  public final ImageView rightArrowBtn;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check.
   */
  private SuDialogWordStudyGuidanceAndPromptsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 contentVp, @NonNull ImageView dialogCloseBtn,
      @NonNull ConstraintLayout dialogRoot, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull ImageView leftArrowBtn,
      @NonNull ImageView rightArrowBtn) {
    this.rootView = rootView;
    this.contentVp = contentVp;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogRoot = dialogRoot;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.leftArrowBtn = leftArrowBtn;
    this.rightArrowBtn = rightArrowBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogWordStudyGuidanceAndPromptsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the view gets no layout params from a
    // container and is not added to one; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogWordStudyGuidanceAndPromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent, and bind always gets that root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.su_dialog_word_study_guidance_and_prompts, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogWordStudyGuidanceAndPromptsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so when a break leaves the block, id holds the
    // first view not found; for example, with guideLine2 absent and the three earlier views found,
    // the message names guideLine2.
    missingId: {
      id = R.id.contentVp;
      ViewPager2 contentVp = ViewBindings.findChildViewById(rootView, id);
      if (contentVp == null) {
        break missingId;
      }

      id = R.id.dialogCloseBtn;
      ImageView dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      // Taken from the root rather than searched, so it can't be missing; a root that isn't a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.leftArrowBtn;
      ImageView leftArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowBtn == null) {
        break missingId;
      }

      id = R.id.rightArrowBtn;
      ImageView rightArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowBtn == null) {
        break missingId;
      }

      return new SuDialogWordStudyGuidanceAndPromptsBinding((ConstraintLayout) rootView, contentVp,
          dialogCloseBtn, dialogRoot, guideLine1, guideLine2, leftArrowBtn, rightArrowBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
