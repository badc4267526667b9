/*
 * Binds an inflated reader_fragment_test_process layout, exposing a ConstraintLayout root and four
 * children: a nested ConstraintLayout, two MaterialButtons and a TextView. inflate builds the tree
 * and hands it to bind. bind resolves each child by id in field order and either constructs the
 * instance or throws with the first missing id, so callers never receive a partial binding.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.sinewave.reader.R;

public final class ReaderFragmentTestProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * Found by its own id under the root; it and rootView are separate fields, although both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final MaterialButton easyBtn;
  @NonNull
  public final MaterialButton hardBtn;
  @NonNull
  public final TextView testContent;
  private ReaderFragmentTestProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton easyBtn,
      @NonNull MaterialButton hardBtn, @NonNull TextView testContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.easyBtn = easyBtn;
    this.hardBtn = hardBtn;
    this.testContent = testContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFragmentTestProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root layout params for that parent's type. It
   * is attached by addView only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static ReaderFragmentTestProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_fragment_test_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFragmentTestProcessBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    missingId: {
      // For example, if hardBtn is missing while contentLayout and easyBtn are present, id holds
      // R.id.hardBtn at the break, and testContent is never searched.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.easyBtn;
      MaterialButton easyBtn = ViewBindings.findChildViewById(rootView, id);
      if (easyBtn == null) {
        break missingId;
      }

      id = R.id.hardBtn;
      MaterialButton hardBtn = ViewBindings.findChildViewById(rootView, id);
      if (hardBtn == null) {
        break missingId;
      }

      id = R.id.testContent;
      TextView testContent = ViewBindings.findChildViewById(rootView, id);
      if (testContent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException follows the four
      // successful lookups.
      return new ReaderFragmentTestProcessBinding((ConstraintLayout) rootView, contentLayout,
          easyBtn, hardBtn, testContent);
    }
    // id here is always the lookup that returned null, turned into its package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
