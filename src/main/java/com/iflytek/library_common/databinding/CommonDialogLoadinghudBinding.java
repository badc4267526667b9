/*
 * Binds the common_dialog_loadinghud layout, a LinearLayout root with an image and a message text.
 * A caller either inflates through one of the inflate overloads or passes an existing view to
 * bind. bind finds both children by id and returns a binding whose fields are never reassigned.
 */
package com.iflytek.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_common.R;

public final class CommonDialogLoadinghudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView simplehudImage;

  @NonNull
  public final TextView simplehudMessage;

  /**
   * Private, so every instance comes from bind, which has already checked that both views exist.
   */
  private CommonDialogLoadinghudBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView simplehudImage, @NonNull TextView simplehudMessage) {
    this.rootView = rootView;
    this.simplehudImage = simplehudImage;
    this.simplehudMessage = simplehudMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLoadinghudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLoadinghudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_loadinghud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLoadinghudBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // If simplehud_image is missing, the exception reports that id's resource name and
      // simplehud_message is never looked up.
      id = R.id.simplehud_image;
      ImageView simplehudImage = ViewBindings.findChildViewById(rootView, id);
      if (simplehudImage == null) {
        break missingId;
      }

      id = R.id.simplehud_message;
      TextView simplehudMessage = ViewBindings.findChildViewById(rootView, id);
      if (simplehudMessage == null) {
        break missingId;
      }

      // The cast means bind accepts only a root that is a LinearLayout or a subclass of it; any
      // other root throws ClassCastException after both lookups have succeeded.
      return new CommonDialogLoadinghudBinding((LinearLayout) rootView, simplehudImage,
          simplehudMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
