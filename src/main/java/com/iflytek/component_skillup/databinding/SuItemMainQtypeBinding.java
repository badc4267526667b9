/*
 * Gives typed access to the su_item_main_qtype layout, whose root is a lone ImageView, by
 * inflating it and wrapping the root in a holder.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuItemMainQtypeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView; the layout's root is the image view itself and no child is looked up.
   */
  @NonNull
  public final ImageView typeIv;

  private SuItemMainQtypeBinding(@NonNull ImageView rootView, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemMainQtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemMainQtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_item_main_qtype, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemMainQtypeBinding bind(@NonNull View rootView) {
    // An explicit null guard, because the @NonNull annotation alone does not stop a null being
    // passed at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a root of another view type throws ClassCastException instead
    // of the missing-view error used where children are looked up.
    ImageView typeIv = (ImageView) rootView;

    return new SuItemMainQtypeBinding((ImageView) rootView, typeIv);
  }
}
