/*
 * Binds the views of the bus_fragment_common_flow layout to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload creates the layout and passes the result
 * to bind. bind looks up each required child by id and builds an instance rooted at a
 * ConstraintLayout only when all eight are found. A missing child stops the lookup and raises a
 * NullPointerException that names that id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;

public final class BusFragmentCommonFlowBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the passed view to ConstraintLayout, so a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final Group busJumpGroup;

  @NonNull
  public final ImageView busLast;

  @NonNull
  public final ImageView busNext;

  @NonNull
  public final FrameLayout flowContainer;

  @NonNull
  public final StatusSingleButton singleStateBtn;

  @NonNull
  public final TextView tvJump;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private BusFragmentCommonFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull Group busJumpGroup, @NonNull ImageView busLast, @NonNull ImageView busNext,
      @NonNull FrameLayout flowContainer, @NonNull StatusSingleButton singleStateBtn,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.busJumpGroup = busJumpGroup;
    this.busLast = busLast;
    this.busNext = busNext;
    this.flowContainer = flowContainer;
    this.singleStateBtn = singleStateBtn;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root: with no parent, the inflater has nothing to derive layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, and the view is added below instead, while the
    // parent still supplies the root's layout params. If attachToParent is true, the parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.bus_fragment_common_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonFlowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first missing view. For
    // example, if busLast and tvJump are both absent, the message names busLast, because it is
    // checked fourth and tvJump last.
    missingId: {
      id = R.id.audioSpeedRateIv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this id.
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.busJumpGroup;
      Group busJumpGroup = ViewBindings.findChildViewById(rootView, id);
      if (busJumpGroup == null) {
        break missingId;
      }

      id = R.id.busLast;
      ImageView busLast = ViewBindings.findChildViewById(rootView, id);
      if (busLast == null) {
        break missingId;
      }

      id = R.id.busNext;
      ImageView busNext = ViewBindings.findChildViewById(rootView, id);
      if (busNext == null) {
        break missingId;
      }

      id = R.id.flowContainer;
      FrameLayout flowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowContainer == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      return new BusFragmentCommonFlowBinding((ConstraintLayout) rootView, audioSpeedRateIv,
          bottomRoot, busJumpGroup, busLast, busNext, flowContainer, singleStateBtn, tvJump);
    }
    // getResourceName turns the int id into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
