/*
 * Binds the environment editing dialog layout, all inside one ConstraintLayout root: text fields
 * and input layouts for two URLs, an auto-complete selector, a save button, a constraint group and
 * two guidelines. `bind` looks up ten views by id in field order and throws a NullPointerException
 * naming the first missing one. containerRoot is taken from rootView itself rather than looked up,
 * so it and rootView refer to the same root view.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.iflytek.library_business.R;

public final class BusCommonDialogEnvEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText baseUrlEt;

  @NonNull
  public final TextInputLayout baseUrlLayout;

  /**
   * Same object as rootView and getRoot, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references;
   * those references are set in the layout, not here.
   */
  @NonNull
  public final Group editEnvGroup;

  @NonNull
  public final MaterialButton envSaveBtn;

  @NonNull
  public final TextInputLayout envSelectedLayout;

  @NonNull
  public final MaterialAutoCompleteTextView envSelectedMaterialTv;

  /**
   * Guidelines are invisible positioning aids, but they are still required, and a missing one
   * fails bind like any other view.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final TextInputEditText opsUrlEt;

  @NonNull
  public final TextInputLayout opsUrlLayout;

  /**
   * Called only from bind after all ten lookups succeeded, with containerRoot and rootView being
   * the same view.
   */
  private BusCommonDialogEnvEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText baseUrlEt, @NonNull TextInputLayout baseUrlLayout,
      @NonNull ConstraintLayout containerRoot, @NonNull Group editEnvGroup,
      @NonNull MaterialButton envSaveBtn, @NonNull TextInputLayout envSelectedLayout,
      @NonNull MaterialAutoCompleteTextView envSelectedMaterialTv, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull TextInputEditText opsUrlEt,
      @NonNull TextInputLayout opsUrlLayout) {
    this.rootView = rootView;
    this.baseUrlEt = baseUrlEt;
    this.baseUrlLayout = baseUrlLayout;
    this.containerRoot = containerRoot;
    this.editEnvGroup = editEnvGroup;
    this.envSaveBtn = envSaveBtn;
    this.envSelectedLayout = envSelectedLayout;
    this.envSelectedMaterialTv = envSelectedMaterialTv;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.opsUrlEt = opsUrlEt;
    this.opsUrlLayout = opsUrlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusCommonDialogEnvEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonDialogEnvEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root and not the parent; a true
    // attachToParent adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_common_dialog_env_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonDialogEnvEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order, so with several views missing the error names the earliest one
    // in this sequence.
    missingId: {
      id = R.id.baseUrlEt;
      TextInputEditText baseUrlEt = ViewBindings.findChildViewById(rootView, id);
      if (baseUrlEt == null) {
        break missingId;
      }

      id = R.id.baseUrlLayout;
      TextInputLayout baseUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseUrlLayout == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, because findChildViewById skips
      // rootView. No id is set here, so if this cast fails the ClassCastException comes before any
      // later lookup runs.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.editEnvGroup;
      Group editEnvGroup = ViewBindings.findChildViewById(rootView, id);
      if (editEnvGroup == null) {
        break missingId;
      }

      id = R.id.envSaveBtn;
      MaterialButton envSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (envSaveBtn == null) {
        break missingId;
      }

      id = R.id.envSelectedLayout;
      TextInputLayout envSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (envSelectedLayout == null) {
        break missingId;
      }

      id = R.id.envSelectedMaterialTv;
      // The auto-complete selector and its TextInputLayout are separate views with separate ids,
      // so either one can be the missing one reported.
      MaterialAutoCompleteTextView envSelectedMaterialTv = ViewBindings.findChildViewById(rootView, id);
      if (envSelectedMaterialTv == null) {
        break missingId;
      }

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

      id = R.id.opsUrlEt;
      TextInputEditText opsUrlEt = ViewBindings.findChildViewById(rootView, id);
      if (opsUrlEt == null) {
        break missingId;
      }

      id = R.id.opsUrlLayout;
      TextInputLayout opsUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (opsUrlLayout == null) {
        break missingId;
      }

      // This cast repeats the one taken for containerRoot and cannot fail once that one has
      // passed.
      return new BusCommonDialogEnvEditBinding((ConstraintLayout) rootView, baseUrlEt,
          baseUrlLayout, containerRoot, editEnvGroup, envSaveBtn, envSelectedLayout,
          envSelectedMaterialTv, guideLine1, guideLine2, opsUrlEt, opsUrlLayout);
    }
    // id names the view that was not found; containerRoot can never be the one reported, since it
    // has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
