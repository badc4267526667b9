/*
 * Gives typed access to the bus_fragment_common_dialogchallenge layout: a ConstraintLayout root
 * with a count TextView, a bottom ConstraintLayout, a RecyclerView and a StatusSingleButton. Both
 * inflate overloads end in bind, the only path to the private constructor. An instance therefore
 * exists only when all four children were found under the root.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;

public final class BusFragmentCommonDialogchallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomCountTv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final RecyclerView busDCRv;

  @NonNull
  public final StatusSingleButton singleStateBtn;

  private BusFragmentCommonDialogchallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomCountTv, @NonNull ConstraintLayout bottomRoot,
      @NonNull RecyclerView busDCRv, @NonNull StatusSingleButton singleStateBtn) {
    this.rootView = rootView;
    this.bottomCountTv = bottomCountTv;
    this.bottomRoot = bottomRoot;
    this.busDCRv = busDCRv;
    this.singleStateBtn = singleStateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonDialogchallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonDialogchallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate, which would then return parent. The root is
    // attached afterwards instead, and that branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.bus_fragment_common_dialogchallenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonDialogchallengeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks on null, so the throw after the block names the first
    // absent view in the order bottomCountTv, bottomRoot, busDCRv, singleStateBtn.
    missingId: {
      id = R.id.bottomCountTv;
      TextView bottomCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCountTv == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.busDCRv;
      RecyclerView busDCRv = ViewBindings.findChildViewById(rootView, id);
      if (busDCRv == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new BusFragmentCommonDialogchallengeBinding((ConstraintLayout) rootView, bottomCountTv,
          bottomRoot, busDCRv, singleStateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
