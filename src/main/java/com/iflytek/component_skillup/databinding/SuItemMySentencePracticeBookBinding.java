/*
 * Binds the su_item_my_sentence_practice_book layout, which has a ConstraintLayout root, to typed
 * fields for its arrow view and sentence text. inflate creates the tree without attaching it and
 * optionally adds it to the given parent. bind resolves both children by ID and throws
 * NullPointerException naming the first ID it cannot find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemMySentencePracticeBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class found under this ID satisfies the lookup, and callers
   * need a cast for subclass methods.
   */
  @NonNull
  public final View ivArrow;

  @NonNull
  public final TextView pbsSentenceContent;

  private SuItemMySentencePracticeBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivArrow, @NonNull TextView pbsSentenceContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.pbsSentenceContent = pbsSentenceContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemMySentencePracticeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemMySentencePracticeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterward lets bind work on the layout root whichever
    // way attachToParent is set; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.su_item_my_sentence_practice_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemMySentencePracticeBookBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported if its view is missing.
    int id;
    // The children are checked in declaration order, so with ivArrow missing the exception names
    // ivArrow even if pbsSentenceContent is also missing.
    missingId: {
      id = R.id.ivArrow;
      View ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.pbsSentenceContent;
      TextView pbsSentenceContent = ViewBindings.findChildViewById(rootView, id);
      if (pbsSentenceContent == null) {
        break missingId;
      }

      // Built only after both lookups succeed, so no field is null; the root must be a
      // ConstraintLayout for the cast.
      return new SuItemMySentencePracticeBookBinding((ConstraintLayout) rootView, ivArrow,
          pbsSentenceContent);
    }
    // Runs only after a break, converting the last assigned id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
