/*
 * Binds the main_item_home_favorite_module layout to typed fields: a FrameLayout root with an icon
 * and a name label. Each inflate overload inflates the layout without attaching it, adds it to the
 * parent only on request, and delegates to bind. bind resolves moduleIconIv and then moduleNameTv
 * by ID. moduleRoot is the root itself, so moduleRoot and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainItemHomeFavoriteModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView moduleIconIv;

  @NonNull
  public final TextView moduleNameTv;

  @NonNull
  public final FrameLayout moduleRoot;

  private MainItemHomeFavoriteModuleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView moduleIconIv, @NonNull TextView moduleNameTv,
      @NonNull FrameLayout moduleRoot) {
    this.rootView = rootView;
    this.moduleIconIv = moduleIconIv;
    this.moduleNameTv = moduleNameTv;
    this.moduleRoot = moduleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeFavoriteModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeFavoriteModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the root as the returned View for bind. Passing attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_item_home_favorite_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeFavoriteModuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If moduleIconIv is missing, the block exits with id set to its ID and moduleNameTv is never
    // searched. The resource name of that ID goes into the NullPointerException below.
    missingId: {
      id = R.id.moduleIconIv;
      ImageView moduleIconIv = ViewBindings.findChildViewById(rootView, id);
      if (moduleIconIv == null) {
        break missingId;
      }

      id = R.id.moduleNameTv;
      TextView moduleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (moduleNameTv == null) {
        break missingId;
      }

      // moduleRoot is taken without a lookup. A root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view exception.
      FrameLayout moduleRoot = (FrameLayout) rootView;

      return new MainItemHomeFavoriteModuleBinding((FrameLayout) rootView, moduleIconIv,
          moduleNameTv, moduleRoot);
    }
    // Reached only through a break out of the block, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
