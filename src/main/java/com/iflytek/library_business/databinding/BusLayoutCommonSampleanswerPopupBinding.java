/*
 * Holds typed references to a sample-answer popup with a default page, an expanded page and a
 * packed text. bind walks six required views in order and reports the first one that is missing.
 * sampleAnswerRoot is not looked up but is the root itself, so getRoot() and sampleAnswerRoot
 * return the same ConstraintLayout. Callers switch between the default, expanded and packed states
 * through these fields; this code sets no visibility itself.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusLayoutCommonSampleanswerPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 默认页面
   */
  @NonNull
  public final ConstraintLayout saDefaultRoot;

  /**
   * Same object as the private root, assigned from the cast in bind and never from an id lookup.
   */
  @NonNull
  public final ConstraintLayout sampleAnswerRoot;

  /**
   * 范答内容
   */
  @NonNull
  public final TextView sampleAnswersExpandContentTv;

  /**
   * 范答序号
   */
  @NonNull
  public final TextView sampleAnswersExpandIndexTv;

  /**
   * Inner container of the expanded page, typed LinearLayout; if the layout puts this id on
   * another view type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout sampleAnswersExpandInnerRoot;

  /**
   * 展开页面
   */
  @NonNull
  public final FrameLayout sampleAnswersExpandRoot;

  /**
   * 收起布局
   */
  @NonNull
  public final TextView sampleAnswersPackedRoot;

  private BusLayoutCommonSampleanswerPopupBinding(@NonNull ConstraintLayout rootView,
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
  public static BusLayoutCommonSampleanswerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonSampleanswerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_layout_common_sampleanswer_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonSampleanswerPopupBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id in the order below is the one reported; ids after it are never looked
    // up.
    missingId: {
      id = R.id.saDefaultRoot;
      ConstraintLayout saDefaultRoot = ViewBindings.findChildViewById(rootView, id);
      if (saDefaultRoot == null) {
        break missingId;
      }

      // No lookup is needed since the root is this view; the cast fails if the layout's root is
      // not a ConstraintLayout, before the later children are checked.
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

      // The root is passed twice, once as the binding root and once as sampleAnswerRoot.
      return new BusLayoutCommonSampleanswerPopupBinding((ConstraintLayout) rootView, saDefaultRoot,
          sampleAnswerRoot, sampleAnswersExpandContentTv, sampleAnswersExpandIndexTv,
          sampleAnswersExpandInnerRoot, sampleAnswersExpandRoot, sampleAnswersPackedRoot);
    }
    // getResourceName yields the package-qualified name of the last id tried, which is the one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
