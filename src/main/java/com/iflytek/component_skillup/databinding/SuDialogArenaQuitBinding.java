/*
 * Binds the su_dialog_arena_quit layout: a close ImageButton, content and sureAction TextViews,
 * and two Guidelines under a ConstraintLayout root, with dialogRoot being that root itself.
 * inflate always inflates unattached, then optionally adds the root to the given parent before
 * calling bind. bind fetches the five children by id in a fixed order and throws a
 * NullPointerException naming the first one not found, so a returned binding never holds a null
 * field.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuDialogArenaQuitBinding implements ViewBinding {
  @NonNull
  public final ImageButton closeIb;

  @NonNull
  public final TextView content;

  /**
   * Refers to the root view, not a separate child; bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final TextView sureAction;

  @NonNull
  private final ConstraintLayout rootView;

  private SuDialogArenaQuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeIb, @NonNull TextView content,
      @NonNull ConstraintLayout dialogRoot, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull TextView sureAction) {
    this.rootView = rootView;
    this.closeIb = closeIb;
    this.content = content;
    this.dialogRoot = dialogRoot;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.sureAction = sureAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogArenaQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogArenaQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_dialog_arena_quit, parent, false);
    if (attachToParent) {
      // addView is reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogArenaQuitBinding bind(@NonNull View rootView) {
    // A missing required view ends the lookup with its id.
    int id;
    missingId: {
      // Each lookup sets id first. A break leaves id pointing at the view that failed, which the
      // throw below reports.
      id = R.id.closeIb;
      ImageButton closeIb = ViewBindings.findChildViewById(rootView, id);
      if (closeIb == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.sureAction;
      TextView sureAction = ViewBindings.findChildViewById(rootView, id);
      if (sureAction == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it is the same object as dialogRoot. This
      // line is reached only when all five lookups succeeded.
      return new SuDialogArenaQuitBinding((ConstraintLayout) rootView, closeIb, content, dialogRoot,
          guideLine1, guideLine2, sureAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
