/*
 * Gives typed access to the question-part layout: a divider, a score text and a title text under a
 * ConstraintLayout root. The root also appears a second time as itemRoot. Both inflate methods
 * inflate the layout and pass the root to bind. bind looks up the divider, then the score text,
 * then the title text. It returns a binding only if all three exist, or throws a
 * NullPointerException naming the first one missing.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemCommonResultQuestionPartBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot; bind stores the same object in itemRoot as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so it can be any view class in the layout.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only by bind after every lookup succeeded.
   */
  private BusItemCommonResultQuestionPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull ConstraintLayout itemRoot, @NonNull TextView scoreTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.itemRoot = itemRoot;
    this.scoreTv = scoreTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonResultQuestionPartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonResultQuestionPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root.
    View root = inflater.inflate(R.layout.bus_item_common_result_question_part, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonResultQuestionPartBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // itemRoot is the root view itself, not a lookup, so it can never be the missing id.
      // findChildViewById would not find the root anyway, because it searches only below it.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      // Example: if dividerLine exists but scoreTv does not, id holds R.id.scoreTv at the break,
      // and the message names the score view.
      id = R.id.scoreTv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new BusItemCommonResultQuestionPartBinding((ConstraintLayout) rootView, dividerLine,
          itemRoot, scoreTv, titleTv);
    }
    // Uses the full package:id/name resource name of the view that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
