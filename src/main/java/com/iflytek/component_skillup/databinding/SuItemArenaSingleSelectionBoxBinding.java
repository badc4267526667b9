/*
 * Inflates su_item_arena_single_selection_box, a RelativeLayout root with a ConstraintLayout, a
 * text view and a status image, and exposes them as fields. Both inflate overloads delegate to
 * bind, which checks answerStatusIv, content and contentRootRl in that order and only then casts
 * the root. Any missing child ends the lookups and raises a NullPointerException naming its
 * resource.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemArenaSingleSelectionBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerStatusIv;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout contentRootRl;

  /**
   * Same object as rootView, cast from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout rootRl;

  private SuItemArenaSingleSelectionBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerStatusIv, @NonNull TextView content,
      @NonNull ConstraintLayout contentRootRl, @NonNull RelativeLayout rootRl) {
    this.rootView = rootView;
    this.answerStatusIv = answerStatusIv;
    this.content = content;
    this.contentRootRl = contentRootRl;
    this.rootRl = rootRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemArenaSingleSelectionBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemArenaSingleSelectionBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params while
    // leaving attachment to the flag; a null parent with the flag set throws at addView.
    View root = inflater.inflate(R.layout.su_item_arena_single_selection_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemArenaSingleSelectionBoxBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.answerStatusIv;
      ImageView answerStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (answerStatusIv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentRootRl;
      ConstraintLayout contentRootRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRootRl == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only once all children were found.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      return new SuItemArenaSingleSelectionBoxBinding((RelativeLayout) rootView, answerStatusIv,
          content, contentRootRl, rootRl);
    }
    // If, say, content is absent, id holds R.id.content at the break, and getResourceName turns it
    // into the full package:type/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
