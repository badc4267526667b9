/*
 * Binds a question layout: a ConstraintLayout root holding an EditText for the answer and a
 * TextView for the question. inflate creates the view and passes it to bind. bind finds
 * answerEdit, then questionTv. If either is absent, it throws a NullPointerException naming the
 * first missing id's resource, and no binding is created.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusWidgetQuestionWithEditAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEdit;

  @NonNull
  public final TextView questionTv;

  private BusWidgetQuestionWithEditAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerEdit, @NonNull TextView questionTv) {
    this.rootView = rootView;
    this.answerEdit = answerEdit;
    this.questionTv = questionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusWidgetQuestionWithEditAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusWidgetQuestionWithEditAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. A true attachToParent then calls addView
    // on parent, which must not be null.
    View root = inflater.inflate(R.layout.bus_widget_question_with_edit_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusWidgetQuestionWithEditAnswerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.answerEdit;
      // The lookup's result type is fixed by this assignment. A view with this id that is not an
      // EditText fails with ClassCastException rather than the missing-id error.
      EditText answerEdit = ViewBindings.findChildViewById(rootView, id);
      if (answerEdit == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last. A root of another type throws
      // ClassCastException even though both children were found.
      return new BusWidgetQuestionWithEditAnswerBinding((ConstraintLayout) rootView, answerEdit,
          questionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
