/*
 * Wraps the bus_dialog_ranking_user_card layout, a FrameLayout root holding seventeen named child
 * views, so callers reach each child through a final field instead of repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up every child by ID in a
 * fixed order, stops at the first one not found and throws a NullPointerException naming it. Only
 * bind calls the private constructor, so an instance exists only when all seventeen views were
 * found, and its fields never change afterwards.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BusDialogRankingUserCardBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and handed out only through getRoot. It is typed
   * FrameLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView answeredCountTv;

  @NonNull
  public final TextView continuousLearningDayTv;

  @NonNull
  public final LinearLayout infoTabRoot;

  @NonNull
  public final AppCompatTextView monthInfoBtn;

  @NonNull
  public final TextView pointCountTv;

  /**
   * Typed as the circular image view from the de.hdodenhof library, so the layout element with
   * this ID must be that widget; the generic assignment in bind surfaces any mismatch as a
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView rankAvatarCiv;

  @NonNull
  public final TextView recordDurationTv;

  @NonNull
  public final ConstraintLayout studyDataRoot;

  @NonNull
  public final TextView titleFirstTitleTv;

  @NonNull
  public final TextView titleFirstTv;

  @NonNull
  public final TextView titleSecondTv;

  @NonNull
  public final AppCompatTextView totalInfoBtn;

  @NonNull
  public final AppCompatTextView userCardEditTv;

  /**
   * Held as a plain View, so only View methods, such as setting a click listener, are available
   * without a cast.
   */
  @NonNull
  public final View userGradeClickView;

  @NonNull
  public final ImageView userGradeHelpIv;

  @NonNull
  public final TextView userGradeTitleTv;

  @NonNull
  public final TextView userGradeTv;

  private BusDialogRankingUserCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView answeredCountTv, @NonNull TextView continuousLearningDayTv,
      @NonNull LinearLayout infoTabRoot, @NonNull AppCompatTextView monthInfoBtn,
      @NonNull TextView pointCountTv, @NonNull CircleImageView rankAvatarCiv,
      @NonNull TextView recordDurationTv, @NonNull ConstraintLayout studyDataRoot,
      @NonNull TextView titleFirstTitleTv, @NonNull TextView titleFirstTv,
      @NonNull TextView titleSecondTv, @NonNull AppCompatTextView totalInfoBtn,
      @NonNull AppCompatTextView userCardEditTv, @NonNull View userGradeClickView,
      @NonNull ImageView userGradeHelpIv, @NonNull TextView userGradeTitleTv,
      @NonNull TextView userGradeTv) {
    this.rootView = rootView;
    this.answeredCountTv = answeredCountTv;
    this.continuousLearningDayTv = continuousLearningDayTv;
    this.infoTabRoot = infoTabRoot;
    this.monthInfoBtn = monthInfoBtn;
    this.pointCountTv = pointCountTv;
    this.rankAvatarCiv = rankAvatarCiv;
    this.recordDurationTv = recordDurationTv;
    this.studyDataRoot = studyDataRoot;
    this.titleFirstTitleTv = titleFirstTitleTv;
    this.titleFirstTv = titleFirstTv;
    this.titleSecondTv = titleSecondTv;
    this.totalInfoBtn = totalInfoBtn;
    this.userCardEditTv = userCardEditTv;
    this.userGradeClickView = userGradeClickView;
    this.userGradeHelpIv = userGradeHelpIv;
    this.userGradeTitleTv = userGradeTitleTv;
    this.userGradeTv = userGradeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusDialogRankingUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into layout params
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusDialogRankingUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself; a
    // non-null parent still supplies layout params for it, and attaching happens separately just
    // below.
    View root = inflater.inflate(R.layout.bus_dialog_ranking_user_card, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusDialogRankingUserCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the code after the block can report which view was absent; reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.answeredCountTv;
      // The lookups run in this fixed order, so when several views are missing only the first one
      // in this sequence is named in the exception.
      TextView answeredCountTv = ViewBindings.findChildViewById(rootView, id);
      if (answeredCountTv == null) {
        break missingId;
      }

      id = R.id.continuousLearningDayTv;
      TextView continuousLearningDayTv = ViewBindings.findChildViewById(rootView, id);
      if (continuousLearningDayTv == null) {
        break missingId;
      }

      id = R.id.infoTabRoot;
      LinearLayout infoTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoTabRoot == null) {
        break missingId;
      }

      id = R.id.monthInfoBtn;
      AppCompatTextView monthInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthInfoBtn == null) {
        break missingId;
      }

      id = R.id.pointCountTv;
      TextView pointCountTv = ViewBindings.findChildViewById(rootView, id);
      if (pointCountTv == null) {
        break missingId;
      }

      id = R.id.rankAvatarCiv;
      CircleImageView rankAvatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarCiv == null) {
        break missingId;
      }

      id = R.id.recordDurationTv;
      TextView recordDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (recordDurationTv == null) {
        break missingId;
      }

      id = R.id.studyDataRoot;
      ConstraintLayout studyDataRoot = ViewBindings.findChildViewById(rootView, id);
      if (studyDataRoot == null) {
        break missingId;
      }

      id = R.id.titleFirstTitleTv;
      TextView titleFirstTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleFirstTitleTv == null) {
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

      id = R.id.totalInfoBtn;
      AppCompatTextView totalInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalInfoBtn == null) {
        break missingId;
      }

      id = R.id.userCardEditTv;
      AppCompatTextView userCardEditTv = ViewBindings.findChildViewById(rootView, id);
      if (userCardEditTv == null) {
        break missingId;
      }

      id = R.id.userGradeClickView;
      View userGradeClickView = ViewBindings.findChildViewById(rootView, id);
      if (userGradeClickView == null) {
        break missingId;
      }

      id = R.id.userGradeHelpIv;
      ImageView userGradeHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (userGradeHelpIv == null) {
        break missingId;
      }

      id = R.id.userGradeTitleTv;
      TextView userGradeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userGradeTitleTv == null) {
        break missingId;
      }

      id = R.id.userGradeTv;
      TextView userGradeTv = ViewBindings.findChildViewById(rootView, id);
      if (userGradeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout, even
      // when all children were found.
      return new BusDialogRankingUserCardBinding((FrameLayout) rootView, answeredCountTv,
          continuousLearningDayTv, infoTabRoot, monthInfoBtn, pointCountTv, rankAvatarCiv,
          recordDurationTv, studyDataRoot, titleFirstTitleTv, titleFirstTv, titleSecondTv,
          totalInfoBtn, userCardEditTv, userGradeClickView, userGradeHelpIv, userGradeTitleTv,
          userGradeTv);
    }
    // Turns the numeric ID into its full resource name. For example, if only
    // continuousLearningDayTv is missing, id holds R.id.continuousLearningDayTv and the message
    // ends with the package name followed by :id/continuousLearningDayTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
