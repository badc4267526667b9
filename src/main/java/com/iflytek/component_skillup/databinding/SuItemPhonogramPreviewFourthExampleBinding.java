/*
 * Provides typed access to the su_item_phonogram_preview_fourth_example layout: its
 * ConstraintLayout root, which is also exposed as a content-root field, and two text views.
 * inflate builds the tree detached, attaches it if asked, and passes it to bind. bind casts the
 * root, then looks up the two text views by ID, throwing with the resource name of the first one
 * missing.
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

public final class SuItemPhonogramPreviewFourthExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView; it is set from the root in bind rather than found by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout itemPhonogramOtherContentRoot;

  @NonNull
  public final TextView itemPhonogramOtherPh;

  @NonNull
  public final TextView itemPhonogramOtherWords;

  private SuItemPhonogramPreviewFourthExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemPhonogramOtherContentRoot,
      @NonNull TextView itemPhonogramOtherPh, @NonNull TextView itemPhonogramOtherWords) {
    this.rootView = rootView;
    this.itemPhonogramOtherContentRoot = itemPhonogramOtherContentRoot;
    this.itemPhonogramOtherPh = itemPhonogramOtherPh;
    this.itemPhonogramOtherWords = itemPhonogramOtherWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemPhonogramPreviewFourthExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemPhonogramPreviewFourthExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately, so the value passed to bind is the layout root; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.su_item_phonogram_preview_fourth_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemPhonogramPreviewFourthExampleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported if its view is missing.
    int id;
    missingId: {
      // Taken straight from the root, so it needs no null check and cannot break to the error
      // path; only the two text views can.
      ConstraintLayout itemPhonogramOtherContentRoot = (ConstraintLayout) rootView;

      // If itemPhonogramOtherPh is missing, the block exits here and itemPhonogramOtherWords is
      // never looked up.
      id = R.id.itemPhonogramOtherPh;
      TextView itemPhonogramOtherPh = ViewBindings.findChildViewById(rootView, id);
      if (itemPhonogramOtherPh == null) {
        break missingId;
      }

      id = R.id.itemPhonogramOtherWords;
      TextView itemPhonogramOtherWords = ViewBindings.findChildViewById(rootView, id);
      if (itemPhonogramOtherWords == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the content-root field, and both
      // rely on it being a ConstraintLayout.
      return new SuItemPhonogramPreviewFourthExampleBinding((ConstraintLayout) rootView,
          itemPhonogramOtherContentRoot, itemPhonogramOtherPh, itemPhonogramOtherWords);
    }
    // Here id is itemPhonogramOtherPh or itemPhonogramOtherWords, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
