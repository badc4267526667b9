/*
 * Gives typed access to the five views of the error-words content layout. Both inflate methods
 * inflate the layout and pass the root to bind. bind looks up each view once, in a fixed order:
 * content text, content root, play button and the two guidelines. It returns only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

import pl.droidsonroids.gif.GifImageView;

public final class BusItemCommonResultErrorWordsContentBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts its argument to ConstraintLayout, so a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorWordsContent;

  @NonNull
  public final ConstraintLayout errorWordsContentRoot;

  @NonNull
  public final GifImageView errorWordsPlayBtn;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Reached only from bind after all five lookups succeed, which keeps every NonNull field
   * non-null.
   */
  private BusItemCommonResultErrorWordsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorWordsContent, @NonNull ConstraintLayout errorWordsContentRoot,
      @NonNull GifImageView errorWordsPlayBtn, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.errorWordsContent = errorWordsContent;
    this.errorWordsContentRoot = errorWordsContentRoot;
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
  public static BusItemCommonResultErrorWordsContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultErrorWordsContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, with layout params from
    // parent when parent is non-null.
    View root = inflater.inflate(R.layout.bus_item_common_result_error_words_content, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so the
    // two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultErrorWordsContentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // Example: if errorWordsPlayBtn is missing, id still holds R.id.errorWordsPlayBtn when the
    // block exits. The guidelines are never looked up, and the message names the play button.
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

      id = R.id.errorWordsPlayBtn;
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

      // findChildViewById checks only descendants of the root, so none of these ids may belong to
      // the root view itself.
      return new BusItemCommonResultErrorWordsContentBinding((ConstraintLayout) rootView,
          errorWordsContent, errorWordsContentRoot, errorWordsPlayBtn, guideline1, guideline2);
    }
    // The id is turned into its full package:id/name resource name for the message; the numeric id
    // alone would be hard to read in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
