/*
 * Gives typed access to the views of the error-word item layout, so callers never search the view
 * tree themselves. Both inflate methods inflate the layout and pass the result to bind. A caller
 * can also pass an already inflated root straight to bind. bind looks up all six child views once,
 * in a fixed order. It either returns a binding that holds all of them or throws a
 * NullPointerException naming the first view it could not find.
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

public final class BusItemCommonResultErrorWordBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException before
   * construction.
   */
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

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Private, so a binding only comes from bind, which never gets here unless every view was found.
   * This keeps the NonNull promises on the public fields true.
   */
  private BusItemCommonResultErrorWordBinding(@NonNull ConstraintLayout rootView,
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
  public static BusItemCommonResultErrorWordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultErrorWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. With a non-null parent, the root still receives layout params built by that parent.
    View root = inflater.inflate(R.layout.bus_item_common_result_error_word, parent, false);
    // Attaching is done by hand after inflation. So attachToParent true needs a non-null parent,
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultErrorWordBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // Example: if errorWordsHeader is absent but the first two views exist, the block exits at the
    // third check with id holding R.id.errorWordsHeader. The message names that view even if later
    // views are missing too.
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

      // findChildViewById searches only below the root, never the root itself. So none of these
      // six ids can be the root's own id.
      return new BusItemCommonResultErrorWordBinding((ConstraintLayout) rootView, errorWordsContent,
          errorWordsContentRoot, errorWordsHeader, errorWordsPlayBtn, guideline1, guideline2);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the crash
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
