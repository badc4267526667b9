/*
 * Binds the bus_adapter_listening_question_text layout to typed fields. It is a LinearLayout root
 * with an ImageView, a question number, a SingleChoiceContainerView and a question text. bind
 * resolves the four children in a fixed order, starting with itemPic, and throws naming the first
 * id that is absent. Otherwise it returns a binding that holds all of them.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceContainerView;

public final class BusAdapterListeningQuestionTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPic;

  @NonNull
  public final TextView questionNum;

  @NonNull
  public final SingleChoiceContainerView singleChoiceAnswer;

  @NonNull
  public final TextView tvQuestion;

  private BusAdapterListeningQuestionTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemPic, @NonNull TextView questionNum,
      @NonNull SingleChoiceContainerView singleChoiceAnswer, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.itemPic = itemPic;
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
  public static BusAdapterListeningQuestionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusAdapterListeningQuestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached yields the LinearLayout itself. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.bus_adapter_listening_question_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAdapterListeningQuestionTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path, with id still
    // naming the failed child.
    missingId: {
      // itemPic is checked first, so a layout missing both itemPic and a later child reports
      // itemPic.
      id = R.id.itemPic;
      ImageView itemPic = ViewBindings.findChildViewById(rootView, id);
      if (itemPic == null) {
        break missingId;
      }

      id = R.id.questionNum;
      TextView questionNum = ViewBindings.findChildViewById(rootView, id);
      if (questionNum == null) {
        break missingId;
      }

      id = R.id.single_choice_answer;
      // Here single_choice_answer must be a SingleChoiceContainerView. The image variant binds the
      // same id as a SingleChoiceGridView, so the two layouts cannot be swapped between the
      // bindings.
      SingleChoiceContainerView singleChoiceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all four children exist. The LinearLayout cast throws if the root has
      // another type.
      return new BusAdapterListeningQuestionTextBinding((LinearLayout) rootView, itemPic,
          questionNum, singleChoiceAnswer, tvQuestion);
    }
    // For example, if questionNum is missing, itemPic has passed and id is R.id.questionNum, so
    // the message ends with id/questionNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
