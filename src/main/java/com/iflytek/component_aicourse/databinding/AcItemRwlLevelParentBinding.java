/*
 * Binds a ConstraintLayout root with one image view and two text views. inflate creates the view
 * and passes it to bind. bind finds the three children in field order and constructs the binding,
 * or throws an exception naming the first child that is absent.
 */
package com.iflytek.component_aicourse.databinding;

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

import com.iflytek.component_aicourse.R;

/**
 * A view binding class for the layout ac_item_rwl_level_parent.xml.
 */
public final class AcItemRwlLevelParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rwlParentArrow;

  @NonNull
  public final TextView rwlParentTitle;

  @NonNull
  public final TextView rwlParentTotalScore;

  /**
   * Private; bind creates instances only after all three lookups succeed.
   */
  private AcItemRwlLevelParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rwlParentArrow, @NonNull TextView rwlParentTitle,
      @NonNull TextView rwlParentTotalScore) {
    this.rootView = rootView;
    this.rwlParentArrow = rwlParentArrow;
    this.rwlParentTitle = rwlParentTitle;
    this.rwlParentTotalScore = rwlParentTotalScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcItemRwlLevelParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcItemRwlLevelParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ac_item_rwl_level_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcItemRwlLevelParentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // With three lookups, a missing rwlParentTitle means rwlParentArrow was found and
    // rwlParentTotalScore was never searched.
    missingId: {
      id = R.id.rwlParentArrow;
      ImageView rwlParentArrow = ViewBindings.findChildViewById(rootView, id);
      if (rwlParentArrow == null) {
        break missingId;
      }

      id = R.id.rwlParentTitle;
      TextView rwlParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (rwlParentTitle == null) {
        break missingId;
      }

      id = R.id.rwlParentTotalScore;
      TextView rwlParentTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (rwlParentTotalScore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new AcItemRwlLevelParentBinding((ConstraintLayout) rootView, rwlParentArrow,
          rwlParentTitle, rwlParentTotalScore);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
