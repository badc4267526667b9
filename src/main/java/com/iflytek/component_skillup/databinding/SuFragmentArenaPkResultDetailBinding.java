/*
 * Binds the su_fragment_arena_pk_result_detail layout, whose root is a ConstraintLayout, to its
 * RecyclerView detailRv and TextView topTitleTv. Both inflate overloads funnel into bind, which
 * finds the two children and passes them to the private constructor. As a result, every instance
 * holds non-null references to both views.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuFragmentArenaPkResultDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailRv;

  @NonNull
  public final TextView topTitleTv;

  private SuFragmentArenaPkResultDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailRv, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.detailRv = detailRv;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentArenaPkResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. The root is added to it by hand only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static SuFragmentArenaPkResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_fragment_arena_pk_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks detailRv before topTitleTv, so if both are missing the exception names detailRv. The
   * root must be a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static SuFragmentArenaPkResultDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.detailRv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      id = R.id.topTitleTv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      return new SuFragmentArenaPkResultDetailBinding((ConstraintLayout) rootView, detailRv,
          topTitleTv);
    }
    // Converts the id of the first missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
