/*
 * Binds the photo selection fragment layout, whose only named child is a RecyclerView. inflate
 * builds R.layout.main_fragment_user_card_select_photo and passes it to bind. bind finds photoRv
 * by ID and throws NullPointerException naming R.id.photoRv when it is absent.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

public final class MainFragmentUserCardSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView photoRv;

  /**
   * Private, so bind is the only caller and photoRv is never null.
   */
  private MainFragmentUserCardSelectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView photoRv) {
    this.rootView = rootView;
    this.photoRv = photoRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentUserCardSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root, not parent, is returned, then adds it to parent
   * when asked; parent must then be non-null.
   */
  @NonNull
  public static MainFragmentUserCardSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_user_card_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentUserCardSelectPhotoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which names it in the error.
    int id;
    missingId: {
      id = R.id.photoRv;
      RecyclerView photoRv = ViewBindings.findChildViewById(rootView, id);
      if (photoRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new MainFragmentUserCardSelectPhotoBinding((ConstraintLayout) rootView, photoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
