/*
 * Wraps the bus_item_dialog_challenge_waiting_card layout in typed references: a FrameLayout root
 * holding an empty View, a waiting TextView inside a ConstraintLayout, and a GifImageView from the
 * imported gif library. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or call bind directly on a view that already holds this
 * layout. bind resolves every child before the constructor runs, so a built binding never holds a
 * null field. If a lookup fails, bind throws an exception naming the missing ID.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

import pl.droidsonroids.gif.GifImageView;

public final class BusItemDialogChallengeWaitingCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View busDCEmptyView;

  @NonNull
  public final TextView busDCWaitingContent;

  @NonNull
  public final ConstraintLayout busDCWaitingContentRoot;

  @NonNull
  public final GifImageView busDCWaitingIcon;

  private BusItemDialogChallengeWaitingCardBinding(@NonNull FrameLayout rootView,
      @NonNull View busDCEmptyView, @NonNull TextView busDCWaitingContent,
      @NonNull ConstraintLayout busDCWaitingContentRoot, @NonNull GifImageView busDCWaitingIcon) {
    this.rootView = rootView;
    this.busDCEmptyView = busDCEmptyView;
    this.busDCWaitingContent = busDCWaitingContent;
    this.busDCWaitingContentRoot = busDCWaitingContentRoot;
    this.busDCWaitingIcon = busDCWaitingIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemDialogChallengeWaitingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied and the returned tree stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemDialogChallengeWaitingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here.
    // Attachment happens separately below, so a true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bus_item_dialog_challenge_waiting_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemDialogChallengeWaitingCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its resource ID into id before searching, so a null result breaks out with
    // id naming exactly that view. Lookups stop at the first miss: if busDCEmptyView is found but
    // busDCWaitingContent is not, the error names busDCWaitingContent and the remaining two views
    // are never searched.
    missingId: {
      id = R.id.busDCEmptyView;
      View busDCEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (busDCEmptyView == null) {
        break missingId;
      }

      id = R.id.busDCWaitingContent;
      TextView busDCWaitingContent = ViewBindings.findChildViewById(rootView, id);
      if (busDCWaitingContent == null) {
        break missingId;
      }

      id = R.id.busDCWaitingContentRoot;
      ConstraintLayout busDCWaitingContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (busDCWaitingContentRoot == null) {
        break missingId;
      }

      id = R.id.busDCWaitingIcon;
      GifImageView busDCWaitingIcon = ViewBindings.findChildViewById(rootView, id);
      if (busDCWaitingIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new BusItemDialogChallengeWaitingCardBinding((FrameLayout) rootView, busDCEmptyView,
          busDCWaitingContent, busDCWaitingContentRoot, busDCWaitingIcon);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
