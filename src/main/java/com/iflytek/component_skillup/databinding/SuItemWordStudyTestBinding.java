/*
 * Gives a ConstraintLayout-rooted row nine required children: seven TextViews and two ImageViews.
 * bind checks them one by one in alphabetical order of their names. It records each id before its
 * lookup, so a failure reports the view that stopped the chain. The public fields are final and
 * set only from non-null lookups, so a binding either holds every view or is never created.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemWordStudyTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emendBtn;

  @NonNull
  public final ImageView emendTipIv;

  @NonNull
  public final TextView prepareBtn;

  @NonNull
  public final TextView testBtn;

  @NonNull
  public final TextView testNameTv;

  @NonNull
  public final ImageView testTipIv;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timePublishTv;

  @NonNull
  public final TextView timeStartTv;

  /**
   * Private: instances come only from bind, which passes every child after confirming it is
   * non-null.
   */
  private SuItemWordStudyTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emendBtn,
      @NonNull ImageView emendTipIv, @NonNull TextView prepareBtn, @NonNull TextView testBtn,
      @NonNull TextView testNameTv, @NonNull ImageView testTipIv, @NonNull TextView timeEndTv,
      @NonNull TextView timePublishTv, @NonNull TextView timeStartTv) {
    this.rootView = rootView;
    this.emendBtn = emendBtn;
    this.emendTipIv = emendTipIv;
    this.prepareBtn = prepareBtn;
    this.testBtn = testBtn;
    this.testNameTv = testNameTv;
    this.testTipIv = testTipIv;
    this.timeEndTv = timeEndTv;
    this.timePublishTv = timePublishTv;
    this.timeStartTv = timeStartTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemWordStudyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemWordStudyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_item_word_study_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemWordStudyTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup; that ordering is what lets the code after the labelled
      // block name the right view.
      id = R.id.emendBtn;
      TextView emendBtn = ViewBindings.findChildViewById(rootView, id);
      if (emendBtn == null) {
        break missingId;
      }

      id = R.id.emendTipIv;
      ImageView emendTipIv = ViewBindings.findChildViewById(rootView, id);
      if (emendTipIv == null) {
        break missingId;
      }

      id = R.id.prepareBtn;
      TextView prepareBtn = ViewBindings.findChildViewById(rootView, id);
      if (prepareBtn == null) {
        break missingId;
      }

      // Example: if testBtn and timeEndTv are both absent, the chain breaks here with id set to
      // R.id.testBtn. timeEndTv is never looked up, so the message names only testBtn.
      id = R.id.testBtn;
      TextView testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.testNameTv;
      TextView testNameTv = ViewBindings.findChildViewById(rootView, id);
      if (testNameTv == null) {
        break missingId;
      }

      id = R.id.testTipIv;
      ImageView testTipIv = ViewBindings.findChildViewById(rootView, id);
      if (testTipIv == null) {
        break missingId;
      }

      id = R.id.timeEndTv;
      TextView timeEndTv = ViewBindings.findChildViewById(rootView, id);
      if (timeEndTv == null) {
        break missingId;
      }

      id = R.id.timePublishTv;
      TextView timePublishTv = ViewBindings.findChildViewById(rootView, id);
      if (timePublishTv == null) {
        break missingId;
      }

      id = R.id.timeStartTv;
      TextView timeStartTv = ViewBindings.findChildViewById(rootView, id);
      if (timeStartTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new SuItemWordStudyTestBinding((ConstraintLayout) rootView, emendBtn, emendTipIv,
          prepareBtn, testBtn, testNameTv, testTipIv, timeEndTv, timePublishTv, timeStartTv);
    }
    // The id still holds the last value assigned before the break, which is the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
