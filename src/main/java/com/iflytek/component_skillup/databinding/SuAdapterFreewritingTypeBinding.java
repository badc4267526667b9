/*
 * Binds the su_adapter_freewriting_type layout, a ConstraintLayout root that is exposed both
 * through getRoot and as consItems, holding a single title text view. inflate builds the tree and
 * forwards it to bind. bind reuses the root and searches only for the title, throwing when the
 * title is absent.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuAdapterFreewritingTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout consItems;

  @NonNull
  public final TextView tvTitle;

  private SuAdapterFreewritingTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consItems, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.consItems = consItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuAdapterFreewritingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuAdapterFreewritingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_adapter_freewriting_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuAdapterFreewritingTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused without a lookup, so no break can happen before id is assigned; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout consItems = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SuAdapterFreewritingTypeBinding((ConstraintLayout) rootView, consItems, tvTitle);
    }
    // The only break follows the tvTitle lookup, so id is always R.id.tvTitle when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
