/*
 * Binds the su_dialog_arena_level_upgrade layout, whose FrameLayout root holds an image and a text
 * view, to typed fields. Both inflate overloads end in bind, and an existing root can also be
 * passed to bind directly. bind finds each child by id and throws if one is absent, so a returned
 * instance has every field set.
 */
package com.iflytek.component_skillup.databinding;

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

import com.iflytek.component_skillup.R;

public final class SuDialogArenaLevelUpgradeBinding implements ViewBinding {
  /**
   * Same object as the root view, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final ImageView levelBg;

  @NonNull
  public final TextView levelNameTv;

  @NonNull
  private final FrameLayout rootView;

  private SuDialogArenaLevelUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentRoot, @NonNull ImageView levelBg, @NonNull TextView levelNameTv) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.levelBg = levelBg;
    this.levelNameTv = levelNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogArenaLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogArenaLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.su_dialog_arena_level_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogArenaLevelUpgradeBinding bind(@NonNull View rootView) {
    // A missing required view ends the lookup with its id.
    int id;
    missingId: {
      // Throws ClassCastException when the root is not a FrameLayout, before any id lookup.
      FrameLayout contentRoot = (FrameLayout) rootView;

      id = R.id.levelBg;
      ImageView levelBg = ViewBindings.findChildViewById(rootView, id);
      if (levelBg == null) {
        break missingId;
      }

      id = R.id.levelNameTv;
      TextView levelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (levelNameTv == null) {
        break missingId;
      }

      return new SuDialogArenaLevelUpgradeBinding((FrameLayout) rootView, contentRoot, levelBg,
          levelNameTv);
    }
    // id still holds the last id tried, the one whose lookup returned null, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
