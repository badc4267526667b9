/*
 * Wraps bus_layout_question_item_select, a ConstraintLayout root holding a RecyclerView, a text
 * view and an image view. bind finds those three children by id in order, throws a
 * NullPointerException naming the first one absent, and stores the root twice: once privately for
 * getRoot and once in the public rootView field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutQuestionItemSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RecyclerView rootRv;

  /**
   * Filled from the root view itself, not from a child lookup, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView submitOrNext;

  @NonNull
  public final ImageView topArrowIv;

  private BusLayoutQuestionItemSelectBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RecyclerView rootRv, @NonNull ConstraintLayout rootView,
      @NonNull TextView submitOrNext, @NonNull ImageView topArrowIv) {
    this.rootView_ = rootView_;
    this.rootRv = rootRv;
    this.rootView = rootView;
    this.submitOrNext = submitOrNext;
    this.topArrowIv = topArrowIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BusLayoutQuestionItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutQuestionItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_question_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutQuestionItemSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rootRv;
      RecyclerView rootRv = ViewBindings.findChildViewById(rootView, id);
      if (rootRv == null) {
        break missingId;
      }

      // The root cast sits between lookups but cannot break out of the block; a root of another
      // type throws ClassCastException instead of the missing-id error.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.submitOrNext;
      TextView submitOrNext = ViewBindings.findChildViewById(rootView, id);
      if (submitOrNext == null) {
        break missingId;
      }

      id = R.id.topArrowIv;
      ImageView topArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (topArrowIv == null) {
        break missingId;
      }

      // rootView_ is passed for both root parameters, keeping getRoot() and the public rootView
      // field identical.
      return new BusLayoutQuestionItemSelectBinding(rootView_, rootRv, rootView_, submitOrNext,
          topArrowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
