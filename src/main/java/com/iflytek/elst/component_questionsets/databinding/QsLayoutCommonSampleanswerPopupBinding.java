/*
 * Binds the sample-answer popup layout by inflating qs_layout_common_sampleanswer_popup, or by
 * taking an already inflated tree, then finding each required child by id and returning one object
 * whose final fields hold those views. Both inflate overloads end in bind, so every instance
 * passes the same id checks. bind looks the children up in a fixed order and throws on the first
 * one it cannot find, so a caller never receives a partly filled binding.
 */
package com.iflytek.elst.component_questionsets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.R;

public final class QsLayoutCommonSampleanswerPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout saDefaultRoot;

  @NonNull
  public final ConstraintLayout sampleAnswerRoot;

  @NonNull
  public final TextView sampleAnswersExpandContentTv;

  @NonNull
  public final TextView sampleAnswersExpandIndexTv;

  @NonNull
  public final LinearLayout sampleAnswersExpandInnerRoot;

  @NonNull
  public final FrameLayout sampleAnswersExpandRoot;

  @NonNull
  public final TextView sampleAnswersPackedRoot;

  private QsLayoutCommonSampleanswerPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout saDefaultRoot, @NonNull ConstraintLayout sampleAnswerRoot,
      @NonNull TextView sampleAnswersExpandContentTv, @NonNull TextView sampleAnswersExpandIndexTv,
      @NonNull LinearLayout sampleAnswersExpandInnerRoot,
      @NonNull FrameLayout sampleAnswersExpandRoot, @NonNull TextView sampleAnswersPackedRoot) {
    this.rootView = rootView;
    this.saDefaultRoot = saDefaultRoot;
    this.sampleAnswerRoot = sampleAnswerRoot;
    this.sampleAnswersExpandContentTv = sampleAnswersExpandContentTv;
    this.sampleAnswersExpandIndexTv = sampleAnswersExpandIndexTv;
    this.sampleAnswersExpandInnerRoot = sampleAnswersExpandInnerRoot;
    this.sampleAnswersExpandRoot = sampleAnswersExpandRoot;
    this.sampleAnswersPackedRoot = sampleAnswersPackedRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsLayoutCommonSampleanswerPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsLayoutCommonSampleanswerPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that parent type, while
    // false keeps the root detached; attaching, when asked for, is done by the addView below,
    // before bind checks the children.
    View root = inflater.inflate(R.layout.qs_layout_common_sampleanswer_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsLayoutCommonSampleanswerPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block, so
    // the code after it still holds the id that failed; for example, if saDefaultRoot is found but
    // sampleAnswersExpandContentTv is not, id is R.id.sampleAnswersExpandContentTv at the throw.
    missingId: {
      id = R.id.saDefaultRoot;
      ConstraintLayout saDefaultRoot = ViewBindings.findChildViewById(rootView, id);
      if (saDefaultRoot == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by a cast; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout sampleAnswerRoot = (ConstraintLayout) rootView;

      id = R.id.sampleAnswersExpandContentTv;
      TextView sampleAnswersExpandContentTv = ViewBindings.findChildViewById(rootView, id);
      if (sampleAnswersExpandContentTv == null) {
        break missingId;
      }

      id = R.id.sampleAnswersExpandIndexTv;
      TextView sampleAnswersExpandIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (sampleAnswersExpandIndexTv == null) {
        break missingId;
      }

      id = R.id.sampleAnswersExpandInnerRoot;
      LinearLayout sampleAnswersExpandInnerRoot = ViewBindings.findChildViewById(rootView, id);
      if (sampleAnswersExpandInnerRoot == null) {
        break missingId;
      }

      id = R.id.sampleAnswersExpandRoot;
      FrameLayout sampleAnswersExpandRoot = ViewBindings.findChildViewById(rootView, id);
      if (sampleAnswersExpandRoot == null) {
        break missingId;
      }

      id = R.id.sampleAnswersPackedRoot;
      TextView sampleAnswersPackedRoot = ViewBindings.findChildViewById(rootView, id);
      if (sampleAnswersPackedRoot == null) {
        break missingId;
      }

      return new QsLayoutCommonSampleanswerPopupBinding((ConstraintLayout) rootView, saDefaultRoot,
          sampleAnswerRoot, sampleAnswersExpandContentTv, sampleAnswersExpandIndexTv,
          sampleAnswersExpandInnerRoot, sampleAnswersExpandRoot, sampleAnswersPackedRoot);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
