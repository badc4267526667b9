/*
 * Ties the main_activity_home_favorite layout, rooted at a FrameLayout, to a RecyclerView and to a
 * nested binding for an included empty-state view. The inflate methods inflate the layout and hand
 * its root to bind, which finds emptyLayout and then favoriteRv by id. The instance is built only
 * when both are present; otherwise a NullPointerException names the first missing id.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainActivityHomeFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the binding built from the emptyLayout view, not the view itself.
   */
  @NonNull
  public final MainLayoutFavoriteEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView favoriteRv;

  private MainActivityHomeFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull MainLayoutFavoriteEmptyBinding emptyLayout, @NonNull RecyclerView favoriteRv) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.favoriteRv = favoriteRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityHomeFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHomeFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_home_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHomeFavoriteBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before favoriteRv is looked up, so any exception it throws comes
      // ahead of this method's own missing-id check for favoriteRv.
      MainLayoutFavoriteEmptyBinding binding_emptyLayout = MainLayoutFavoriteEmptyBinding.bind(emptyLayout);

      id = R.id.favoriteRv;
      RecyclerView favoriteRv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new MainActivityHomeFavoriteBinding((FrameLayout) rootView, binding_emptyLayout,
          favoriteRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
