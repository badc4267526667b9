/*
 * Binds an item tree whose ConstraintLayout root is itself one of the exposed views, next to two
 * text views for a title and a progress value. inflate feeds bind, which looks up the two text
 * views by ID and either builds the binding or throws a NullPointerException naming the first one
 * missing.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenItemRwlLevelChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rwlChildProgress;

  /**
   * Same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout rwlChildRoot;

  @NonNull
  public final TextView rwlChildTitle;

  private EikenItemRwlLevelChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rwlChildProgress, @NonNull ConstraintLayout rwlChildRoot,
      @NonNull TextView rwlChildTitle) {
    this.rootView = rootView;
    this.rwlChildProgress = rwlChildProgress;
    this.rwlChildRoot = rwlChildRoot;
    this.rwlChildTitle = rwlChildTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemRwlLevelChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemRwlLevelChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root, not the parent; attaching with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.eiken_item_rwl_level_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemRwlLevelChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rwlChildProgress;
      TextView rwlChildProgress = ViewBindings.findChildViewById(rootView, id);
      if (rwlChildProgress == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below the given view; the cast
      // throws ClassCastException for a non-ConstraintLayout root. That check comes after the
      // progress lookup, so a missing rwlChildProgress is reported first.
      ConstraintLayout rwlChildRoot = (ConstraintLayout) rootView;

      id = R.id.rwlChildTitle;
      TextView rwlChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (rwlChildTitle == null) {
        break missingId;
      }

      return new EikenItemRwlLevelChildBinding((ConstraintLayout) rootView, rwlChildProgress,
          rwlChildRoot, rwlChildTitle);
    }
    // A missing title, for example, yields a message ending in ":id/rwlChildTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
