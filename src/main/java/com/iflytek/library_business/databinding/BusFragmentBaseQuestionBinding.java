/*
 * Wraps the bus_fragment_base_question layout: a FrameLayout root containing a single FrameLayout
 * child, questionContainer, which bind must find or else it throws a NullPointerException carrying
 * that ID's resource name.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusFragmentBaseQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by ID inside the root, so it is a separate FrameLayout from the one getRoot returns.
   */
  @NonNull
  public final FrameLayout questionContainer;

  private BusFragmentBaseQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout questionContainer) {
    this.rootView = rootView;
    this.questionContainer = questionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentBaseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentBaseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added to parent
    // afterwards, so parent must then not be null.
    View root = inflater.inflate(R.layout.bus_fragment_base_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentBaseQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questionContainer;
      FrameLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // FrameLayout.
      return new BusFragmentBaseQuestionBinding((FrameLayout) rootView, questionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
