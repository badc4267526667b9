/*
 * Gives typed access to the question-index layout: an index text and an explanation text under a
 * ConstraintLayout root. Both inflate methods inflate the layout and pass its root to bind. bind
 * looks up explanationTv first, then indexTv. It returns a binding holding both, or throws a
 * NullPointerException naming the first view that is missing.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonResultQuestionIndexBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot. It is a ConstraintLayout because bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explanationTv;

  @NonNull
  public final TextView indexTv;

  /**
   * Private; the only caller is bind, after both views were found, so neither NonNull field can be
   * null.
   */
  private BusItemCommonResultQuestionIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explanationTv, @NonNull TextView indexTv) {
    this.rootView = rootView;
    this.explanationTv = explanationTv;
    this.indexTv = indexTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultQuestionIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout params and no attaching, left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultQuestionIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.bus_item_common_result_question_index, parent, false);
    // Attaching by hand means attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultQuestionIndexBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    // Example: if neither view exists, the block exits at the first check with id holding
    // R.id.explanationTv. indexTv is never looked up, and the message names explanationTv.
    missingId: {
      id = R.id.explanationTv;
      TextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      id = R.id.indexTv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      return new BusItemCommonResultQuestionIndexBinding((ConstraintLayout) rootView,
          explanationTv, indexTv);
    }
    // Turns the id left by the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
