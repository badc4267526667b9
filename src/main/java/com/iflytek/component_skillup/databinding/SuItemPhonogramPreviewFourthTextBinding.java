/*
 * Binds the su_item_phonogram_preview_fourth_text layout, a ConstraintLayout holding one title
 * text view, to a typed holder. inflate creates the tree and optionally attaches it, and bind
 * finds the title by ID or throws, naming it.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemPhonogramPreviewFourthTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemPhonogramOtherTitle;

  private SuItemPhonogramPreviewFourthTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemPhonogramOtherTitle) {
    this.rootView = rootView;
    this.itemPhonogramOtherTitle = itemPhonogramOtherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemPhonogramPreviewFourthTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemPhonogramPreviewFourthTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated with false and addView is called afterward, a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.su_item_phonogram_preview_fourth_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemPhonogramPreviewFourthTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported if its view is missing.
    int id;
    // With a single lookup the labeled block has one failure path, so a failure always reports
    // itemPhonogramOtherTitle.
    missingId: {
      id = R.id.itemPhonogramOtherTitle;
      TextView itemPhonogramOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPhonogramOtherTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException before the
      // holder is built.
      return new SuItemPhonogramPreviewFourthTextBinding((ConstraintLayout) rootView,
          itemPhonogramOtherTitle);
    }
    // Converts the numeric ID to its resource name so that the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
