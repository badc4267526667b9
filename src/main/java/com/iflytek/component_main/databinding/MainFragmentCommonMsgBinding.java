/*
 * Maps the common message fragment layout to typed fields: a RecyclerView, a bottomBanner
 * ConstraintLayout, an ImageView and two TextViews. inflate builds
 * R.layout.main_fragment_common_msg and passes the tree to bind. bind resolves all five children
 * by ID and builds the instance only when every one is present. A tree lacking any of them makes
 * bind throw NullPointerException with that ID's resource name.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainFragmentCommonMsgBinding implements ViewBinding {
  /**
   * The outermost view, returned by getRoot and distinct from bottomBanner even though both are
   * ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBanner;

  @NonNull
  public final ImageView bottomCheckBox;

  @NonNull
  public final TextView bottomCheckTv;

  @NonNull
  public final TextView bottomDelete;

  @NonNull
  public final RecyclerView msgCommonRv;

  /**
   * Only reachable from bind, after every argument has been checked against null.
   */
  private MainFragmentCommonMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBanner, @NonNull ImageView bottomCheckBox,
      @NonNull TextView bottomCheckTv, @NonNull TextView bottomDelete,
      @NonNull RecyclerView msgCommonRv) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.bottomCheckBox = bottomCheckBox;
    this.bottomCheckTv = bottomCheckTv;
    this.bottomDelete = bottomDelete;
    this.msgCommonRv = msgCommonRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static MainFragmentCommonMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root, then attaches it
   * manually; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static MainFragmentCommonMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_common_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCommonMsgBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the error.
    int id;
    // The lookups run in a fixed order; the first absent child ends the block, leaving id set to
    // that child's ID.
    missingId: {
      id = R.id.bottomBanner;
      ConstraintLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.bottomCheckBox;
      ImageView bottomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheckBox == null) {
        break missingId;
      }

      id = R.id.bottomCheckTv;
      TextView bottomCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheckTv == null) {
        break missingId;
      }

      id = R.id.bottomDelete;
      TextView bottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelete == null) {
        break missingId;
      }

      id = R.id.msgCommonRv;
      RecyclerView msgCommonRv = ViewBindings.findChildViewById(rootView, id);
      if (msgCommonRv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new MainFragmentCommonMsgBinding((ConstraintLayout) rootView, bottomBanner,
          bottomCheckBox, bottomCheckTv, bottomDelete, msgCommonRv);
    }
    // For an absent msgCommonRv the message ends with a resource name like package:id/msgCommonRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
