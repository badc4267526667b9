/*
 * Binds an input-box layout: a ConstraintLayout holding an edit field and a submit text view.
 * inflate creates the view and delegates to bind. bind looks up the children by id in a fixed
 * order, inputEdit then submitBtn, and builds the binding only once both are found; the first
 * missing one ends the lookup with a NullPointerException naming that id's resource.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.iflytek.library_business.R;

public final class BusWidgetCommonInputboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final TextView submitBtn;

  private BusWidgetCommonInputboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputEdit, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusWidgetCommonInputboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusWidgetCommonInputboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent. parent
    // must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.bus_widget_common_inputbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusWidgetCommonInputboxBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.inputEdit;
      // findChildViewById searches rootView's descendants and yields null, rather than throwing,
      // when the id is absent; that null drives the break below.
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // after both lookups have succeeded.
      return new BusWidgetCommonInputboxBinding((ConstraintLayout) rootView, inputEdit, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
