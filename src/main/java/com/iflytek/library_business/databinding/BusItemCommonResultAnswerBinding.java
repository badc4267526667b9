/*
 * Gives typed access to the five views of the bus_item_common_result_answer layout. inflate builds
 * the tree and passes it to bind. bind finds each child by id in field order and builds the
 * instance only when all five exist, throwing NullPointerException with the first missing id
 * otherwise.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusItemCommonResultAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView correctAnsLabelTv;

  @NonNull
  public final TextView correctAnswerTv;

  @NonNull
  public final TextView userAnsLabelTv;

  /**
   * Declared as an ImageView here, while the reading-comprehension answer binding expects a
   * ConstraintLayout under the same id. A view of another type at this id fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ImageView userAnswerStatus;

  @NonNull
  public final TextView userAnswerTv;

  private BusItemCommonResultAnswerBinding(@NonNull ConstraintLayout rootView,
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
  public static BusItemCommonResultAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters only. addView attaches afterwards when attachToParent is
   * true, so parent must then be non-null.
   */
  @NonNull
  public static BusItemCommonResultAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_common_result_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree whose root is a ConstraintLayout; the lookups run from
   * correctAnsLabelTv to userAnswerTv.
   */
  @NonNull
  public static BusItemCommonResultAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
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

      // The cast on the root means any other root type fails here even when all five children
      // exist.
      return new BusItemCommonResultAnswerBinding((ConstraintLayout) rootView, correctAnsLabelTv,
          correctAnswerTv, userAnsLabelTv, userAnswerStatus, userAnswerTv);
    }
    // Example: a layout lacking userAnswerTv passes four checks and then reports the full resource
    // name ending in id/userAnswerTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
