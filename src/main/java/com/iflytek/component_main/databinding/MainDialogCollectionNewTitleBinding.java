/*
 * Binds the main_dialog_collection_new_title layout, a FrameLayout holding a content text view and
 * an OK button, to typed fields. inflate creates the views and calls bind. bind requires both
 * children and throws a NullPointerException naming the first missing one.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

/**
 * A view binding for the view {@code R.layout.main_dialog_collection_new_title}.
 */
@SuppressWarnings("all")
public final class MainDialogCollectionNewTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as AppCompatButton, so a view of another class under the okBtn id fails with
   * ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final AppCompatButton okBtn;

  private MainDialogCollectionNewTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentTv, @NonNull AppCompatButton okBtn) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCollectionNewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCollectionNewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is inflated detached and then added to parent, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.main_dialog_collection_new_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCollectionNewTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // contentTv is checked before okBtn, so if both are missing, the exception names contentTv.
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups have succeeded.
      return new MainDialogCollectionNewTitleBinding((FrameLayout) rootView, contentTv, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
