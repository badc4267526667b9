/*
 * Binds a drawer layout whose ConstraintLayout root holds one QuestionItemSelectWidget. inflate
 * creates the view and passes it to bind. bind finds the widget by id and either wraps root and
 * widget in the binding or throws a NullPointerException carrying the widget's resource name.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.select_item.QuestionItemSelectWidget;

public final class BusWidgetDrawerQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuestionItemSelectWidget questionItemSelectWidget;

  private BusWidgetDrawerQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuestionItemSelectWidget questionItemSelectWidget) {
    this.rootView = rootView;
    this.questionItemSelectWidget = questionItemSelectWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusWidgetDrawerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusWidgetDrawerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added to parent
    // afterwards, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.bus_widget_drawer_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusWidgetDrawerQuestionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.questionItemSelectWidget;
      // The lookup result is assigned straight to QuestionItemSelectWidget. A view with this id of
      // another type therefore fails with ClassCastException, not with the missing-id error.
      QuestionItemSelectWidget questionItemSelectWidget = ViewBindings.findChildViewById(rootView, id);
      if (questionItemSelectWidget == null) {
        break missingId;
      }

      return new BusWidgetDrawerQuestionBinding((ConstraintLayout) rootView,
          questionItemSelectWidget);
    }
    // getResourceName turns the numeric id into its package:type/name form, ending in
    // id/questionItemSelectWidget, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
