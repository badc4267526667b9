/*
 * Wraps one inflated view tree and keeps typed references to five of its descendant views, so
 * callers avoid repeated id lookups. Both inflate overloads build the tree from
 * su_fragment_phonogram_preview_second and pass it to bind. bind resolves every required child by
 * id and calls the private constructor only when all of them are found. Otherwise it throws,
 * naming the id that failed. An instance never changes after construction and refers only to the
 * tree it was bound to.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.iflytek.component_skillup.R;

public final class SuFragmentPhonogramPreviewSecondBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the supplied view to ConstraintLayout, so a
   * root of any other class ends in ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout phVideoContentRoot;

  @NonNull
  public final TextView phVideoInstructionTv;

  @NonNull
  public final ImageView phVideoStart;

  @NonNull
  public final TextView phVideoTitle;

  @NonNull
  public final PlayerView playerView;

  private SuFragmentPhonogramPreviewSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout phVideoContentRoot, @NonNull TextView phVideoInstructionTv,
      @NonNull ImageView phVideoStart, @NonNull TextView phVideoTitle,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.phVideoContentRoot = phVideoContentRoot;
    this.phVideoInstructionTv = phVideoInstructionTv;
    this.phVideoStart = phVideoStart;
    this.phVideoTitle = phVideoTitle;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentPhonogramPreviewSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, so the caller must place getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentPhonogramPreviewSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params suited to it. Attaching is
    // done separately below, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.su_fragment_phonogram_preview_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentPhonogramPreviewSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first miss stops the search. For example, if
      // phVideoStart and playerView are both absent, the break happens while id holds
      // phVideoStart, and only that id is reported.
      id = R.id.phVideoContentRoot;
      ConstraintLayout phVideoContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (phVideoContentRoot == null) {
        break missingId;
      }

      id = R.id.phVideoInstructionTv;
      TextView phVideoInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (phVideoInstructionTv == null) {
        break missingId;
      }

      id = R.id.phVideoStart;
      ImageView phVideoStart = ViewBindings.findChildViewById(rootView, id);
      if (phVideoStart == null) {
        break missingId;
      }

      id = R.id.phVideoTitle;
      TextView phVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (phVideoTitle == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new SuFragmentPhonogramPreviewSecondBinding((ConstraintLayout) rootView,
          phVideoContentRoot, phVideoInstructionTv, phVideoStart, phVideoTitle, playerView);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
