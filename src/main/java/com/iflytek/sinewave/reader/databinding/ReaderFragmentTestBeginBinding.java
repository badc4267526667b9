/*
 * Binds an inflated reader_fragment_test_begin layout: a ConstraintLayout root plus an
 * AppCompatImageView, a MaterialButton and a TextView, each found by id. inflate creates the tree
 * and calls bind. bind throws on the first missing child and otherwise builds an instance whose
 * fields are all non-null.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.sinewave.reader.R;

public final class ReaderFragmentTestBeginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView image;
  @NonNull
  public final MaterialButton startTest;
  @NonNull
  public final TextView text;
  private ReaderFragmentTestBeginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialButton startTest, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.startTest = startTest;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFragmentTestBeginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can produce matching layout params. Attachment
   * happens through addView, and only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static ReaderFragmentTestBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_fragment_test_begin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFragmentTestBeginBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // Checks run in the order image, startTest, text. For example, a layout lacking only text
      // finds the first two, breaks with id equal to R.id.text, and the message reports that id's
      // resource name.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.startTest;
      MaterialButton startTest = ViewBindings.findChildViewById(rootView, id);
      if (startTest == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here after
      // all three lookups succeed.
      return new ReaderFragmentTestBeginBinding((ConstraintLayout) rootView, image, startTest,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
