/*
 * Inflates su_item_free_reading_tone_type, a ConstraintLayout row with a divider, a selection
 * image and a type name, and binds those children to fields. Both inflate overloads route into
 * bind, which looks up dividerLine, selectedIv and typeNameTv in that order. It constructs the
 * binding only when all three exist, and reports the first absent one by resource name.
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

import com.iflytek.component_skillup.R;

public final class SuItemFreeReadingToneTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so it exposes only View methods.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final TextView typeNameTv;

  private SuItemFreeReadingToneTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull ImageView selectedIv, @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.selectedIv = selectedIv;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemFreeReadingToneTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemFreeReadingToneTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView below attaches when requested, so a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.su_item_free_reading_tone_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemFreeReadingToneTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.typeNameTv;
      TextView typeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (typeNameTv == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new SuItemFreeReadingToneTypeBinding((ConstraintLayout) rootView, dividerLine,
          selectedIv, typeNameTv);
    }
    // The id variable still holds the failed lookup, for example R.id.selectedIv when that image
    // is missing, and getResourceName expands it to package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
