/*
 * Inflates reader_activity_bookcase_main, or takes a tree already built, and checks eight child
 * views by id. Only when all are present are they handed, with the root LinearLayout, to the
 * private constructor. Both inflate overloads end in bind, and bind stops at the first id it
 * cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.iflytek.sinewave.reader.R;

/**
 * Holds the views of reader_activity_bookcase_main that the screen looks up. A constructed instance has all of them.
 */
public final class ReaderActivityBookcaseMainBinding implements ViewBinding {
  /**
   * Exposed through getRoot; its type matches the cast bind applies to the root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookRv;

  /**
   * bottomBanner and headerRoot are typed LinearLayout, so a different view class under either id
   * fails bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final ImageView bottomCheckBox;

  @NonNull
  public final TextView bottomCheckTv;

  @NonNull
  public final TextView bottomDelete;

  @NonNull
  public final TextView cancelEditTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final LinearLayout headerRoot;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ReaderActivityBookcaseMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bookRv, @NonNull LinearLayout bottomBanner, @NonNull ImageView bottomCheckBox, @NonNull TextView bottomCheckTv, @NonNull TextView bottomDelete, @NonNull TextView cancelEditTv, @NonNull TextView editTv, @NonNull LinearLayout headerRoot) {
    this.rootView = rootView;
    this.bookRv = bookRv;
    this.bottomBanner = bottomBanner;
    this.bottomCheckBox = bottomCheckBox;
    this.bottomCheckTv = bottomCheckTv;
    this.bottomDelete = bottomDelete;
    this.cancelEditTv = cancelEditTv;
    this.editTv = editTv;
    this.headerRoot = headerRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so no layout params are taken from one and the root stays detached.
   */
  @NonNull
  public static ReaderActivityBookcaseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderActivityBookcaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reader_activity_bookcase_main, parent, false);
    // Attaching by hand keeps the returned view as the layout root, since inflate with attach on
    // would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root built from this layout, provided it is a LinearLayout and holds all eight
   * ids.
   */
  @NonNull
  public static ReaderActivityBookcaseMainBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order. If only bottomDelete is absent, id holds R.id.bottomDelete
      // when the block is left.
      id = R.id.bookRv;
      RecyclerView bookRv = ViewBindings.findChildViewById(rootView, id);
      if (bookRv == null) {
        break missingId;
      }

      id = R.id.bottomBanner;
      LinearLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.bottomCheckBox;
      ImageView bottomCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheckBox == null) {
        break missingId;
      }

      id = R.id.bottomCheckTv;
      TextView bottomCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCheckTv == null) {
        break missingId;
      }

      id = R.id.bottomDelete;
      TextView bottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelete == null) {
        break missingId;
      }

      id = R.id.cancelEditTv;
      TextView cancelEditTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditTv == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.headerRoot;
      LinearLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the root is not a LinearLayout.
      return new ReaderActivityBookcaseMainBinding((LinearLayout) rootView, bookRv, bottomBanner, bottomCheckBox, bottomCheckTv, bottomDelete, cancelEditTv, editTv, headerRoot);
    }
    // The resource name, not the raw number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
