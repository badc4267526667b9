/*
 * Wraps the su_activity_word_study_test_emend_list layout, holding its ConstraintLayout root and
 * three children: a plain View, a RecyclerView and a TextView. inflate creates the hierarchy and
 * defers to bind. bind looks each child up by id and stops at the first missing one, naming it by
 * resource name. Otherwise it returns a binding whose fields are all non-null.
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

public final class SuActivityWordStudyTestEmendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the layout may use any view class for this id and bind accepts it without a
   * cast failure.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView emendRv;

  @NonNull
  public final TextView emendTipTv;

  private SuActivityWordStudyTestEmendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull RecyclerView emendRv, @NonNull TextView emendTipTv) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.emendRv = emendRv;
    this.emendTipTv = emendTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordStudyTestEmendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching; the root is left
    // without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordStudyTestEmendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.su_activity_word_study_test_emend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordStudyTestEmendListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.emendRv;
      // The RecyclerView type is inferred from this variable, so a view of another class under
      // R.id.emendRv throws ClassCastException here.
      RecyclerView emendRv = ViewBindings.findChildViewById(rootView, id);
      if (emendRv == null) {
        break missingId;
      }

      id = R.id.emendTipTv;
      TextView emendTipTv = ViewBindings.findChildViewById(rootView, id);
      if (emendTipTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another class throws
      // ClassCastException after all three lookups succeed.
      return new SuActivityWordStudyTestEmendListBinding((ConstraintLayout) rootView, dividerLine,
          emendRv, emendTipTv);
    }
    // The message uses the full resource name, in package:id/entry form, so the missing id can be
    // matched against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
