/*
 * Wraps the tb_item_textbook_secondary_catelog layout, giving typed access to an ImageView and two
 * TextViews under a ConstraintLayout root. inflate builds the tree and forwards its root to bind.
 * bind checks each child id in turn and breaks out at the first one not found. Otherwise it passes
 * all three views and the cast root to the private constructor.
 */
package com.iflytek.component_textbook.databinding;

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

import com.iflytek.component_textbook.R;

public final class TbItemTextbookSecondaryCatelogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSecondCatalogue;

  @NonNull
  public final TextView tvSecondCatalogueProgress;

  @NonNull
  public final TextView tvSecondCatalogueTitle;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private TbItemTextbookSecondaryCatelogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSecondCatalogue, @NonNull TextView tvSecondCatalogueProgress,
      @NonNull TextView tvSecondCatalogueTitle) {
    this.rootView = rootView;
    this.ivSecondCatalogue = ivSecondCatalogue;
    this.tvSecondCatalogueProgress = tvSecondCatalogueProgress;
    this.tvSecondCatalogueTitle = tvSecondCatalogueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemTextbookSecondaryCatelogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemTextbookSecondaryCatelogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root, which bind needs, instead of the
    // parent. Attachment is done by addView.
    View root = inflater.inflate(R.layout.tb_item_textbook_secondary_catelog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemTextbookSecondaryCatelogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the id whose lookup came back
    // null.
    missingId: {
      id = R.id.ivSecondCatalogue;
      ImageView ivSecondCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondCatalogue == null) {
        break missingId;
      }

      id = R.id.tvSecondCatalogueProgress;
      TextView tvSecondCatalogueProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCatalogueProgress == null) {
        break missingId;
      }

      id = R.id.tvSecondCatalogueTitle;
      TextView tvSecondCatalogueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCatalogueTitle == null) {
        break missingId;
      }

      return new TbItemTextbookSecondaryCatelogBinding((ConstraintLayout) rootView,
          ivSecondCatalogue, tvSecondCatalogueProgress, tvSecondCatalogueTitle);
    }
    // The message is the fixed prefix followed by the package:id/name string. For example, it ends
    // in id/tvSecondCatalogueTitle when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
