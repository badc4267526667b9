/*
 * Binds a dialog layout rooted in a ConstraintLayout with two TextViews, content and okTv; inflate
 * feeds bind, which requires both children before it constructs the binding.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainActivityDialogForceOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView okTv;

  private MainActivityDialogForceOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView okTv) {
    this.rootView = rootView;
    this.content = content;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityDialogForceOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityDialogForceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root proper layout params; a true
    // attachToParent adds it below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_dialog_force_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityDialogForceOfflineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // content is checked first, so if both views are missing the message names content; the lookup
    // for okTv runs only after content is found.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // Both views were found; the root cast needs a ConstraintLayout.
      return new MainActivityDialogForceOfflineBinding((ConstraintLayout) rootView, content, okTv);
    }
    // The message joins the fixed prefix with the resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
