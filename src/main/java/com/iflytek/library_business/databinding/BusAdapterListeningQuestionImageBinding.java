/*
 * Binds the bus_adapter_listening_question_image layout to typed fields. It is a LinearLayout root
 * with a question number, a SingleChoiceGridView and a question text. bind resolves the three
 * children in order and throws for the first missing id. The inflate overloads inflate unattached
 * and then call bind.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceGridView;

public final class BusAdapterListeningQuestionImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionNum;

  @NonNull
  public final SingleChoiceGridView singleChoiceAnswer;

  @NonNull
  public final TextView tvQuestion;

  private BusAdapterListeningQuestionImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionNum, @NonNull SingleChoiceGridView singleChoiceAnswer,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.questionNum = questionNum;
    this.singleChoiceAnswer = singleChoiceAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAdapterListeningQuestionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAdapterListeningQuestionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the LinearLayout itself. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.bus_adapter_listening_question_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAdapterListeningQuestionImageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break carries the first missing id to the error
    // path.
    missingId: {
      id = R.id.questionNum;
      TextView questionNum = ViewBindings.findChildViewById(rootView, id);
      if (questionNum == null) {
        break missingId;
      }

      id = R.id.single_choice_answer;
      // BusAdapterListeningQuestionTextBinding binds the same R.id.single_choice_answer as a
      // SingleChoiceContainerView. Here the view must be a SingleChoiceGridView, or the assignment
      // throws ClassCastException.
      SingleChoiceGridView singleChoiceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The LinearLayout cast throws if the root is
      // another type.
      return new BusAdapterListeningQuestionImageBinding((LinearLayout) rootView, questionNum,
          singleChoiceAnswer, tvQuestion);
    }
    // For example, a layout lacking tv_question passes the first two checks and breaks with id set
    // to R.id.tv_question, so the message ends with id/tv_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
