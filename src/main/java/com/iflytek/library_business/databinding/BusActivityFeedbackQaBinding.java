/*
 * Binds the children of the bus_activity_feedback_qa layout, rooted in a ConstraintLayout, to
 * typed fields. inflate builds the tree and passes it to bind. bind finds six children in a fixed
 * order, among them a CommonWebView, a NestedScrollView and a second ConstraintLayout. The first
 * id that is not found aborts binding with an exception naming it. Otherwise the root is cast and
 * stored together with the children.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonWebView;

public final class BusActivityFeedbackQaBinding implements ViewBinding {
  /**
   * Root returned by getRoot, taken from the view passed to bind. It is a different object from
   * bottomRoot, which bind finds by id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final CommonWebView feedbackQAWb;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final NestedScrollView webviewRoot;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private BusActivityFeedbackQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomRoot, @NonNull CommonWebView feedbackQAWb,
      @NonNull TextView feedbackTv, @NonNull TextView negativeBtn, @NonNull TextView positiveBtn,
      @NonNull NestedScrollView webviewRoot) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.feedbackQAWb = feedbackQAWb;
    this.feedbackTv = feedbackTv;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.webviewRoot = webviewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityFeedbackQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityFeedbackQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_activity_feedback_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityFeedbackQaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id naming the missing view; only when all six
    // are found does control reach the return.
    missingId: {
      // Example: if bottomRoot is missing, id stays R.id.bottomRoot, the five later lookups are
      // skipped and the message names bottomRoot.
      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.feedbackQAWb;
      // A view under this id that is not a CommonWebView throws ClassCastException at this
      // assignment instead of producing null.
      CommonWebView feedbackQAWb = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQAWb == null) {
        break missingId;
      }

      id = R.id.feedbackTv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.webviewRoot;
      NestedScrollView webviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (webviewRoot == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every child was found.
      return new BusActivityFeedbackQaBinding((ConstraintLayout) rootView, bottomRoot,
          feedbackQAWb, feedbackTv, negativeBtn, positiveBtn, webviewRoot);
    }
    // The numeric id is turned into its resource name so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
