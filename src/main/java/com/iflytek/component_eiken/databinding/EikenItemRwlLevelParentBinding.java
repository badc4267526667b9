/*
 * Binds an item tree with two text views, a title and a total-progress field, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds each text view by ID in
 * turn and throws a NullPointerException naming the first one it cannot find.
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

public final class EikenItemRwlLevelParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rwlParentTitle;

  @NonNull
  public final TextView rwlParentTotalProgress;

  private EikenItemRwlLevelParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rwlParentTitle, @NonNull TextView rwlParentTotalProgress) {
    this.rootView = rootView;
    this.rwlParentTitle = rwlParentTitle;
    this.rwlParentTotalProgress = rwlParentTotalProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemRwlLevelParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemRwlLevelParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new view rather than the parent; attaching
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.eiken_item_rwl_level_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemRwlLevelParentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the missing view.
    int id;
    missingId: {
      id = R.id.rwlParentTitle;
      TextView rwlParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (rwlParentTitle == null) {
        break missingId;
      }

      id = R.id.rwlParentTotalProgress;
      TextView rwlParentTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (rwlParentTotalProgress == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another type throws ClassCastException here,
      // only after both lookups have succeeded.
      return new EikenItemRwlLevelParentBinding((ConstraintLayout) rootView, rwlParentTitle,
          rwlParentTotalProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
