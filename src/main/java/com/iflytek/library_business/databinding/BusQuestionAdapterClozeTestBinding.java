/*
 * Binds the cloze-test question item layout, which is a LinearLayout root holding a question
 * TextView and a SingleChoiceContainerView for the answer choices. `inflate` builds the tree and
 * forwards it to `bind`. `bind` looks up both children and throws NullPointerException naming the
 * first ID not found.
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

public final class BusQuestionAdapterClozeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the reference only; no choices or selection handling are set here.
   */
  @NonNull
  public final SingleChoiceContainerView sccvAnswer;

  @NonNull
  public final TextView tvQuestion;

  private BusQuestionAdapterClozeTestBinding(@NonNull LinearLayout rootView,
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
  public static BusQuestionAdapterClozeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusQuestionAdapterClozeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while the inflater does not attach. A manual attach
    // follows when requested, and it needs a non-null `parent`.
    View root = inflater.inflate(R.layout.bus_question_adapter_cloze_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusQuestionAdapterClozeTestBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // `sccvAnswer` is checked before `tvQuestion`, so if both are missing the error names
    // `sccvAnswer`.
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

      // The root must be a LinearLayout; any other type fails this cast after both lookups have
      // succeeded.
      return new BusQuestionAdapterClozeTestBinding((LinearLayout) rootView, sccvAnswer,
          tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
