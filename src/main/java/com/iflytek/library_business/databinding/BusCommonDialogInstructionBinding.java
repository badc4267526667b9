/*
 * Gives typed access to the two Guidelines, the TextView and the ConstraintLayout root of the
 * bus_common_dialog_instruction layout. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves each child by id and throws if one is absent, so a returned binding
 * never holds a null view. The root also serves as instructionRoot.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusCommonDialogInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  /**
   * Same object as the root from getRoot, because bind casts rootView itself instead of searching
   * its children for this id.
   */
  @NonNull
  public final ConstraintLayout instructionRoot;

  @NonNull
  public final TextView instructionTv;

  private BusCommonDialogInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull ConstraintLayout instructionRoot, @NonNull TextView instructionTv) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.instructionRoot = instructionRoot;
    this.instructionTv = instructionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusCommonDialogInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonDialogInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs. The parent
    // still supplies LayoutParams, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.bus_common_dialog_instruction, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonDialogInstructionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order, so if both guideLine2 and instructionTv are absent the message
    // names guideLine2.
    missingId: {
      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      ConstraintLayout instructionRoot = (ConstraintLayout) rootView;

      id = R.id.instructionTv;
      TextView instructionTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionTv == null) {
        break missingId;
      }

      return new BusCommonDialogInstructionBinding((ConstraintLayout) rootView, guideLine1,
          guideLine2, instructionRoot, instructionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
