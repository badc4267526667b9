/*
 * Holds typed references to the ConstraintLayout root of hw_item_process_result_text and its only
 * child text view, mainTextTv. Inflating delegates to bind, which finds mainTextTv under the root
 * and builds the holder, or throws when it is absent.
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

public final class HwItemProcessResultTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainTextTv;

  private HwItemProcessResultTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainTextTv) {
    this.rootView = rootView;
    this.mainTextTv = mainTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemProcessResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no LayoutParams until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemProcessResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_item_process_result_text, parent, false);
    // Only a non-null parent may be combined with attachToParent true, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemProcessResultTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // With only one lookup, the failure path always reports R.id.mainTextTv.
      id = R.id.mainTextTv;
      TextView mainTextTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTextTv == null) {
        break missingId;
      }

      // The cast comes after the lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new HwItemProcessResultTextBinding((ConstraintLayout) rootView, mainTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
