/*
 * Binds qs_layout_keyboard_floating, whose one required child is a StatusSingleAudioButton.
 * inflate builds the tree and hands it to bind, which finds the button by id and returns a holder
 * with the root and the button, or throws with the id's name if the button is absent.
 */
package com.iflytek.elst.component_questionsets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.R;
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleAudioButton;

public final class QsLayoutKeyboardFloatingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusSingleAudioButton singleStateBtn;

  private QsLayoutKeyboardFloatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusSingleAudioButton singleStateBtn) {
    this.rootView = rootView;
    this.singleStateBtn = singleStateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsLayoutKeyboardFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsLayoutKeyboardFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand through addView just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.qs_layout_keyboard_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsLayoutKeyboardFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // One lookup only: if it finds nothing, the break skips the return and reaches the throw with
    // id still set to R.id.singleStateBtn.
    missingId: {
      id = R.id.singleStateBtn;
      StatusSingleAudioButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new QsLayoutKeyboardFloatingBinding((ConstraintLayout) rootView, singleStateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
