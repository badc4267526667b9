/*
 * Gives typed access to the eiken_item_flow_error_word layout. Its ConstraintLayout root holds two
 * nested ConstraintLayouts, a TextView, a GifImageView and two Guidelines, all required. inflate
 * builds the tree and delegates to bind. bind looks up the six children in a fixed order and
 * either builds the binding, whose fields never change after construction, or throws an exception
 * naming the first missing id.
 */
package com.iflytek.component_eiken.databinding;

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

import com.iflytek.component_eiken.R;

import pl.droidsonroids.gif.GifImageView;

public final class EikenItemFlowErrorWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorWordsContent;

  @NonNull
  public final ConstraintLayout errorWordsContentRoot;

  @NonNull
  public final ConstraintLayout errorWordsHeader;

  @NonNull
  public final GifImageView errorWordsPlayBtn;

  /**
   * The Guidelines are required too, so removing one from the layout makes bind throw even though
   * a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  private EikenItemFlowErrorWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorWordsContent, @NonNull ConstraintLayout errorWordsContentRoot,
      @NonNull ConstraintLayout errorWordsHeader, @NonNull GifImageView errorWordsPlayBtn,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.errorWordsContent = errorWordsContent;
    this.errorWordsContentRoot = errorWordsContentRoot;
    this.errorWordsHeader = errorWordsHeader;
    this.errorWordsPlayBtn = errorWordsPlayBtn;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemFlowErrorWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes get no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemFlowErrorWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root instead of the parent; attaching,
    // when asked for, happens separately through addView.
    View root = inflater.inflate(R.layout.eiken_item_flow_error_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemFlowErrorWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup follows one pattern: set id, search below rootView, and break out on null.
    // Because id is written before each search, it identifies the failing view once control leaves
    // the block.
    missingId: {
      id = R.id.errorWordsContent;
      TextView errorWordsContent = ViewBindings.findChildViewById(rootView, id);
      if (errorWordsContent == null) {
        break missingId;
      }

      id = R.id.errorWordsContentRoot;
      ConstraintLayout errorWordsContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorWordsContentRoot == null) {
        break missingId;
      }

      id = R.id.errorWordsHeader;
      ConstraintLayout errorWordsHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorWordsHeader == null) {
        break missingId;
      }

      id = R.id.errorWordsPlayBtn;
      // The lookup result is cast by assignment, so a view with this id but another class fails
      // here with ClassCastException rather than the missing-id error.
      GifImageView errorWordsPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorWordsPlayBtn == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast requires a ConstraintLayout root.
      return new EikenItemFlowErrorWordBinding((ConstraintLayout) rootView, errorWordsContent,
          errorWordsContentRoot, errorWordsHeader, errorWordsPlayBtn, guideline1, guideline2);
    }
    // For example, if guideline2 is the only view missing, every earlier lookup passes and the
    // message ends with package:id/guideline2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
