/*
 * Gives typed access to the reader_dialog_stage_test_result layout, a ConstraintLayout root
 * holding two AppCompatButtons and two AppCompatTextViews. inflate builds the tree from the layout
 * resource and passes its root to bind. bind requires btnAgain, btnFinish, stageLevel and title,
 * in that order, and returns a binding holding them or throws naming the first one missing.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

/**
 * A final class with final fields, so a binding always refers to the views it was created with.
 */
public final class ReaderDialogStageTestResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAgain;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final AppCompatTextView stageLevel;

  @NonNull
  public final AppCompatTextView title;

  private ReaderDialogStageTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAgain, @NonNull AppCompatButton btnFinish,
      @NonNull AppCompatTextView stageLevel, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnFinish = btnFinish;
    this.stageLevel = stageLevel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderDialogStageTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderDialogStageTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params here; the addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reader_dialog_stage_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderDialogStageTestResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnAgain;
      AppCompatButton btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.stageLevel;
      AppCompatTextView stageLevel = ViewBindings.findChildViewById(rootView, id);
      if (stageLevel == null) {
        break missingId;
      }

      // id is updated before each lookup, so after a break it still names the view that failed; if
      // only this last lookup returns null, it holds R.id.title.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ReaderDialogStageTestResultBinding((ConstraintLayout) rootView, btnAgain,
          btnFinish, stageLevel, title);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // resource instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
