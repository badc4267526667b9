/*
 * Binds the su_dialog_arena_interrupt layout, a FrameLayout root holding a content text view and a
 * sureAction text view. inflate builds the tree from the resource and gives its root to bind. bind
 * finds both text views in order and returns them together with the root, or throws naming the
 * first one that is absent.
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

public final class SuDialogArenaInterruptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView sureAction;

  private SuDialogArenaInterruptBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull TextView sureAction) {
    this.rootView = rootView;
    this.content = content;
    this.sureAction = sureAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogArenaInterruptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogArenaInterruptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params; the root is added to it
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.su_dialog_arena_interrupt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogArenaInterruptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is searched before sureAction; if content is missing, sureAction is never looked
      // up and the error names content.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sureAction;
      TextView sureAction = ViewBindings.findChildViewById(rootView, id);
      if (sureAction == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a FrameLayout.
      return new SuDialogArenaInterruptBinding((FrameLayout) rootView, content, sureAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
