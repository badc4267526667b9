/*
 * Inflates su_item_free_writing_type, a MaterialCardView root with a ConstraintLayout, an icon and
 * a title below it, and binds those views to fields. Both inflate overloads reach bind, which
 * finds iconIv, itemRoot and titleTv by id in that order and creates the binding only if all are
 * present. Otherwise the first missing id is named in a NullPointerException.
 */
package com.iflytek.component_skillup.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_skillup.R;

public final class SuItemFreeWritingTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconIv;

  /**
   * Found by id below the card rather than being the root, unlike the dialogRoot fields of the
   * arena bindings.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView titleTv;

  private SuItemFreeWritingTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconIv, @NonNull ConstraintLayout itemRoot, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.itemRoot = itemRoot;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemFreeWritingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemFreeWritingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below does the attaching and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.su_item_free_writing_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemFreeWritingTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.itemRoot;
      ConstraintLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SuItemFreeWritingTypeBinding((MaterialCardView) rootView, iconIv, itemRoot,
          titleTv);
    }
    // A layout missing itemRoot breaks at the second lookup with id equal to R.id.itemRoot, and
    // titleTv is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
