/*
 * Exposes the three TextViews of the su_dialog_arena_net_error layout under a FrameLayout root.
 * Both inflate overloads inflate without attaching, optionally add the root to the parent, and
 * hand it to bind. bind finds each child by id in the fixed order content, quitAction,
 * tryAgainBtn. The first absent id stops the search and is thrown as a NullPointerException with
 * its resource name.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuDialogArenaNetErrorBinding implements ViewBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView quitAction;

  @NonNull
  public final TextView tryAgainBtn;

  @NonNull
  private final FrameLayout rootView;

  private SuDialogArenaNetErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull TextView quitAction, @NonNull TextView tryAgainBtn) {
    this.rootView = rootView;
    this.content = content;
    this.quitAction = quitAction;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogArenaNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is given no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogArenaNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_dialog_arena_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogArenaNetErrorBinding bind(@NonNull View rootView) {
    // A missing required view ends the lookup with its id.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // id is set before each lookup so that, on a break, it names the view not found. For
      // example, with quitAction absent the block exits at this second step and tryAgainBtn is
      // never searched.
      id = R.id.quitAction;
      TextView quitAction = ViewBindings.findChildViewById(rootView, id);
      if (quitAction == null) {
        break missingId;
      }

      id = R.id.tryAgainBtn;
      TextView tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type shows up as
      // ClassCastException only when every id exists.
      return new SuDialogArenaNetErrorBinding((FrameLayout) rootView, content, quitAction,
          tryAgainBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
