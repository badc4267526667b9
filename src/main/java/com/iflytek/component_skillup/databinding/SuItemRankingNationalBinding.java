/*
 * Gives typed access to the views of the su_item_ranking_national row: rank number and image,
 * circular avatar with a cover image, a score, and two title lines, plus a guideline. inflate
 * builds the row and passes the root to bind. bind resolves each child by ID in field order. It
 * reuses the root itself as itemRoot instead of searching for it. The result is a fully filled,
 * immutable holder; a missing ID produces a NullPointerException naming that resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SuItemRankingNationalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  /**
   * itemRoot is the same object as rootView and getRoot(), so changes through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final CircleImageView rankAvatarCiv;

  @NonNull
  public final ImageView rankAvatarCover;

  @NonNull
  public final ImageView rankImageIv;

  @NonNull
  public final TextView rankNumTv;

  @NonNull
  public final TextView rankScoreTv;

  @NonNull
  public final TextView titleFirstTv;

  @NonNull
  public final TextView titleSecondTv;

  private SuItemRankingNationalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull ConstraintLayout itemRoot,
      @NonNull CircleImageView rankAvatarCiv, @NonNull ImageView rankAvatarCover,
      @NonNull ImageView rankImageIv, @NonNull TextView rankNumTv, @NonNull TextView rankScoreTv,
      @NonNull TextView titleFirstTv, @NonNull TextView titleSecondTv) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.itemRoot = itemRoot;
    this.rankAvatarCiv = rankAvatarCiv;
    this.rankAvatarCover = rankAvatarCover;
    this.rankImageIv = rankImageIv;
    this.rankNumTv = rankNumTv;
    this.rankScoreTv = rankScoreTv;
    this.titleFirstTv = titleFirstTv;
    this.titleSecondTv = titleSecondTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemRankingNationalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemRankingNationalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the row root; it is added to
    // parent by hand below when asked.
    View root = inflater.inflate(R.layout.su_item_ranking_national, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemRankingNationalBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup, with id left holding the ID being
    // searched.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // The root is not looked up as a child; it is cast directly. This cast runs after guideline1
      // is found but before the other lookups, so a non-ConstraintLayout root fails with
      // ClassCastException before later missing IDs could be reported.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.rankAvatarCiv;
      CircleImageView rankAvatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarCiv == null) {
        break missingId;
      }

      id = R.id.rankAvatarCover;
      ImageView rankAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarCover == null) {
        break missingId;
      }

      id = R.id.rankImageIv;
      ImageView rankImageIv = ViewBindings.findChildViewById(rootView, id);
      if (rankImageIv == null) {
        break missingId;
      }

      id = R.id.rankNumTv;
      TextView rankNumTv = ViewBindings.findChildViewById(rootView, id);
      if (rankNumTv == null) {
        break missingId;
      }

      id = R.id.rankScoreTv;
      TextView rankScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (rankScoreTv == null) {
        break missingId;
      }

      id = R.id.titleFirstTv;
      TextView titleFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (titleFirstTv == null) {
        break missingId;
      }

      id = R.id.titleSecondTv;
      TextView titleSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondTv == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; both itemRoot and this argument
      // reference the same ConstraintLayout.
      return new SuItemRankingNationalBinding((ConstraintLayout) rootView, guideline1, itemRoot,
          rankAvatarCiv, rankAvatarCover, rankImageIv, rankNumTv, rankScoreTv, titleFirstTv,
          titleSecondTv);
    }
    // Only the first absent view in lookup order is named. If rankScoreTv and titleFirstTv were
    // both missing, the message would name rankScoreTv alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
