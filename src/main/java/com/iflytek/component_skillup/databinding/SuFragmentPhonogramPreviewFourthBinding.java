/*
 * Binds the su_fragment_phonogram_preview_fourth layout: a ConstraintLayout root with a required
 * RecyclerView and a required TextView. Both inflate overloads pass the inflated root to bind,
 * which finds the two views by id in order. bind then builds the binding, or throws an exception
 * naming the first id not found.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuFragmentPhonogramPreviewFourthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView phOtherRv;

  @NonNull
  public final TextView phOtherTitle;

  private SuFragmentPhonogramPreviewFourthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView phOtherRv, @NonNull TextView phOtherTitle) {
    this.rootView = rootView;
    this.phOtherRv = phOtherRv;
    this.phOtherTitle = phOtherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentPhonogramPreviewFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentPhonogramPreviewFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the root, not the parent, is returned for bind; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.su_fragment_phonogram_preview_fourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentPhonogramPreviewFourthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // phOtherRv is checked first, so if both views are absent the exception names phOtherRv, not
      // phOtherTitle.
      id = R.id.phOtherRv;
      RecyclerView phOtherRv = ViewBindings.findChildViewById(rootView, id);
      if (phOtherRv == null) {
        break missingId;
      }

      id = R.id.phOtherTitle;
      TextView phOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (phOtherTitle == null) {
        break missingId;
      }

      return new SuFragmentPhonogramPreviewFourthBinding((ConstraintLayout) rootView, phOtherRv,
          phOtherTitle);
    }
    // getResourceName maps the failed int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
