/*
 * Gives typed access to the su_item_resource_cover item: a cover title, a completion rate, a grade
 * status icon and a download icon, all under a ConstraintLayout root. inflate builds the tree from
 * the layout and hands the root to bind. bind looks up each child by ID in field order and reuses
 * the root as coverRoot. It returns an immutable holder when every view is present, and otherwise
 * throws a NullPointerException naming the first missing resource.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuItemResourceCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView completionRateTv;

  /**
   * coverRoot refers to the same ConstraintLayout as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout coverRoot;

  @NonNull
  public final AppCompatTextView coverTitle;

  @NonNull
  public final ImageView gradeStatusIv;

  @NonNull
  public final ImageView iconDownloadIv;

  private SuItemResourceCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completionRateTv, @NonNull ConstraintLayout coverRoot,
      @NonNull AppCompatTextView coverTitle, @NonNull ImageView gradeStatusIv,
      @NonNull ImageView iconDownloadIv) {
    this.rootView = rootView;
    this.completionRateTv = completionRateTv;
    this.coverRoot = coverRoot;
    this.coverTitle = coverTitle;
    this.gradeStatusIv = gradeStatusIv;
    this.iconDownloadIv = iconDownloadIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemResourceCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemResourceCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, so the value handed to
    // bind is always the item root.
    View root = inflater.inflate(R.layout.su_item_resource_cover, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemResourceCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so any break reports the exact view that was not
    // found.
    missingId: {
      id = R.id.completionRateTv;
      TextView completionRateTv = ViewBindings.findChildViewById(rootView, id);
      if (completionRateTv == null) {
        break missingId;
      }

      // The root is cast rather than searched for. This happens right after completionRateTv is
      // found, so a non-ConstraintLayout root fails with ClassCastException before coverTitle and
      // the icons are checked.
      ConstraintLayout coverRoot = (ConstraintLayout) rootView;

      id = R.id.coverTitle;
      AppCompatTextView coverTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverTitle == null) {
        break missingId;
      }

      id = R.id.gradeStatusIv;
      ImageView gradeStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (gradeStatusIv == null) {
        break missingId;
      }

      id = R.id.iconDownloadIv;
      ImageView iconDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (iconDownloadIv == null) {
        break missingId;
      }

      return new SuItemResourceCoverBinding((ConstraintLayout) rootView, completionRateTv,
          coverRoot, coverTitle, gradeStatusIv, iconDownloadIv);
    }
    // Only the first failure in lookup order appears in the message; later missing IDs stay
    // unreported until that one is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
