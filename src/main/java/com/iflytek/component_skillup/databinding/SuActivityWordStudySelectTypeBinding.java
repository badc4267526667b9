/*
 * Binds the su_activity_word_study_select_type layout: its ConstraintLayout root, two TextViews
 * and a RecyclerView. The inflate overloads create the layout, optionally add it to a parent and
 * pass its root to bind. bind checks the three ids in order and builds the instance only when all
 * are present. Afterwards callers use getRoot for the hierarchy and the final fields for the
 * views.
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

public final class SuActivityWordStudySelectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectBtn;

  @NonNull
  public final TextView selectTypeTipTv;

  @NonNull
  public final RecyclerView wordStudyTypeRv;

  /**
   * Reached only from bind, so each field is assigned once, with a view already looked up.
   */
  private SuActivityWordStudySelectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectBtn, @NonNull TextView selectTypeTipTv,
      @NonNull RecyclerView wordStudyTypeRv) {
    this.rootView = rootView;
    this.selectBtn = selectBtn;
    this.selectTypeTipTv = selectTypeTipTv;
    this.wordStudyTypeRv = wordStudyTypeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordStudySelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordStudySelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // left to addView so that root is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.su_activity_word_study_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordStudySelectTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.selectBtn;
      TextView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      // Order decides the message: with selectBtn present and both later views absent, the block
      // exits here and only selectTypeTipTv is reported.
      id = R.id.selectTypeTipTv;
      TextView selectTypeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeTipTv == null) {
        break missingId;
      }

      id = R.id.wordStudyTypeRv;
      RecyclerView wordStudyTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (wordStudyTypeRv == null) {
        break missingId;
      }

      // Succeeds only if the layout's root is a ConstraintLayout; otherwise ClassCastException
      // follows the three successful lookups.
      return new SuActivityWordStudySelectTypeBinding((ConstraintLayout) rootView, selectBtn,
          selectTypeTipTv, wordStudyTypeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
