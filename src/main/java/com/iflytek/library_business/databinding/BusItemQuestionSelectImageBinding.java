/*
 * Binds the question image item layout, a FrameLayout root with one image view. inflate creates
 * the layout and passes the root to bind, which finds the image by id or throws a
 * NullPointerException naming it.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemQuestionSelectImageBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView questionImageIv;

  private BusItemQuestionSelectImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView questionImageIv) {
    this.rootView = rootView;
    this.questionImageIv = questionImageIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemQuestionSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemQuestionSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets this layout's root; with attachToParent true it is added to
    // parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.bus_item_question_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemQuestionSelectImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.questionImageIv;
      ImageView questionImageIv = ViewBindings.findChildViewById(rootView, id);
      if (questionImageIv == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new BusItemQuestionSelectImageBinding((FrameLayout) rootView, questionImageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
