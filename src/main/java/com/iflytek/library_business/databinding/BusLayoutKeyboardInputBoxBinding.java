/*
 * Gives typed access to bus_layout_keyboard_input_box: a ConstraintLayout root with a
 * TextInputEditText kibInputBox and a TextView kibOkBtn. inflate creates the tree and hands it to
 * bind, which finds both children or throws, naming the first one missing.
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

public final class BusLayoutKeyboardInputBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a Material text field. A view of another class registered under this id makes bind
   * fail with ClassCastException at the assignment.
   */
  @NonNull
  public final TextInputEditText kibInputBox;

  @NonNull
  public final TextView kibOkBtn;

  private BusLayoutKeyboardInputBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText kibInputBox, @NonNull TextView kibOkBtn) {
    this.rootView = rootView;
    this.kibInputBox = kibInputBox;
    this.kibOkBtn = kibOkBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutKeyboardInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutKeyboardInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the ConstraintLayout. Attaching is done by hand
    // when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bus_layout_keyboard_input_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutKeyboardInputBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // kibInputBox is checked before kibOkBtn, so if both are absent the message names kibInputBox.
    missingId: {
      id = R.id.kibInputBox;
      TextInputEditText kibInputBox = ViewBindings.findChildViewById(rootView, id);
      if (kibInputBox == null) {
        break missingId;
      }

      id = R.id.kibOkBtn;
      TextView kibOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (kibOkBtn == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here,
      // even after both children were found.
      return new BusLayoutKeyboardInputBoxBinding((ConstraintLayout) rootView, kibInputBox,
          kibOkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
