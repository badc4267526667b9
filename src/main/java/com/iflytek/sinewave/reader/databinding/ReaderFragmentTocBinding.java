/*
 * Wraps the table-of-contents fragment layout and keeps typed references to its four required
 * child views, so callers need no further lookups. An instance is made only through inflate or
 * bind. inflate builds the view tree and passes its root to bind. bind finds each child by id,
 * stops at the first one missing, and hands the results to the private constructor. All fields are
 * final, so the references stay fixed for the life of the binding.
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

public final class ReaderFragmentTocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyLayout;

  @NonNull
  public final ConstraintLayout tocLayout;

  @NonNull
  public final RecyclerView tocRv;

  @NonNull
  public final TextView tvTitle;

  private ReaderFragmentTocBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyLayout,
      @NonNull ConstraintLayout tocLayout, @NonNull RecyclerView tocRv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.tocLayout = tocLayout;
    this.tocRv = tocRv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFragmentTocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and no layout params are built for it from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderFragmentTocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so that the call returns the layout root and
    // not the parent, because bind needs the root.
    View root = inflater.inflate(R.layout.reader_fragment_toc, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFragmentTocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id always holds the id last tried, so after a break it names the missing view; e.g. if
      // tocRv is absent, id equals R.id.tocRv when the exception is built.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.tocLayout;
      ConstraintLayout tocLayout = ViewBindings.findChildViewById(rootView, id);
      if (tocLayout == null) {
        break missingId;
      }

      id = R.id.tocRv;
      RecyclerView tocRv = ViewBindings.findChildViewById(rootView, id);
      if (tocRv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ReaderFragmentTocBinding((ConstraintLayout) rootView, emptyLayout, tocLayout,
          tocRv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
