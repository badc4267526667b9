/*
 * Binds a secondary-level table-of-contents item layout, whose only required child is a title text
 * view. inflate builds the view tree and calls bind. bind finds that child under the root and
 * throws if it is absent, so a returned binding always has both fields set.
 */
package com.iflytek.sinewave.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.sinewave.reader.R;

public final class ReaderItemTocSecondaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView secondaryTitle;

  private ReaderItemTocSecondaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView secondaryTitle) {
    this.rootView = rootView;
    this.secondaryTitle = secondaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderItemTocSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    // This form leaves the root detached, with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderItemTocSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root for bind, even when attaching.
    View root = inflater.inflate(R.layout.reader_item_toc_secondary, parent, false);
    // A null parent with true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderItemTocSecondaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the only way to reach the throw is for secondaryTitle to be missing.
    missingId: {
      id = R.id.secondaryTitle;
      // A view with this id of another class throws ClassCastException at this assignment.
      AppCompatTextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ReaderItemTocSecondaryBinding((ConstraintLayout) rootView, secondaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
