/*
 * Binds the question-with-editable-answer layout. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up the editable answer field and the question
 * text by ID, then wraps them with the root in an immutable holder. Callers reach the views
 * through the public final fields instead of repeated findViewById calls.
 */
package com.iflytek.elst.component_questionsets.databinding;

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

import com.iflytek.elst.component_questionsets.R;

public final class QsWidgetQuestionWithEditAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEdit;

  @NonNull
  public final TextView questionTv;

  private QsWidgetQuestionWithEditAnswerBinding(@NonNull ConstraintLayout rootView,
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
  public static QsWidgetQuestionWithEditAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsWidgetQuestionWithEditAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching happens in
    // the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.qs_widget_question_with_edit_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsWidgetQuestionWithEditAnswerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the ID of the
    // first view that was not found, for the error message below.
    missingId: {
      id = R.id.answerEdit;
      EditText answerEdit = ViewBindings.findChildViewById(rootView, id);
      if (answerEdit == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new QsWidgetQuestionWithEditAnswerBinding((ConstraintLayout) rootView, answerEdit,
          questionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
