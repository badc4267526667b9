/*
 * Wraps the su_layout_wordstudy_list_empty layout, a ConstraintLayout root holding a placeholder
 * image and a text view. bind is reached from both inflate overloads and looks up
 * emptyWordsPlaceholder and emptyWordsText by id. It throws a NullPointerException naming
 * whichever is missing first; otherwise it returns a binding whose getRoot gives back the inflated
 * root.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuLayoutWordstudyListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyWordsPlaceholder;

  @NonNull
  public final TextView emptyWordsText;

  private SuLayoutWordstudyListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyWordsPlaceholder, @NonNull TextView emptyWordsText) {
    this.rootView = rootView;
    this.emptyWordsPlaceholder = emptyWordsPlaceholder;
    this.emptyWordsText = emptyWordsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutWordstudyListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutWordstudyListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still shapes the layout
    // parameters; the addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.su_layout_wordstudy_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutWordstudyListEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.emptyWordsPlaceholder;
      ImageView emptyWordsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyWordsPlaceholder == null) {
        break missingId;
      }

      // Reached only after emptyWordsPlaceholder was found; if both views are missing, the message
      // names emptyWordsPlaceholder because it is checked first.
      id = R.id.emptyWordsText;
      TextView emptyWordsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyWordsText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeeded.
      return new SuLayoutWordstudyListEmptyBinding((ConstraintLayout) rootView,
          emptyWordsPlaceholder, emptyWordsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
