/*
 * Typed access to su_activity_arena_base's return image and container frame. inflate creates the
 * layout and optionally attaches it, and bind looks up both ids in turn, then builds the instance
 * or throws with the first absent id.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

/**
 * Binds su_activity_arena_base. Its RelativeLayout root must hold ImageView all_return_iv, FrameLayout arenaContainer.
 */
public final class SuActivityArenaBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView allReturnIv;

  @NonNull
  public final FrameLayout arenaContainer;

  private SuActivityArenaBaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView allReturnIv, @NonNull FrameLayout arenaContainer) {
    this.rootView = rootView;
    this.allReturnIv = allReturnIv;
    this.arenaContainer = arenaContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityArenaBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityArenaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params. addView attaches the layout afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.su_activity_arena_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityArenaBaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is reassigned before each, so when both views are absent
    // the message names all_return_iv.
    missingId: {
      id = R.id.all_return_iv;
      ImageView allReturnIv = ViewBindings.findChildViewById(rootView, id);
      if (allReturnIv == null) {
        break missingId;
      }

      id = R.id.arenaContainer;
      FrameLayout arenaContainer = ViewBindings.findChildViewById(rootView, id);
      if (arenaContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SuActivityArenaBaseBinding((RelativeLayout) rootView, allReturnIv, arenaContainer);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
