/*
 * Wraps the su_item_pk_type layout, a FrameLayout holding one type text view, in a typed holder by
 * inflating it and then binding the text view by ID.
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

public final class SuItemPkTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView typeTv;

  private SuItemPkTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemPkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemPkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.su_item_pk_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemPkTypeBinding bind(@NonNull View rootView) {
    // With one required child, the lookup uses R.id.typeTv directly instead of tracking a
    // last-checked id through a labeled block.
    TextView typeTv = ViewBindings.findChildViewById(rootView, R.id.typeTv);
    if (typeTv == null) {
      // The message names typeTv by its full resource name, in the form package:id/typeTv.
      String missingId = rootView.getResources().getResourceName(R.id.typeTv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new SuItemPkTypeBinding((FrameLayout) rootView, typeTv);
  }
}
