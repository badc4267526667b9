/*
 * Binds the main_dialog_collection_image_viewer layout, a FrameLayout root with one required title
 * text view, to typed fields. inflate turns the layout into views and passes the root to bind.
 * bind casts the root and looks up the title, throwing with the resource name if the title is
 * absent.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

/**
 * A view binding for the view {@code R.layout.main_dialog_collection_image_viewer}.
 */
@SuppressWarnings("all")
public final class MainDialogCollectionImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of rootView, since both come from the same cast of the root view in bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvImageTitle;

  private MainDialogCollectionImageViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView tvImageTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvImageTitle = tvImageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCollectionImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCollectionImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_collection_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCollectionImageViewerBinding bind(@NonNull View rootView) {
    // The cast happens before the labeled block, so a wrong root type throws ClassCastException
    // before the title is looked up.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      // The id is assigned inside the call, so it is already set if the break below sends control
      // to the error message.
      TextView tvImageTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_image_title);
      if (tvImageTitle == null) {
        break missingId;
      }

      return new MainDialogCollectionImageViewerBinding((FrameLayout) rootView, container, tvImageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
