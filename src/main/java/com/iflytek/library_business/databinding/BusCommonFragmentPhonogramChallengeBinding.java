/*
 * Binds the bus_common_fragment_phonogram_challenge layout and exposes six of its views as final
 * fields: a bottom ConstraintLayout, a hint TextView, a ProgressBar, a MaterialCardView, a
 * RecyclerView and a StatusSingleButton. inflate builds the tree and passes its root to bind. bind
 * looks up the six children in a fixed order and throws a NullPointerException carrying the
 * resource name of the first one absent. The root is kept private and returned by getRoot.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;

public final class BusCommonFragmentPhonogramChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final TextView cpcHintTv;

  @NonNull
  public final ProgressBar cpcProgressBar;

  /**
   * Looked up independently of cpcProgressBar. bind checks only that both ids exist, not which
   * view contains which.
   */
  @NonNull
  public final MaterialCardView cpcProgressRoot;

  @NonNull
  public final RecyclerView cpcRv;

  /**
   * The view under this id must be a StatusSingleButton. findChildViewById returns it unchecked,
   * so a different class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final StatusSingleButton singleStateBtn;

  private BusCommonFragmentPhonogramChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomRoot, @NonNull TextView cpcHintTv,
      @NonNull ProgressBar cpcProgressBar, @NonNull MaterialCardView cpcProgressRoot,
      @NonNull RecyclerView cpcRv, @NonNull StatusSingleButton singleStateBtn) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.cpcHintTv = cpcHintTv;
    this.cpcProgressBar = cpcProgressBar;
    this.cpcProgressRoot = cpcProgressRoot;
    this.cpcRv = cpcRv;
    this.singleStateBtn = singleStateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusCommonFragmentPhonogramChallengeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with a null parent and no attaching, the root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonFragmentPhonogramChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_common_fragment_phonogram_challenge, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonFragmentPhonogramChallengeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order decides the reported id: with cpcRv and singleStateBtn both absent, cpcRv is named.
    missingId: {
      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.cpcHintTv;
      TextView cpcHintTv = ViewBindings.findChildViewById(rootView, id);
      if (cpcHintTv == null) {
        break missingId;
      }

      id = R.id.cpcProgressBar;
      ProgressBar cpcProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cpcProgressBar == null) {
        break missingId;
      }

      id = R.id.cpcProgressRoot;
      MaterialCardView cpcProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (cpcProgressRoot == null) {
        break missingId;
      }

      id = R.id.cpcRv;
      RecyclerView cpcRv = ViewBindings.findChildViewById(rootView, id);
      if (cpcRv == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new BusCommonFragmentPhonogramChallengeBinding((ConstraintLayout) rootView, bottomRoot,
          cpcHintTv, cpcProgressBar, cpcProgressRoot, cpcRv, singleStateBtn);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // absent view rather than giving its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
