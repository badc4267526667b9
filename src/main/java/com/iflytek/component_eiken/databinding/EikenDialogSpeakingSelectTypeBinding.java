/*
 * Binds a dialog layout holding two MaterialButtons, testType and trainType, under a
 * ConstraintLayout root. Callers get it from inflate, or from bind on a view they already have.
 * bind finds both buttons among the root's descendants and returns a binding with all three fields
 * fixed, or throws naming the first button not found.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_eiken.R;

public final class EikenDialogSpeakingSelectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton testType;

  @NonNull
  public final MaterialButton trainType;

  /**
   * Private: bind is the only place that builds an instance, so every instance has both buttons
   * non-null.
   */
  private EikenDialogSpeakingSelectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton testType, @NonNull MaterialButton trainType) {
    this.rootView = rootView;
    this.testType = testType;
    this.trainType = trainType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenDialogSpeakingSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenDialogSpeakingSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so the parent only sizes the root. The separate addView call is
    // what attaches it.
    View root = inflater.inflate(R.layout.eiken_dialog_speaking_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenDialogSpeakingSelectTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run testType first, then trainType. With both absent the message names testType,
      // and once testType is fixed the next run names trainType.
      id = R.id.testType;
      MaterialButton testType = ViewBindings.findChildViewById(rootView, id);
      if (testType == null) {
        break missingId;
      }

      id = R.id.trainType;
      MaterialButton trainType = ViewBindings.findChildViewById(rootView, id);
      if (trainType == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout's top view is of
      // another type.
      return new EikenDialogSpeakingSelectTypeBinding((ConstraintLayout) rootView, testType,
          trainType);
    }
    // id still holds the ID whose lookup failed, so the message pinpoints that single button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
