/*
 * Binds the reading-comprehension question item layout. It is a LinearLayout root with a question
 * TextView and a SingleChoiceContainerView for the answers, found by the same IDs the cloze-test
 * binding uses but inflated from a different layout. `inflate` creates the tree and passes it to
 * `bind`. `bind` resolves both children and throws NullPointerException naming the first missing
 * ID.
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
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceContainerView;

public final class BusQuestionAdapterReadingComprehensionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleChoiceContainerView sccvAnswer;

  @NonNull
  public final TextView tvQuestion;

  private BusQuestionAdapterReadingComprehensionBinding(@NonNull LinearLayout rootView,
      @NonNull SingleChoiceContainerView sccvAnswer, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.sccvAnswer = sccvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusQuestionAdapterReadingComprehensionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusQuestionAdapterReadingComprehensionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and the inflater does not attach. Attaching
    // happens below when asked, and requires a non-null `parent`.
    View root = inflater.inflate(R.layout.bus_question_adapter_reading_comprehension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusQuestionAdapterReadingComprehensionBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // The answer container is checked first and the question text second. A break leaves `id` on
    // whichever was missing, and that ID goes into the error message.
    missingId: {
      id = R.id.sccvAnswer;
      SingleChoiceContainerView sccvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (sccvAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, which is a
      // different failure from the missing-view error.
      return new BusQuestionAdapterReadingComprehensionBinding((LinearLayout) rootView, sccvAnswer,
          tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
