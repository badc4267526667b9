/*
 * Binds a bookcase book item layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up seven required children by id and stores them in final
 * public fields through the private constructor. A missing child stops bind at the first gap and
 * throws an exception naming that id, so no partly filled binding can exist. The fields only hold
 * references; filling, showing or hiding these views is up to the caller.
 */
package com.iflytek.sinewave.reader.databinding;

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

import com.iflytek.sinewave.reader.R;

public final class ReaderItemBookcaseBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBookIv;

  @NonNull
  public final ImageView bookCoverIv;

  @NonNull
  public final TextView bookNameTv;

  /**
   * This view is found by searching under the root, so it is a nested ConstraintLayout and not the
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bookRoot;

  @NonNull
  public final TextView readerProgressTv;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final ImageView selectedMaskIv;

  private ReaderItemBookcaseBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBookIv, @NonNull ImageView bookCoverIv, @NonNull TextView bookNameTv,
      @NonNull ConstraintLayout bookRoot, @NonNull TextView readerProgressTv,
      @NonNull ImageView selectedIv, @NonNull ImageView selectedMaskIv) {
    this.rootView = rootView;
    this.addBookIv = addBookIv;
    this.bookCoverIv = bookCoverIv;
    this.bookNameTv = bookNameTv;
    this.bookRoot = bookRoot;
    this.readerProgressTv = readerProgressTv;
    this.selectedIv = selectedIv;
    this.selectedMaskIv = selectedMaskIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderItemBookcaseBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params here,
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderItemBookcaseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root instead of the
    // parent. bind depends on getting that root.
    View root = inflater.inflate(R.layout.reader_item_bookcase_book, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderItemBookcaseBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each null breaks straight to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.addBookIv;
      // findChildViewById returns a generic view type, so a view with this id but a different
      // class fails at this assignment with ClassCastException.
      ImageView addBookIv = ViewBindings.findChildViewById(rootView, id);
      if (addBookIv == null) {
        break missingId;
      }

      id = R.id.bookCoverIv;
      ImageView bookCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverIv == null) {
        break missingId;
      }

      id = R.id.bookNameTv;
      TextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bookNameTv == null) {
        break missingId;
      }

      id = R.id.bookRoot;
      ConstraintLayout bookRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookRoot == null) {
        break missingId;
      }

      id = R.id.readerProgressTv;
      TextView readerProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (readerProgressTv == null) {
        break missingId;
      }

      id = R.id.selectedIv;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.selectedMaskIv;
      ImageView selectedMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedMaskIv == null) {
        break missingId;
      }

      return new ReaderItemBookcaseBookBinding((ConstraintLayout) rootView, addBookIv, bookCoverIv,
          bookNameTv, bookRoot, readerProgressTv, selectedIv, selectedMaskIv);
    }
    // getResourceName turns the int id into its readable name for the message. For example, a
    // layout lacking selectedMaskIv fails only after the six earlier lookups succeed, and the
    // message names selectedMaskIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
