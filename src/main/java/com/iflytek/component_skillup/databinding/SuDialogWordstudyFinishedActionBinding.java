/*
 * Gives typed access to the views of the su_dialog_wordstudy_finished_action layout: a FrameLayout
 * root with two MaterialButtons and a TextView. inflate builds the tree and passes its root to
 * bind. bind finds the three children by id and throws a NullPointerException naming the first one
 * it can't find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_skillup.R;

public final class SuDialogWordstudyFinishedActionBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, and it has no public field of its own; callers reach it only
   * through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.btn_exam: the field name is camel case while the layout id keeps its
   * underscore, so searching the layout for btnExam finds nothing.
   */
  @NonNull
  public final MaterialButton btnExam;

  @NonNull
  public final MaterialButton onceAgain;

  @NonNull
  public final TextView title;

  private SuDialogWordstudyFinishedActionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnExam, @NonNull MaterialButton onceAgain, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnExam = btnExam;
    this.onceAgain = onceAgain;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogWordstudyFinishedActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and does no attaching; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogWordstudyFinishedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.su_dialog_wordstudy_finished_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogWordstudyFinishedActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks btn_exam, onceAgain and then title; id always holds the one being searched, so the
    // exception names the first missing view.
    missingId: {
      id = R.id.btn_exam;
      MaterialButton btnExam = ViewBindings.findChildViewById(rootView, id);
      if (btnExam == null) {
        break missingId;
      }

      id = R.id.onceAgain;
      MaterialButton onceAgain = ViewBindings.findChildViewById(rootView, id);
      if (onceAgain == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root isn't a FrameLayout.
      return new SuDialogWordstudyFinishedActionBinding((FrameLayout) rootView, btnExam, onceAgain,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
