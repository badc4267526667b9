/*
 * Binds the reader_fragment_booklist layout, whose root view is itself the only bound widget: a
 * RecyclerView exposed as bookListRv. inflate delegates to bind, which performs no id lookup and
 * simply casts the root.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.sinewave.reader.R;

public final class ReaderFragmentBooklistBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView bookListRv;

  private ReaderFragmentBooklistBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView bookListRv) {
    this.rootView = rootView;
    this.bookListRv = bookListRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFragmentBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderFragmentBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_fragment_booklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFragmentBooklistBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException whose message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and bookListRv end up as the same object; a root of any other type fails here with
    // ClassCastException.
    RecyclerView bookListRv = (RecyclerView) rootView;

    return new ReaderFragmentBooklistBinding((RecyclerView) rootView, bookListRv);
  }
}
