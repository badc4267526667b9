/*
 * Binds the question layout, whose root is itself the question TextView, so there are no child
 * lookups and bind cannot report a missing view. inflate creates the layout and passes the root to
 * bind, which casts it and stores it twice.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusItemQuestionSelectQuesionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; both fields come from one cast in bind.
   */
  @NonNull
  public final TextView questionTv;

  private BusItemQuestionSelectQuesionBinding(@NonNull TextView rootView,
      @NonNull TextView questionTv) {
    this.rootView = rootView;
    this.questionTv = questionTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemQuestionSelectQuesionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemQuestionSelectQuesionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_question_select_quesion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemQuestionSelectQuesionBinding bind(@NonNull View rootView) {
    // The explicit null check names rootView in the exception; any non-null view that is not a
    // TextView instead fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView questionTv = (TextView) rootView;

    return new BusItemQuestionSelectQuesionBinding((TextView) rootView, questionTv);
  }
}
