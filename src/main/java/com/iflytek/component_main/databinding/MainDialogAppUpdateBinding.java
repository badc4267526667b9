/*
 * Binds the main_dialog_app_update layout to typed fields: two guidelines, a header background
 * image, a rocket image, and four text views for the tip, the update action and the two later
 * options. The root ConstraintLayout is stored twice, as rootView and as contentRoot. inflate
 * creates the tree and passes its root to bind. bind checks eight child ids in turn and throws on
 * the first one it cannot find, so a returned binding has every field set.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

/**
 * A view binding for the view {@code R.layout.main_dialog_app_update}.
 */
@SuppressWarnings("all")
public final class MainDialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView. bind assigns it by casting the root view rather than by an id
   * lookup, so there is no missing-id case for it.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Guidelines are looked up like any other child, so removing either one from the layout makes
   * bind throw, even though they only serve as constraint anchors.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView headerBackgroundIv;

  @NonNull
  public final TextView laterTv;

  @NonNull
  public final TextView updateLaterTv;

  @NonNull
  public final ImageView updateRocketIv;

  @NonNull
  public final TextView updateTipTv;

  @NonNull
  public final TextView updateTv;

  /**
   * Private, so instances come only from bind, which has confirmed that every argument is non-null
   * before calling it.
   */
  private MainDialogAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull ImageView headerBackgroundIv,
      @NonNull TextView laterTv, @NonNull TextView updateLaterTv,
      @NonNull ImageView updateRocketIv, @NonNull TextView updateTipTv,
      @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.headerBackgroundIv = headerBackgroundIv;
    this.laterTv = laterTv;
    this.updateLaterTv = updateLaterTv;
    this.updateRocketIv = updateRocketIv;
    this.updateTipTv = updateTipTv;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params. It is added to
    // parent afterwards only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.main_dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.headerBackgroundIv;
      ImageView headerBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundIv == null) {
        break missingId;
      }

      id = R.id.laterTv;
      TextView laterTv = ViewBindings.findChildViewById(rootView, id);
      if (laterTv == null) {
        break missingId;
      }

      id = R.id.updateLaterTv;
      TextView updateLaterTv = ViewBindings.findChildViewById(rootView, id);
      if (updateLaterTv == null) {
        break missingId;
      }

      id = R.id.updateRocketIv;
      ImageView updateRocketIv = ViewBindings.findChildViewById(rootView, id);
      if (updateRocketIv == null) {
        break missingId;
      }

      id = R.id.updateTipTv;
      TextView updateTipTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTipTv == null) {
        break missingId;
      }

      // Last check. For example, if updateTipTv and updateTv were both absent, the break at
      // updateTipTv fires first, so the message names updateTipTv and never updateTv.
      id = R.id.updateTv;
      TextView updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      return new MainDialogAppUpdateBinding((ConstraintLayout) rootView, contentRoot, guideLine1,
          guideLine2, headerBackgroundIv, laterTv, updateLaterTv, updateRocketIv, updateTipTv,
          updateTv);
    }
    // id still holds the value set just before the failed lookup, which is how the message can
    // name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
