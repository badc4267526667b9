/*
 * Binds the essay comment item layout: a ConstraintLayout root with a RecyclerView and three text
 * views. inflate builds the tree from bus_item_writing_comment and hands it to bind, which finds
 * contentRv, contentTv, numberTv and textContentTv by ID in that order. A binding is returned only
 * when all four exist; otherwise a NullPointerException names the first missing ID.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

/**
 * 作文评语布局
 */
public final class BusItemWritingCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a bare RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView textContentTv;

  private BusItemWritingCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentRv, @NonNull TextView contentTv, @NonNull TextView numberTv,
      @NonNull TextView textContentTv) {
    this.rootView = rootView;
    this.contentRv = contentRv;
    this.contentTv = contentTv;
    this.numberTv = numberTv;
    this.textContentTv = textContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemWritingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemWritingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. The addView below attaches when attachToParent is true and
    // throws if parent is null at that point.
    View root = inflater.inflate(R.layout.bus_item_writing_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemWritingCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id before searching, so after a break id names the failed view. For
    // example, if contentRv and contentTv exist but numberTv does not, the message carries
    // numberTv's resource name.
    missingId: {
      id = R.id.contentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.textContentTv;
      TextView textContentTv = ViewBindings.findChildViewById(rootView, id);
      if (textContentTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for a root of another type.
      return new BusItemWritingCommentBinding((ConstraintLayout) rootView, contentRv, contentTv,
          numberTv, textContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
