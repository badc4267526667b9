/*
 * Binds the writing popup layout, whose LinearLayout root holds a keyboard-input entry and a
 * take-photo entry. Each entry is a LinearLayout container with an ImageView. `inflate` builds the
 * tree and hands it to `bind`. `bind` reuses the root as `compEditRootLl`, finds the four child
 * views by ID, and throws NullPointerException naming the first one missing. Both a container and
 * its icon are exposed, so callers can attach handlers at either level.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutWritingPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as `rootView`, assigned by casting the root in `bind` and not looked
   * up among the children.
   */
  @NonNull
  public final LinearLayout compEditRootLl;

  @NonNull
  public final ImageView keyboardInputIb;

  @NonNull
  public final LinearLayout keyboardInputRoot;

  @NonNull
  public final ImageView takePhotoIb;

  @NonNull
  public final LinearLayout takePhotoRoot;

  private BusLayoutWritingPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout compEditRootLl, @NonNull ImageView keyboardInputIb,
      @NonNull LinearLayout keyboardInputRoot, @NonNull ImageView takePhotoIb,
      @NonNull LinearLayout takePhotoRoot) {
    this.rootView = rootView;
    this.compEditRootLl = compEditRootLl;
    this.keyboardInputIb = keyboardInputIb;
    this.keyboardInputRoot = keyboardInputRoot;
    this.takePhotoIb = takePhotoIb;
    this.takePhotoRoot = takePhotoRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutWritingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutWritingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater is told not to attach. Attaching is done
    // here only on request and requires a non-null `parent`.
    View root = inflater.inflate(R.layout.bus_layout_writing_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutWritingPopupBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // Four lookups can break out here, in the order icon, container, icon, container. `id` still
    // names the failed one when control reaches the throw.
    missingId: {
      // The root's own view is not reachable through `findChildViewById`, which searches only
      // descendants, so it is taken by cast. The cast fails with ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout compEditRootLl = (LinearLayout) rootView;

      id = R.id.keyboard_input_ib;
      ImageView keyboardInputIb = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInputIb == null) {
        break missingId;
      }

      // Each container is looked up from the root, not from its icon. `findChildViewById` searches
      // the whole subtree, so each view is found wherever it sits under the root.
      id = R.id.keyboardInputRoot;
      LinearLayout keyboardInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInputRoot == null) {
        break missingId;
      }

      id = R.id.take_photo_ib;
      ImageView takePhotoIb = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIb == null) {
        break missingId;
      }

      id = R.id.takePhotoRoot;
      LinearLayout takePhotoRoot = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoRoot == null) {
        break missingId;
      }

      return new BusLayoutWritingPopupBinding((LinearLayout) rootView, compEditRootLl,
          keyboardInputIb, keyboardInputRoot, takePhotoIb, takePhotoRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
