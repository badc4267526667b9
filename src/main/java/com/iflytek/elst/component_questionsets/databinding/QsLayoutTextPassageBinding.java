/*
 * Binds qs_layout_text_passage, whose required children are two TextViews and a ScoreBannerWidget.
 * inflate builds the tree and passes it to bind, which finds the three children by id in order and
 * returns them with the root in one holder, or throws with the name of the first id not found.
 */
package com.iflytek.elst.component_questionsets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.R;
import com.iflytek.elst.component_questionsets.widget.scoreBanner.ScoreBannerWidget;

public final class QsLayoutTextPassageBinding implements ViewBinding {
  /**
   * getRoot returns this; bind fills it by casting the view it was handed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busPContentTv;

  @NonNull
  public final ScoreBannerWidget scoreBanner;

  @NonNull
  public final TextView tvDescription;

  private QsLayoutTextPassageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busPContentTv, @NonNull ScoreBannerWidget scoreBanner,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.busPContentTv = busPContentTv;
    this.scoreBanner = scoreBanner;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsLayoutTextPassageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsLayoutTextPassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater; the addView below does it, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.qs_layout_text_passage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsLayoutTextPassageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break reaches the throw with the id that failed;
    // for example, a missing scoreBanner means tvDescription is never searched for.
    missingId: {
      id = R.id.busPContentTv;
      TextView busPContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busPContentTv == null) {
        break missingId;
      }

      id = R.id.scoreBanner;
      ScoreBannerWidget scoreBanner = ViewBindings.findChildViewById(rootView, id);
      if (scoreBanner == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires a ConstraintLayout root and
      // otherwise throws ClassCastException.
      return new QsLayoutTextPassageBinding((ConstraintLayout) rootView, busPContentTv,
          scoreBanner, tvDescription);
    }
    // Gives the resource name of the failing id so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
