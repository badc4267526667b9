/*
 * Binds the hw_item_process_result_answer layout inside a ConstraintLayout. The layout pairs label
 * and value text views for a correct answer and for a user answer, plus an ImageView for the user
 * answer's status. bind resolves the five children in a fixed order and returns a holder only when
 * every one is present. The first absent id ends the lookup and is reported by name in a
 * NullPointerException.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;

public final class HwItemProcessResultAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView correctAnsLabelTv;

  @NonNull
  public final TextView correctAnswerTv;

  @NonNull
  public final TextView userAnsLabelTv;

  @NonNull
  public final ImageView userAnswerStatus;

  @NonNull
  public final TextView userAnswerTv;

  private HwItemProcessResultAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView correctAnsLabelTv, @NonNull TextView correctAnswerTv,
      @NonNull TextView userAnsLabelTv, @NonNull ImageView userAnswerStatus,
      @NonNull TextView userAnswerTv) {
    this.rootView = rootView;
    this.correctAnsLabelTv = correctAnsLabelTv;
    this.correctAnswerTv = correctAnswerTv;
    this.userAnsLabelTv = userAnsLabelTv;
    this.userAnswerStatus = userAnswerStatus;
    this.userAnswerTv = userAnswerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root; addView then attaches it only when
    // asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.hw_item_process_result_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view not found.
    int id;
    missingId: {
      // Order matters for error reporting: with correctAnswerTv and userAnswerTv both absent, the
      // exception names correctAnswerTv because it is checked first.
      id = R.id.correctAnsLabelTv;
      TextView correctAnsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (correctAnsLabelTv == null) {
        break missingId;
      }

      id = R.id.correctAnswerTv;
      TextView correctAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswerTv == null) {
        break missingId;
      }

      id = R.id.userAnsLabelTv;
      TextView userAnsLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (userAnsLabelTv == null) {
        break missingId;
      }

      id = R.id.userAnswerStatus;
      ImageView userAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerStatus == null) {
        break missingId;
      }

      id = R.id.userAnswerTv;
      TextView userAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (userAnswerTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the view given to bind is not
      // this layout's root.
      return new HwItemProcessResultAnswerBinding((ConstraintLayout) rootView, correctAnsLabelTv,
          correctAnswerTv, userAnsLabelTv, userAnswerStatus, userAnswerTv);
    }
    // id holds the failing lookup's value here, since every break directly follows the assignment
    // of the id it tested.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
