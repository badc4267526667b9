/*
 * Binds a tertiary-level table-of-contents item layout, whose single required child is a title
 * text view. Both inflate forms build the view tree and call bind. bind looks the title up under
 * the root and throws with its id name if it is not found, so a returned binding always holds both
 * references.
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

public final class ReaderItemTocTertiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tertiaryTitle;

  private ReaderItemTocTertiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tertiaryTitle) {
    this.rootView = rootView;
    this.tertiaryTitle = tertiaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderItemTocTertiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached and without parent-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderItemTocTertiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so this returns the item root for bind and not the
    // parent.
    View root = inflater.inflate(R.layout.reader_item_toc_tertiary, parent, false);
    // Passing true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderItemTocTertiaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so a break here always means tertiaryTitle is missing.
    missingId: {
      id = R.id.tertiaryTitle;
      // If this id belongs to a view that is not an AppCompatTextView, the assignment throws
      // ClassCastException.
      AppCompatTextView tertiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryTitle == null) {
        break missingId;
      }

      // A layout root other than a ConstraintLayout makes this cast throw.
      return new ReaderItemTocTertiaryBinding((ConstraintLayout) rootView, tertiaryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
