/*
 * Binds bus_item_common_choose_person, a ConstraintLayout with an avatar image and a name text.
 * bind reuses the root as the choosePersonRoot field, then finds personAvatar and personName by id
 * in that order, and builds the binding only if both are found; otherwise a NullPointerException
 * names the first missing id. rootView and choosePersonRoot therefore always point at the same
 * layout.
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

public final class BusItemCommonChoosePersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout choosePersonRoot;

  @NonNull
  public final ImageView personAvatar;

  @NonNull
  public final TextView personName;

  private BusItemCommonChoosePersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout choosePersonRoot, @NonNull ImageView personAvatar,
      @NonNull TextView personName) {
    this.rootView = rootView;
    this.choosePersonRoot = choosePersonRoot;
    this.personAvatar = personAvatar;
    this.personName = personName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemCommonChoosePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonChoosePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the view is added to it only after
    // inflation.
    View root = inflater.inflate(R.layout.bus_item_common_choose_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonChoosePersonBinding bind(@NonNull View rootView) {
    // The root layout itself is the choosePersonRoot view.
    ConstraintLayout choosePersonRoot = (ConstraintLayout) rootView;

    // Leaves the block with id set to the first required view that is not found.
    int id;
    // The root cast above runs before these lookups, so a root of another type fails with
    // ClassCastException and never reaches the missing-view check.
    missingId: {
      id = R.id.personAvatar;
      ImageView personAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }

      id = R.id.personName;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      return new BusItemCommonChoosePersonBinding((ConstraintLayout) rootView, choosePersonRoot,
          personAvatar, personName);
    }
    // Example: when personAvatar is found but personName is absent, id equals R.id.personName and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
