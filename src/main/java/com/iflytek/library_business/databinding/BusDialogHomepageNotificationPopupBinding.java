/*
 * Binds the bus_dialog_homepage_notification_popup layout: a ConstraintLayout with a text and two
 * icons. inflate builds the tree and passes it to bind, which resolves content, encourageIconIv
 * and missionIconIv in that order and throws on the first absent one. The root appears twice, as
 * the private rootLayout returned by getRoot and as the public field rootView, both holding the
 * same object.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusDialogHomepageNotificationPopupBinding implements ViewBinding {
  /**
   * The root returned by getRoot; the public field rootView refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView encourageIconIv;

  @NonNull
  public final ImageView missionIconIv;

  /**
   * Not a separate child; bind fills it with the root itself, so the name describes the root view,
   * not a nested layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private BusDialogHomepageNotificationPopupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView content, @NonNull ImageView encourageIconIv,
      @NonNull ImageView missionIconIv, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.encourageIconIv = encourageIconIv;
    this.missionIconIv = missionIconIv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BusDialogHomepageNotificationPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusDialogHomepageNotificationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_dialog_homepage_notification_popup, parent, false);
    // Requires a non-null parent, since addView is called on it; inflate above never attaches, so
    // the root is what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusDialogHomepageNotificationPopupBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id left on the failing view, which the code after the block
    // turns into the error.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.encourageIconIv;
      ImageView encourageIconIv = ViewBindings.findChildViewById(rootView, id);
      if (encourageIconIv == null) {
        break missingId;
      }

      id = R.id.missionIconIv;
      ImageView missionIconIv = ViewBindings.findChildViewById(rootView, id);
      if (missionIconIv == null) {
        break missingId;
      }

      // The root cast again, under a different local name, because the parameter rootView is
      // already taken; both constructor arguments end up the same object.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new BusDialogHomepageNotificationPopupBinding((ConstraintLayout) rootView, content,
          encourageIconIv, missionIconIv, rootView2);
    }
    // Uses the full resource name of the missing id so the exception text identifies which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
