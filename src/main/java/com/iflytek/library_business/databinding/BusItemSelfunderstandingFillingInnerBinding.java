/*
 * Binds the bus_item_selfunderstanding_filling_inner layout: an inner ConstraintLayout, an
 * EditText and a question text. inflate builds the tree and hands it to bind. bind checks
 * editTextRoot, sufInnerEt and sufInnerQuestionTv in that order and constructs the binding only
 * when all three exist. Otherwise it throws with the missing view's resource name.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemSelfunderstandingFillingInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root and separate from rootView; getRoot returns the outer
   * one.
   */
  @NonNull
  public final ConstraintLayout editTextRoot;

  @NonNull
  public final EditText sufInnerEt;

  @NonNull
  public final TextView sufInnerQuestionTv;

  private BusItemSelfunderstandingFillingInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editTextRoot, @NonNull EditText sufInnerEt,
      @NonNull TextView sufInnerQuestionTv) {
    this.rootView = rootView;
    this.editTextRoot = editTextRoot;
    this.sufInnerEt = sufInnerEt;
    this.sufInnerQuestionTv = sufInnerQuestionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemSelfunderstandingFillingInnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemSelfunderstandingFillingInnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the value returned is the layout's root, not parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.bus_item_selfunderstanding_filling_inner, parent, false);
    if (attachToParent) {
      // Must not be reached with a null parent, since attachToParent true calls addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemSelfunderstandingFillingInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // editTextRoot is checked first, so if it is missing the error names it even when the later
      // views are missing too.
      id = R.id.editTextRoot;
      ConstraintLayout editTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (editTextRoot == null) {
        break missingId;
      }

      id = R.id.sufInnerEt;
      EditText sufInnerEt = ViewBindings.findChildViewById(rootView, id);
      if (sufInnerEt == null) {
        break missingId;
      }

      id = R.id.sufInnerQuestionTv;
      TextView sufInnerQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (sufInnerQuestionTv == null) {
        break missingId;
      }

      // Casts the outer root to ConstraintLayout; editTextRoot is passed separately and is not the
      // same view.
      return new BusItemSelfunderstandingFillingInnerBinding((ConstraintLayout) rootView,
          editTextRoot, sufInnerEt, sufInnerQuestionTv);
    }
    // Example: a missing EditText leaves id at R.id.sufInnerEt, and the message ends in
    // ":id/sufInnerEt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
