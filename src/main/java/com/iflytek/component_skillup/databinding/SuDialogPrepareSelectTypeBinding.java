/*
 * Binds the prepare select-type dialog, whose layout holds two MaterialButtons under a
 * ConstraintLayout root. inflate builds the views, and bind finds both buttons by ID and stores
 * them with the root. If either button is absent, bind throws a NullPointerException naming it;
 * firstBtn is checked first.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_skillup.R;

public final class SuDialogPrepareSelectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstBtn;

  @NonNull
  public final MaterialButton secondBtn;

  private SuDialogPrepareSelectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstBtn, @NonNull MaterialButton secondBtn) {
    this.rootView = rootView;
    this.firstBtn = firstBtn;
    this.secondBtn = secondBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogPrepareSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogPrepareSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_dialog_prepare_select_type, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogPrepareSelectTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.firstBtn;
      MaterialButton firstBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstBtn == null) {
        break missingId;
      }

      id = R.id.secondBtn;
      // This is reached only when firstBtn was found, so a missing secondBtn is reported by its
      // own ID.
      MaterialButton secondBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondBtn == null) {
        break missingId;
      }

      return new SuDialogPrepareSelectTypeBinding((ConstraintLayout) rootView, firstBtn, secondBtn);
    }
    // getResourceName gives the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
