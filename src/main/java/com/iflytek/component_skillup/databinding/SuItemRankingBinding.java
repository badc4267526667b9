/*
 * Gives typed access to the views of one su_item_ranking row: rank number and badge image,
 * circular avatar with a cover image, name, and a content value with its unit, laid out against a
 * guideline. inflate builds the row from the layout and passes the root to bind. bind finds the
 * eight required children in declaration order, then wraps them with the root in an immutable
 * holder. If any ID is absent, bind stops at that ID and throws a NullPointerException naming its
 * resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SuItemRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarCover;

  @NonNull
  public final Guideline guideLine;

  /**
   * CircleImageView comes from the hdodenhof circle image library, so the layout must declare that
   * exact class under this ID.
   */
  @NonNull
  public final CircleImageView rankAvatarCiv;

  @NonNull
  public final AppCompatTextView rankContentTv;

  @NonNull
  public final AppCompatTextView rankContentUnitTv;

  @NonNull
  public final ImageView rankImageIv;

  @NonNull
  public final TextView rankNameTv;

  @NonNull
  public final TextView rankNumTv;

  private SuItemRankingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarCover,
      @NonNull Guideline guideLine, @NonNull CircleImageView rankAvatarCiv,
      @NonNull AppCompatTextView rankContentTv, @NonNull AppCompatTextView rankContentUnitTv,
      @NonNull ImageView rankImageIv, @NonNull TextView rankNameTv, @NonNull TextView rankNumTv) {
    this.rootView = rootView;
    this.avatarCover = avatarCover;
    this.guideLine = guideLine;
    this.rankAvatarCiv = rankAvatarCiv;
    this.rankContentTv = rankContentTv;
    this.rankContentUnitTv = rankContentUnitTv;
    this.rankImageIv = rankImageIv;
    this.rankNameTv = rankNameTv;
    this.rankNumTv = rankNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied; prefer the
   * overload with a parent for list rows.
   */
  @NonNull
  public static SuItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call; the manual addView below keeps root as the
    // inflated row so bind can cast it.
    View root = inflater.inflate(R.layout.su_item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemRankingBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it names exactly the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.avatarCover;
      ImageView avatarCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarCover == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.rankAvatarCiv;
      CircleImageView rankAvatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarCiv == null) {
        break missingId;
      }

      id = R.id.rankContentTv;
      // The lookup's result is cast to the declared type on assignment, so a view with this ID but
      // an incompatible class throws ClassCastException rather than the missing-view error.
      AppCompatTextView rankContentTv = ViewBindings.findChildViewById(rootView, id);
      if (rankContentTv == null) {
        break missingId;
      }

      id = R.id.rankContentUnitTv;
      AppCompatTextView rankContentUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (rankContentUnitTv == null) {
        break missingId;
      }

      id = R.id.rankImageIv;
      ImageView rankImageIv = ViewBindings.findChildViewById(rootView, id);
      if (rankImageIv == null) {
        break missingId;
      }

      id = R.id.rankNameTv;
      TextView rankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rankNameTv == null) {
        break missingId;
      }

      id = R.id.rankNumTv;
      TextView rankNumTv = ViewBindings.findChildViewById(rootView, id);
      if (rankNumTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a wrong root
      // type surfaces only when no ID is missing.
      return new SuItemRankingBinding((ConstraintLayout) rootView, avatarCover, guideLine,
          rankAvatarCiv, rankContentTv, rankContentUnitTv, rankImageIv, rankNameTv, rankNumTv);
    }
    // getResourceName turns the integer ID into its full package:type/name form, which makes the
    // thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
