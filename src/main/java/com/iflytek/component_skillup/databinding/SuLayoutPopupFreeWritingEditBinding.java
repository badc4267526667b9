/*
 * Binds a popup layout with a LinearLayout root to final fields. The root is kept both as rootView
 * and as compEditRootLl, alongside two image buttons and the two LinearLayouts that hold them.
 * inflate loads the layout and delegates to bind, which casts the root first and then looks up
 * four children. The resource ids are snake_case while the fields are camelCase, so
 * keyboard_input_ib maps to keyboardInputIb, and so on.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuLayoutPopupFreeWritingEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout compEditRootLl;

  @NonNull
  public final ImageView keyboardInputIb;

  @NonNull
  public final LinearLayout keyboardInputLl;

  @NonNull
  public final ImageView takePhotoIb;

  @NonNull
  public final LinearLayout takePhotoLl;

  private SuLayoutPopupFreeWritingEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout compEditRootLl, @NonNull ImageView keyboardInputIb,
      @NonNull LinearLayout keyboardInputLl, @NonNull ImageView takePhotoIb,
      @NonNull LinearLayout takePhotoLl) {
    this.rootView = rootView;
    this.compEditRootLl = compEditRootLl;
    this.keyboardInputIb = keyboardInputIb;
    this.keyboardInputLl = keyboardInputLl;
    this.takePhotoIb = takePhotoIb;
    this.takePhotoLl = takePhotoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutPopupFreeWritingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutPopupFreeWritingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_layout_popup_free_writing_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutPopupFreeWritingEditBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // compEditRootLl is the root view itself, obtained by a cast rather than a lookup, so it can
      // never be reported missing. A non-LinearLayout root throws ClassCastException here.
      LinearLayout compEditRootLl = (LinearLayout) rootView;

      // The lookups run in the order keyboard_input_ib, keyboard_input_ll, take_photo_ib,
      // take_photo_ll, and each later one runs only if the earlier ones succeeded.
      id = R.id.keyboard_input_ib;
      ImageView keyboardInputIb = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInputIb == null) {
        break missingId;
      }

      id = R.id.keyboard_input_ll;
      LinearLayout keyboardInputLl = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInputLl == null) {
        break missingId;
      }

      id = R.id.take_photo_ib;
      ImageView takePhotoIb = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIb == null) {
        break missingId;
      }

      id = R.id.take_photo_ll;
      LinearLayout takePhotoLl = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLl == null) {
        break missingId;
      }

      // rootView and compEditRootLl are the same instance, so the root appears twice among the
      // arguments.
      return new SuLayoutPopupFreeWritingEditBinding((LinearLayout) rootView, compEditRootLl,
          keyboardInputIb, keyboardInputLl, takePhotoIb, takePhotoLl);
    }
    // If keyboard_input_ll is absent, id holds R.id.keyboard_input_ll, the message names it, and
    // the two take_photo views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
