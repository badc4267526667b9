/*
 * Binds the empty-favorites layout, which holds a tip text and an icon. inflate turns the layout
 * resource into a view tree and can add it to a parent. It then passes the root to bind, which
 * finds both children by id and stores them with the root in final fields. Callers read the public
 * fields instead of searching the tree again, and getRoot gives the view to place in a container.
 */
package com.iflytek.component_main.databinding;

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

import com.iflytek.component_main.R;

public final class MainLayoutFavoriteEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTipTv;

  @NonNull
  public final ImageView icon;

  private MainLayoutFavoriteEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTipTv, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.emptyTipTv = emptyTipTv;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutFavoriteEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutFavoriteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Adding happens below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.main_layout_favorite_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutFavoriteEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first. A null result breaks out of the block, so the code after it sees
    // the id of the first missing view, and later views are not looked up.
    missingId: {
      id = R.id.emptyTipTv;
      TextView emptyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipTv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new MainLayoutFavoriteEmptyBinding((ConstraintLayout) rootView, emptyTipTv, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
