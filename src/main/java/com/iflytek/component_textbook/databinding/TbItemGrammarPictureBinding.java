/*
 * Holds the single ImageView of the tb_item_grammar_picture layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which finds the image by
 * id and builds the binding only if it exists, otherwise throwing a NullPointerException that
 * names the id.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

public final class TbItemGrammarPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemPicGalleryIv;

  /**
   * Private, so bind is the only caller and always passes a view it has already checked for null.
   */
  private TbItemGrammarPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemPicGalleryIv) {
    this.rootView = rootView;
    this.itemPicGalleryIv = itemPicGalleryIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemGrammarPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemGrammarPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; the parent, if given, only
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.tb_item_grammar_picture, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemGrammarPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With only one lookup, a failure here is the only way to reach the exception below.
      id = R.id.itemPicGalleryIv;
      ImageView itemPicGalleryIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPicGalleryIv == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout.
      return new TbItemGrammarPictureBinding((ConstraintLayout) rootView, itemPicGalleryIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
