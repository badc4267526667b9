/*
 * Binds the question-mark layout, whose root is the TextView itself, so bind only casts the root
 * and stores it as both rootView and questionMarkTv. inflate creates the layout and hands its root
 * to bind; there is no child lookup and no missing-view error.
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

public final class BusItemQuestionSelectQuesionMarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView questionMarkTv;

  private BusItemQuestionSelectQuesionMarkBinding(@NonNull TextView rootView,
      @NonNull TextView questionMarkTv) {
    this.rootView = rootView;
    this.questionMarkTv = questionMarkTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemQuestionSelectQuesionMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemQuestionSelectQuesionMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the TextView root rather than the parent; attachToParent
    // true then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_question_select_quesion_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemQuestionSelectQuesionMarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView questionMarkTv = (TextView) rootView;

    return new BusItemQuestionSelectQuesionMarkBinding((TextView) rootView, questionMarkTv);
  }
}
