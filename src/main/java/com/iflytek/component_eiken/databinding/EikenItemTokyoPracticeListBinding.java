/*
 * Binds an item with one icon image view and two text views, for content and a grade mark, under a
 * ConstraintLayout root. inflate hands the new tree to bind, which finds the three views by ID in
 * order. bind stops at the first missing one and throws a NullPointerException naming it. When all
 * are present, it casts the root and builds the binding.
 */
package com.iflytek.component_eiken.databinding;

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

import com.iflytek.component_eiken.R;

public final class EikenItemTokyoPracticeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentMarkIcon;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView gradeMarkTv;

  /**
   * Private so every instance comes from bind, after all three lookups have returned a view.
   */
  private EikenItemTokyoPracticeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentMarkIcon, @NonNull TextView contentTv,
      @NonNull TextView gradeMarkTv) {
    this.rootView = rootView;
    this.contentMarkIcon = contentMarkIcon;
    this.contentTv = contentTv;
    this.gradeMarkTv = gradeMarkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemTokyoPracticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemTokyoPracticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind gets the inflated root, not the parent; attaching
    // uses addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.eiken_item_tokyo_practice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemTokyoPracticeListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view. If contentTv and
    // gradeMarkTv are both absent, contentTv is reported because it is searched first.
    int id;
    missingId: {
      id = R.id.contentMarkIcon;
      ImageView contentMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentMarkIcon == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.gradeMarkTv;
      TextView gradeMarkTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeMarkTv == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, and throws ClassCastException for a
      // non-ConstraintLayout root.
      return new EikenItemTokyoPracticeListBinding((ConstraintLayout) rootView, contentMarkIcon,
          contentTv, gradeMarkTv);
    }
    // A missing grade mark yields a message ending in ":id/gradeMarkTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
