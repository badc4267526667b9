/*
 * Binds the five children of the bus_activity_feedback_result layout, rooted in a
 * ConstraintLayout, to typed fields. inflate builds the tree and passes it to bind. bind finds the
 * children in a fixed order and constructs the binding only when all are present. Otherwise it
 * throws an exception naming the first id it could not find.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;

public final class BusActivityFeedbackResultBinding implements ViewBinding {
  /**
   * Root from the view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backHomeBtn;

  @NonNull
  public final ScrollView feedbackResultContainer;

  @NonNull
  public final TextView feedbackResultContent;

  @NonNull
  public final ImageView feedbackResultImage;

  @NonNull
  public final LinearLayout linearBottom;

  /**
   * Only bind calls this, after each child has been found.
   */
  private BusActivityFeedbackResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backHomeBtn, @NonNull ScrollView feedbackResultContainer,
      @NonNull TextView feedbackResultContent, @NonNull ImageView feedbackResultImage,
      @NonNull LinearLayout linearBottom) {
    this.rootView = rootView;
    this.backHomeBtn = backHomeBtn;
    this.feedbackResultContainer = feedbackResultContainer;
    this.feedbackResultContent = feedbackResultContent;
    this.feedbackResultImage = feedbackResultImage;
    this.linearBottom = linearBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build LayoutParams for the
    // root from it. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bus_activity_feedback_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static BusActivityFeedbackResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming the missing view; only when all five are
    // found does control reach the return.
    missingId: {
      // Example: if backHomeBtn is missing, id stays R.id.backHomeBtn, the four later lookups are
      // skipped and the message names backHomeBtn.
      id = R.id.backHomeBtn;
      MaterialButton backHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (backHomeBtn == null) {
        break missingId;
      }

      id = R.id.feedbackResultContainer;
      // This is looked up by id like any other child, so a ScrollView under this id is found
      // wherever it sits beneath the root.
      ScrollView feedbackResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackResultContainer == null) {
        break missingId;
      }

      id = R.id.feedbackResultContent;
      TextView feedbackResultContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackResultContent == null) {
        break missingId;
      }

      id = R.id.feedbackResultImage;
      ImageView feedbackResultImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackResultImage == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all children were found.
      return new BusActivityFeedbackResultBinding((ConstraintLayout) rootView, backHomeBtn,
          feedbackResultContainer, feedbackResultContent, feedbackResultImage, linearBottom);
    }
    // Turns the numeric id into its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
