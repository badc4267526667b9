/*
 * Binds a sentence-filling question layout with a ConstraintLayout root to an ImageView, a
 * RecyclerView and a TextView. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and hand the root to bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first one missing. So a returned binding holds all three views
 * as final, non-null references.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusFragmentSentenceFillingQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RecyclerView sufQuestionRv;

  @NonNull
  public final TextView sufTopicTv;

  /**
   * Private, so instances are created only in bind once each child has passed its null check.
   */
  private BusFragmentSentenceFillingQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContent, @NonNull RecyclerView sufQuestionRv,
      @NonNull TextView sufTopicTv) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.sufQuestionRv = sufQuestionRv;
    this.sufTopicTv = sufTopicTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentSentenceFillingQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a null parent and no attaching, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentSentenceFillingQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added below,
    // and parent must then be non-null or the call throws.
    View root = inflater.inflate(R.layout.bus_fragment_sentence_filling_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentSentenceFillingQuestionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // ivContent is looked up first, so if it and sufTopicTv are both missing, the error names
      // ivContent.
      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.sufQuestionRv;
      RecyclerView sufQuestionRv = ViewBindings.findChildViewById(rootView, id);
      if (sufQuestionRv == null) {
        break missingId;
      }

      id = R.id.sufTopicTv;
      TextView sufTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (sufTopicTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed to bind is a ConstraintLayout.
      return new BusFragmentSentenceFillingQuestionBinding((ConstraintLayout) rootView, ivContent,
          sufQuestionRv, sufTopicTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
