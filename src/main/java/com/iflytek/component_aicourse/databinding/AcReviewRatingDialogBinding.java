/*
 * Gives typed, non-null access to the four child views of the ac_review_rating_dialog layout, two
 * TextViews, a Button and a BaseRatingBar, under a ConstraintLayout root. The inflate overloads
 * inflate the layout and hand its root to bind, which checks each ID in turn and builds the holder
 * only when all four are found. A missing child raises a NullPointerException naming its resource,
 * so every public field is non-null in any returned instance.
 */
package com.iflytek.component_aicourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_aicourse.R;
import com.iflytek.library_common.widget.ratingbar.BaseRatingBar;

public final class AcReviewRatingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acTextview;

  @NonNull
  public final Button btnConsolidation;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final BaseRatingBar ratingStars;

  private AcReviewRatingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acTextview, @NonNull Button btnConsolidation,
      @NonNull TextView dialogTitle, @NonNull BaseRatingBar ratingStars) {
    this.rootView = rootView;
    this.acTextview = acTextview;
    this.btnConsolidation = btnConsolidation;
    this.dialogTitle = dialogTitle;
    this.ratingStars = ratingStars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcReviewRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcReviewRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root is returned, then attaches it only on
    // request; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ac_review_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcReviewRatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; on the first null result the break skips the remaining
    // checks and leaves id on that view. For example, a missing btn_consolidation yields a message
    // carrying its resource name.
    missingId: {
      id = R.id.ac_textview;
      TextView acTextview = ViewBindings.findChildViewById(rootView, id);
      if (acTextview == null) {
        break missingId;
      }

      id = R.id.btn_consolidation;
      Button btnConsolidation = ViewBindings.findChildViewById(rootView, id);
      if (btnConsolidation == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      BaseRatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new AcReviewRatingDialogBinding((ConstraintLayout) rootView, acTextview,
          btnConsolidation, dialogTitle, ratingStars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
