/*
 * Wraps the main_aty_main layout, whose root is a DrawerLayout, in an object with typed references
 * to a container, a bottom tab strip and an included navigation layout. Callers either call
 * inflate, which builds the view tree and then delegates to bind, or call bind on an existing
 * tree. bind looks up each required child once and stops at the first missing one, throwing with
 * that id's resource name.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * A view binding for the view {@code R.layout.main_aty_main}.
 */
@SuppressWarnings("all")
public final class MainAtyMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to DrawerLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final PageNavigationView bottomTab;

  /**
   * Same object as rootView, because bind assigns both from one cast of the root view.
   */
  @NonNull
  public final DrawerLayout drawerRoot;

  /**
   * Nested binding built over the view found under id navigationRoot, giving typed access to that
   * included layout's children.
   */
  @NonNull
  public final MainLayoutContentNavigationBinding navigationRoot;

  private MainAtyMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout baseContainer,
      @NonNull PageNavigationView bottomTab, @NonNull DrawerLayout drawerRoot,
      @NonNull MainLayoutContentNavigationBinding navigationRoot) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.bottomTab = bottomTab;
    this.drawerRoot = drawerRoot;
    this.navigationRoot = navigationRoot;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAtyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAtyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still supplies the root's
    // layout params. Callers must pass a non-null parent whenever attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.main_aty_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAtyMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.baseContainer;
      FrameLayout baseContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.bottomTab;
      PageNavigationView bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      // There is no lookup here because the drawer is the root itself, so this step can only fail
      // on a wrong root type, not on a missing view.
      DrawerLayout drawerRoot = (DrawerLayout) rootView;

      id = R.id.navigationRoot;
      View navigationRoot = ViewBindings.findChildViewById(rootView, id);
      if (navigationRoot == null) {
        break missingId;
      }
      // The nested layout is bound only after its root view has been found.
      MainLayoutContentNavigationBinding binding_navigationRoot = MainLayoutContentNavigationBinding.bind(navigationRoot);

      return new MainAtyMainBinding((DrawerLayout) rootView, baseContainer, bottomTab, drawerRoot,
          binding_navigationRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
