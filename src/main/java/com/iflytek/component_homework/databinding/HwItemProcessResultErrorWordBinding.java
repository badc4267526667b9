/*
 * Binds the hw_item_process_result_error_word layout. Inside its ConstraintLayout root sit a
 * header ConstraintLayout, a content ConstraintLayout, a TextView, a GifImageView and two
 * Guidelines. bind checks all six children by id in a fixed order and throws with the first
 * missing one's resource name, so every field of a returned holder is set.
 */
package com.iflytek.component_homework.databinding;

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

import com.iflytek.component_homework.R;

import pl.droidsonroids.gif.GifImageView;

public final class HwItemProcessResultErrorWordBinding implements ViewBinding {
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
   * Guidelines are looked up and required like the other children, so removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  private HwItemProcessResultErrorWordBinding(@NonNull ConstraintLayout rootView,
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
  public static HwItemProcessResultErrorWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultErrorWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater hands back the layout root; addView below attaches it only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.hw_item_process_result_error_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultErrorWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view not found.
    int id;
    missingId: {
      // Checks run in the order errorWordsContent, errorWordsContentRoot, errorWordsHeader,
      // errorWordsPlayBtn, guideline1, guideline2; with guideline1 and guideline2 both absent, the
      // error names guideline1.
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
      // If the view with this id is not a GifImageView, the assignment throws ClassCastException
      // instead of taking the missing-view path.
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

      // The cast throws ClassCastException unless the passed view is this layout's
      // ConstraintLayout root.
      return new HwItemProcessResultErrorWordBinding((ConstraintLayout) rootView, errorWordsContent,
          errorWordsContentRoot, errorWordsHeader, errorWordsPlayBtn, guideline1, guideline2);
    }
    // id still holds the id of the lookup that failed, since each break directly follows the check
    // for the id just assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
