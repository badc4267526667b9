/*
 * Binds the bus_dialog_grammar_explanation layout: a ConstraintLayout root holding a scrollable
 * explanation text, two number labels, a close icon and two guidelines. inflate produces the view
 * tree and passes the root to bind. bind requires every child listed to be present, guidelines
 * included, and throws naming the first id it cannot find. dialogRoot is not looked up; it is the
 * root view itself.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusDialogGrammarExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * The same object as rootView, exposed under this name; changing it changes the root.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  /**
   * Guidelines are real views in the hierarchy, so they are found and held like the visible
   * children and a layout that drops one fails bind.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final TextView itemNumTv;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvSmallNum;

  private BusDialogGrammarExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull ConstraintLayout dialogRoot,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull TextView itemNumTv,
      @NonNull ImageView ivCloseDialog, @NonNull ScrollView scrollRoot,
      @NonNull TextView tvExplanation, @NonNull TextView tvSmallNum) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.dialogRoot = dialogRoot;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.itemNumTv = itemNumTv;
    this.ivCloseDialog = ivCloseDialog;
    this.scrollRoot = scrollRoot;
    this.tvExplanation = tvExplanation;
    this.tvSmallNum = tvSmallNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusDialogGrammarExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusDialogGrammarExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than a parent, because attachToRoot is false; with
    // attachToParent true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.bus_dialog_grammar_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusDialogGrammarExplanationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so leaving the block early carries the failing id to the error
    // message below.
    missingId: {
      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // Taken by casting the root, so it can't be missing; a non-ConstraintLayout root fails here
      // with ClassCastException.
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

      id = R.id.itemNumTv;
      TextView itemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumTv == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // scrollRoot is looked up like any other child; its nesting under contentRoot or elsewhere
      // does not matter, since the search covers the whole subtree below the root.
      id = R.id.scrollRoot;
      ScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tvSmallNum;
      TextView tvSmallNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallNum == null) {
        break missingId;
      }

      return new BusDialogGrammarExplanationBinding((ConstraintLayout) rootView, contentRoot,
          dialogRoot, guideLine1, guideLine2, itemNumTv, ivCloseDialog, scrollRoot, tvExplanation,
          tvSmallNum);
    }
    // Reports the missing view by resource name, e.g. iv_close_dialog's full name when that icon
    // is absent, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
