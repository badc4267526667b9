/*
 * Gives typed access to one su_item_select_down_popwin row: a content text and a status text
 * separated by an end guideline, under a ConstraintLayout root. inflate builds the row and passes
 * the root to bind. bind checks content, guidelineEnd and status in that order. It returns an
 * immutable holder when all three exist, or throws a NullPointerException naming the first missing
 * resource.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemSelectDownPopwinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * The guideline is a required child, so removing it from the layout makes bind throw even though
   * it is not visible.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView status;

  private SuItemSelectDownPopwinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull Guideline guidelineEnd, @NonNull TextView status) {
    this.rootView = rootView;
    this.content = content;
    this.guidelineEnd = guidelineEnd;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemSelectDownPopwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemSelectDownPopwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the row root; the optional attach
    // is done below with addView.
    View root = inflater.inflate(R.layout.su_item_select_down_popwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemSelectDownPopwinBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and leaves id set to the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new SuItemSelectDownPopwinBinding((ConstraintLayout) rootView, content, guidelineEnd,
          status);
    }
    // Lookups stop at the first null, so if content and status are both absent only content is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
