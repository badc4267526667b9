/*
 * Binds the main_dialog_collection_unlock_desc layout to final public fields: a FrameLayout with a
 * name, a description title, a description text and a divider. inflate creates the tree and hands
 * its root to bind. bind checks the four ids in order and builds the binding only once all are
 * found, otherwise it reports the first missing one by resource name.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

/**
 * A view binding for the view {@code R.layout.main_dialog_collection_unlock_desc}.
 */
@SuppressWarnings("all")
public final class MainDialogCollectionUnlockDescBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view given to bind, which happens only after
   * all four lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView collectionDescTitleTv;

  @NonNull
  public final TextView collectionDescTv;

  @NonNull
  public final TextView collectionNameTv;

  /**
   * Declared as a plain View, so a view of any class under the dividerLine id satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerLine;

  private MainDialogCollectionUnlockDescBinding(@NonNull FrameLayout rootView,
      @NonNull TextView collectionDescTitleTv, @NonNull TextView collectionDescTv,
      @NonNull TextView collectionNameTv, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.collectionDescTitleTv = collectionDescTitleTv;
    this.collectionDescTv = collectionDescTv;
    this.collectionNameTv = collectionNameTv;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCollectionUnlockDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no parent-derived layout params for the root and
    // does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCollectionUnlockDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The addView below does the attaching instead, after
    // inflation and before bind.
    View root = inflater.inflate(R.layout.main_dialog_collection_unlock_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCollectionUnlockDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.collectionDescTitleTv;
      TextView collectionDescTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionDescTitleTv == null) {
        break missingId;
      }

      id = R.id.collectionDescTv;
      TextView collectionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionDescTv == null) {
        break missingId;
      }

      id = R.id.collectionNameTv;
      TextView collectionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionNameTv == null) {
        break missingId;
      }

      // Last of the ordered checks. If only this id is missing, the first three lookups succeed
      // and the message names dividerLine.
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      return new MainDialogCollectionUnlockDescBinding((FrameLayout) rootView,
          collectionDescTitleTv, collectionDescTv, collectionNameTv, dividerLine);
    }
    // Runs only after a break. id holds the last assigned value, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
