/*
 * Binds a category item whose ConstraintLayout root also serves as categoryRoot and holds one
 * title text view. bind casts the root, looks up the title by ID, and throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_eiken.R;

public final class EikenItemSpeakingCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; findChildViewById searches only below the given view, so bind takes
   * the root by cast.
   */
  @NonNull
  public final ConstraintLayout categoryRoot;

  @NonNull
  public final TextView categoryTitle;

  private EikenItemSpeakingCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryRoot, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryRoot = categoryRoot;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemSpeakingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemSpeakingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.eiken_item_speaking_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemSpeakingCategoryBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type fails with ClassCastException before the
    // title is checked.
    ConstraintLayout categoryRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      return new EikenItemSpeakingCategoryBinding((ConstraintLayout) rootView, categoryRoot,
          categoryTitle);
    }
    // A missing title yields a message ending in ":id/categoryTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
