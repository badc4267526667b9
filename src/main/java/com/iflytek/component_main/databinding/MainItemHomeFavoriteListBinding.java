/*
 * Gives typed access to the views of the main_item_home_favorite_list layout. These are a
 * FrameLayout root, a ConstraintLayout container, name and description labels, an icon, clear and
 * drag icons, and a label named recommendLabelTv. Both inflate overloads inflate the layout
 * detached and pass the root to bind. bind looks up seven children by ID in a fixed order and
 * stops at the first one that is absent. funcRoot is not looked up, because it is the root
 * FrameLayout itself, so funcRoot and getRoot refer to the same view.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainItemHomeFavoriteListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearIconIv;

  @NonNull
  public final ImageView dragIconIv;

  @NonNull
  public final TextView funcDesTv;

  @NonNull
  public final ImageView funcIconIv;

  @NonNull
  public final TextView funcNameTv;

  @NonNull
  public final FrameLayout funcRoot;

  /**
   * Unlike funcRoot, this is found by ID inside the root. The outer FrameLayout is the root, and
   * this ConstraintLayout sits beneath it.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView recommendLabelTv;

  private MainItemHomeFavoriteListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clearIconIv, @NonNull ImageView dragIconIv, @NonNull TextView funcDesTv,
      @NonNull ImageView funcIconIv, @NonNull TextView funcNameTv, @NonNull FrameLayout funcRoot,
      @NonNull ConstraintLayout itemRoot, @NonNull TextView recommendLabelTv) {
    this.rootView = rootView;
    this.clearIconIv = clearIconIv;
    this.dragIconIv = dragIconIv;
    this.funcDesTv = funcDesTv;
    this.funcIconIv = funcIconIv;
    this.funcNameTv = funcNameTv;
    this.funcRoot = funcRoot;
    this.itemRoot = itemRoot;
    this.recommendLabelTv = recommendLabelTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the root comes back for bind to use. It is
    // added to the parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_home_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeFavoriteListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID of the first view
    // that was not found. For example, if clearIconIv exists but dragIconIv does not, the
    // exception names dragIconIv, and funcDesTv and the later views are never searched.
    missingId: {
      id = R.id.clearIconIv;
      ImageView clearIconIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIconIv == null) {
        break missingId;
      }

      id = R.id.dragIconIv;
      ImageView dragIconIv = ViewBindings.findChildViewById(rootView, id);
      if (dragIconIv == null) {
        break missingId;
      }

      id = R.id.funcDesTv;
      TextView funcDesTv = ViewBindings.findChildViewById(rootView, id);
      if (funcDesTv == null) {
        break missingId;
      }

      id = R.id.funcIconIv;
      ImageView funcIconIv = ViewBindings.findChildViewById(rootView, id);
      if (funcIconIv == null) {
        break missingId;
      }

      id = R.id.funcNameTv;
      TextView funcNameTv = ViewBindings.findChildViewById(rootView, id);
      if (funcNameTv == null) {
        break missingId;
      }

      // funcRoot needs no lookup because it is the root. The cast throws ClassCastException if the
      // inflated root is not a FrameLayout, before itemRoot is searched.
      FrameLayout funcRoot = (FrameLayout) rootView;

      id = R.id.itemRoot;
      ConstraintLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.recommendLabelTv;
      TextView recommendLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabelTv == null) {
        break missingId;
      }

      return new MainItemHomeFavoriteListBinding((FrameLayout) rootView, clearIconIv, dragIconIv,
          funcDesTv, funcIconIv, funcNameTv, funcRoot, itemRoot, recommendLabelTv);
    }
    // Reached only through a break. The ID is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
