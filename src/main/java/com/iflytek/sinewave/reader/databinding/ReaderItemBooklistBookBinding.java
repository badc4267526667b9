/*
 * Binds a book list item layout to six typed child views held in final public fields, plus the
 * root. Both inflate overloads end in bind, which checks every required id before building the
 * object. If any child is missing, an exception naming the first missing one is thrown and no
 * binding is returned. Once the binding exists, callers read its fields directly and do no more
 * view searches.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

public final class ReaderItemBooklistBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final LinearLayout actionRoot;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final ImageView bookCoverIv;

  @NonNull
  public final TextView bookLevel;

  @NonNull
  public final TextView bookNameTv;

  private ReaderItemBooklistBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIv, @NonNull LinearLayout actionRoot, @NonNull TextView actionTv,
      @NonNull ImageView bookCoverIv, @NonNull TextView bookLevel, @NonNull TextView bookNameTv) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.actionRoot = actionRoot;
    this.actionTv = actionTv;
    this.bookCoverIv = bookCoverIv;
    this.bookLevel = bookLevel;
    this.bookNameTv = bookNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderItemBooklistBookBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderItemBooklistBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build layout params. Attaching is done
    // separately below, so that this call returns the item's own root.
    View root = inflater.inflate(R.layout.reader_item_booklist_book, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderItemBooklistBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return to the shared error path, with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.actionIv;
      // The search covers only views under rootView. A match of the wrong class throws
      // ClassCastException at this typed assignment.
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.actionRoot;
      LinearLayout actionRoot = ViewBindings.findChildViewById(rootView, id);
      if (actionRoot == null) {
        break missingId;
      }

      id = R.id.actionTv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.bookCoverIv;
      ImageView bookCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverIv == null) {
        break missingId;
      }

      id = R.id.bookLevel;
      TextView bookLevel = ViewBindings.findChildViewById(rootView, id);
      if (bookLevel == null) {
        break missingId;
      }

      id = R.id.bookNameTv;
      TextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bookNameTv == null) {
        break missingId;
      }

      // This cast requires the inflated layout's root to be a ConstraintLayout; any other root
      // type throws here.
      return new ReaderItemBooklistBookBinding((ConstraintLayout) rootView, actionIv, actionRoot,
          actionTv, bookCoverIv, bookLevel, bookNameTv);
    }
    // For example, if bookLevel is missing, actionIv through bookCoverIv resolve, the break fires
    // with id set to R.id.bookLevel, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
