/*
 * Holds the root of an inflated reader_fragment_bookmark layout together with five of its
 * children, which bind finds by id. The inflate overloads inflate the layout and call bind. bind
 * throws a NullPointerException naming the first absent child, so any constructed instance has all
 * fields set.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

public final class ReaderFragmentBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout bookmarkLayout;
  @NonNull
  public final RecyclerView bookmarkRv;
  @NonNull
  public final TextView emptyHint;
  /**
   * Typed only as View, so a widget of any class carrying this id satisfies the lookup, and
   * callers get no more specific type.
   */
  @NonNull
  public final View emptyLayout;
  @NonNull
  public final TextView tvTitle;
  private ReaderFragmentBookmarkBinding(@NonNull ConstraintLayout rootView, @NonNull
      ConstraintLayout bookmarkLayout, @NonNull RecyclerView bookmarkRv,
      @NonNull TextView emptyHint, @NonNull View emptyLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookmarkLayout = bookmarkLayout;
    this.bookmarkRv = bookmarkRv;
    this.emptyHint = emptyHint;
    this.emptyLayout = emptyLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for that parent
   * without attaching the root. addView adds it only when attachToParent is true, and that case
   * requires a non-null parent.
   */
  @NonNull
  public static ReaderFragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFragmentBookmarkBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // Order decides which id is reported: if bookmarkRv and tvTitle are both missing, the block
      // breaks at bookmarkRv, and tvTitle is never searched.
      id = R.id.bookmarkLayout;
      ConstraintLayout bookmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkLayout == null) {
        break missingId;
      }

      id = R.id.bookmarkRv;
      RecyclerView bookmarkRv = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkRv == null) {
        break missingId;
      }

      id = R.id.emptyHint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after the five lookups succeed.
      return new ReaderFragmentBookmarkBinding((ConstraintLayout) rootView, bookmarkLayout,
          bookmarkRv, emptyHint, emptyLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
