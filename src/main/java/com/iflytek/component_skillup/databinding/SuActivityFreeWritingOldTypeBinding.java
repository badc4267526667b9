/*
 * Inflates or wraps the su_activity_free_writing_old_type layout and exposes its ConstraintLayout
 * root and one RecyclerView as typed fields. Both inflate overloads funnel into bind. bind finds
 * the RecyclerView by ID and either builds the binding or throws a NullPointerException naming the
 * missing ID, so a constructed instance never holds a null view.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityFreeWritingOldTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFreeWritingType;

  private SuActivityFreeWritingOldTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFreeWritingType) {
    this.rootView = rootView;
    this.rvFreeWritingType = rvFreeWritingType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityFreeWritingOldTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityFreeWritingOldTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false and attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.su_activity_free_writing_old_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityFreeWritingOldTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvFreeWritingType;
      RecyclerView rvFreeWritingType = ViewBindings.findChildViewById(rootView, id);
      if (rvFreeWritingType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new SuActivityFreeWritingOldTypeBinding((ConstraintLayout) rootView,
          rvFreeWritingType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
