/*
 * Binds the eiken_item_main_content layout, a MaterialCardView root holding an icon, a main text,
 * a corner-marker text and a subtitle text. Callers create it with inflate, which inflates the
 * layout detached and then optionally adds it to the parent. They can also call bind on an
 * existing view. bind resolves the four children in order and throws NullPointerException for the
 * first absent id, so a constructed object never holds a null field.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_eiken.R;

public final class EikenItemMainContentBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; the four public fields are children found beneath it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView cornerMarkerTv;

  @NonNull
  public final TextView subTitleTv;

  private EikenItemMainContentBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView contentIcon, @NonNull TextView contentTv,
      @NonNull TextView cornerMarkerTv, @NonNull TextView subTitleTv) {
    this.rootView = rootView;
    this.contentIcon = contentIcon;
    this.contentTv = contentTv;
    this.cornerMarkerTv = cornerMarkerTv;
    this.subTitleTv = subTitleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is left to addView so the return
    // value stays the card rather than the parent.
    View root = inflater.inflate(R.layout.eiken_item_main_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemMainContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides what is reported: with cornerMarkerTv and subTitleTv both
    // absent, the break at cornerMarkerTv leaves id on that entry, and subTitleTv is never
    // checked.
    missingId: {
      id = R.id.contentIcon;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.cornerMarkerTv;
      TextView cornerMarkerTv = ViewBindings.findChildViewById(rootView, id);
      if (cornerMarkerTv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      return new EikenItemMainContentBinding((MaterialCardView) rootView, contentIcon, contentTv,
          cornerMarkerTv, subTitleTv);
    }
    // getResourceName gives the full resource name, which makes the message readable where a raw
    // integer id would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
