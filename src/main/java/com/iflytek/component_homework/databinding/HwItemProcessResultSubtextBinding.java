/*
 * Holds typed references to the ConstraintLayout root of hw_item_process_result_subtext and its
 * single text view, subTextTv. Each inflate overload inflates the layout and delegates to bind,
 * which finds subTextTv and builds the holder, or throws naming the absent id.
 */
package com.iflytek.component_homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_homework.R;

public final class HwItemProcessResultSubtextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subTextTv;

  private HwItemProcessResultSubtextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subTextTv) {
    this.rootView = rootView;
    this.subTextTv = subTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultSubtextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultSubtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_item_process_result_subtext, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultSubtextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // With a single lookup, the failure message can only name R.id.subTextTv.
      id = R.id.subTextTv;
      TextView subTextTv = ViewBindings.findChildViewById(rootView, id);
      if (subTextTv == null) {
        break missingId;
      }

      // The root cast follows the lookup. A root of another type throws ClassCastException, not
      // the missing-view error.
      return new HwItemProcessResultSubtextBinding((ConstraintLayout) rootView, subTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
