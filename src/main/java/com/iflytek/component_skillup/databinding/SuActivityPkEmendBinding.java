/*
 * Binds the views of the su_activity_pk_emend layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind, or a
 * caller passes an already inflated root to bind directly. bind looks up ten child views by id in
 * a fixed order, stops at the first absent one and throws with its resource name, and otherwise
 * builds the instance through the private constructor. All fields are final, so a binding refers
 * to the same views for its whole lifetime.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.iflytek.component_skillup.R;

public final class SuActivityPkEmendBinding implements ViewBinding {
  /**
   * The layout's own outermost view. bind casts the passed root to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before this is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emendContainer;

  @NonNull
  public final LinearProgressIndicator emendProgressBar;

  @NonNull
  public final TextView emendTipTv;

  @NonNull
  public final ConstraintLayout initRoot;

  @NonNull
  public final ImageView resultIv;

  @NonNull
  public final TextView resultTipTv;

  @NonNull
  public final ImageView returnIv;

  @NonNull
  public final ImageView sinAvatarIv;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Private so that only bind creates instances, which it does only after every lookup has
   * returned a non-null view.
   */
  private SuActivityPkEmendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emendContainer, @NonNull LinearProgressIndicator emendProgressBar,
      @NonNull TextView emendTipTv, @NonNull ConstraintLayout initRoot,
      @NonNull ImageView resultIv, @NonNull TextView resultTipTv, @NonNull ImageView returnIv,
      @NonNull ImageView sinAvatarIv, @NonNull TextView startBtn, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.emendContainer = emendContainer;
    this.emendProgressBar = emendProgressBar;
    this.emendTipTv = emendTipTv;
    this.initRoot = initRoot;
    this.resultIv = resultIv;
    this.resultTipTv = resultTipTv;
    this.returnIv = returnIv;
    this.sinAvatarIv = sinAvatarIv;
    this.startBtn = startBtn;
    this.topTitleTv = topTitleTv;
  }

  /**
   * Returns the root passed to bind, not any parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static SuActivityPkEmendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPkEmendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the call returns the layout's root rather
    // than the parent, which is what bind needs. The explicit addView then does the attaching, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.su_activity_pk_emend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPkEmendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emendContainer;
      FrameLayout emendContainer = ViewBindings.findChildViewById(rootView, id);
      if (emendContainer == null) {
        break missingId;
      }

      id = R.id.emendProgressBar;
      LinearProgressIndicator emendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (emendProgressBar == null) {
        break missingId;
      }

      id = R.id.emendTipTv;
      TextView emendTipTv = ViewBindings.findChildViewById(rootView, id);
      if (emendTipTv == null) {
        break missingId;
      }

      id = R.id.initRoot;
      ConstraintLayout initRoot = ViewBindings.findChildViewById(rootView, id);
      if (initRoot == null) {
        break missingId;
      }

      id = R.id.resultIv;
      ImageView resultIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      id = R.id.resultTipTv;
      TextView resultTipTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTipTv == null) {
        break missingId;
      }

      id = R.id.returnIv;
      ImageView returnIv = ViewBindings.findChildViewById(rootView, id);
      if (returnIv == null) {
        break missingId;
      }

      id = R.id.sinAvatarIv;
      ImageView sinAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (sinAvatarIv == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.topTitleTv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      return new SuActivityPkEmendBinding((ConstraintLayout) rootView, emendContainer,
          emendProgressBar, emendTipTv, initRoot, resultIv, resultTipTv, returnIv, sinAvatarIv,
          startBtn, topTitleTv);
    }
    // Runs only after a break. The name has the form package:type/entry. For example, if both
    // emendTipTv and startBtn were absent, the lookups stop at emendTipTv because it is checked
    // first, and only that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
