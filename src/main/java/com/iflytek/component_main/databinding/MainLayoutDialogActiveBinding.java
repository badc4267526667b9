/*
 * Binds the dialog-active layout, rooted in a RelativeLayout, to two buttons and a text view. The
 * inflate methods build the tree and pass its root to bind. bind finds each id in turn and builds
 * the instance only when all three exist; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_main.R;

public final class MainLayoutDialogActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogBottomBtn;

  @NonNull
  public final TextView dialogContentTv;

  /**
   * Declared as MaterialButton while dialogBottomBtn is a plain Button. The view under
   * dialog_top_btn must therefore be a MaterialButton or a subclass, or the typed lookup fails
   * with ClassCastException.
   */
  @NonNull
  public final MaterialButton dialogTopBtn;

  private MainLayoutDialogActiveBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogBottomBtn, @NonNull TextView dialogContentTv,
      @NonNull MaterialButton dialogTopBtn) {
    this.rootView = rootView;
    this.dialogBottomBtn = dialogBottomBtn;
    this.dialogContentTv = dialogContentTv;
    this.dialogTopBtn = dialogTopBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutDialogActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutDialogActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root, not parent. Attaching,
    // which needs a non-null parent, is done by hand.
    View root = inflater.inflate(R.layout.main_layout_dialog_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutDialogActiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run bottom button, content text, then top button. When more than one is absent, the
    // exception names the earliest of these.
    missingId: {
      id = R.id.dialog_bottom_btn;
      Button dialogBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content_tv;
      TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_top_btn;
      MaterialButton dialogTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopBtn == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the root to be a
      // RelativeLayout.
      return new MainLayoutDialogActiveBinding((RelativeLayout) rootView, dialogBottomBtn,
          dialogContentTv, dialogTopBtn);
    }
    // Turns the id held at the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
