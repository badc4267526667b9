/*
 * Exposes eleven typed views of the su_fragment_ranking_school layout, among them a Guideline, a
 * ViewPager with a LineIndicatorTab, a MaterialCardView and a CircleImageView. The inflate
 * overloads create the tree and hand it to bind. bind performs one lookup per field in declaration
 * order and builds the instance only if every lookup succeeds. A missing view stops the process
 * with an exception naming its id, so callers can rely on every public field being non-null.
 * Nothing in the binding changes after construction.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_skillup.R;
import com.iflytek.library_common.widget.LineIndicatorTab;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SuFragmentRankingSchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views, yet it is still required: if it is missing from the
   * layout, bind throws before any later view is checked.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ViewPager rankVp;

  @NonNull
  public final ConstraintLayout rankingHeader;

  @NonNull
  public final LineIndicatorTab rankingTab;

  @NonNull
  public final TextView scoreUnitTv;

  /**
   * The type comes from the de.hdodenhof circleimageview library. A plain ImageView at this id
   * would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ConstraintLayout userInfoBar;

  @NonNull
  public final MaterialCardView userInfoCard;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView userRank;

  /**
   * Typed as AppCompatTextView while the other text fields are TextView, so the view at this id
   * must be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView userScore;

  private SuFragmentRankingSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull ViewPager rankVp,
      @NonNull ConstraintLayout rankingHeader, @NonNull LineIndicatorTab rankingTab,
      @NonNull TextView scoreUnitTv, @NonNull CircleImageView userAvatar,
      @NonNull ConstraintLayout userInfoBar, @NonNull MaterialCardView userInfoCard,
      @NonNull TextView userNickName, @NonNull TextView userRank,
      @NonNull AppCompatTextView userScore) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.rankVp = rankVp;
    this.rankingHeader = rankingHeader;
    this.rankingTab = rankingTab;
    this.scoreUnitTv = scoreUnitTv;
    this.userAvatar = userAvatar;
    this.userInfoBar = userInfoBar;
    this.userInfoCard = userInfoCard;
    this.userNickName = userNickName;
    this.userRank = userRank;
    this.userScore = userScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentRankingSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned by getRoot is detached after this call and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentRankingSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root, not the parent. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.su_fragment_ranking_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentRankingSchoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The eleven lookups run in this order and the first null breaks out. For example, with
      // userAvatar and userScore both missing, id holds userAvatar at the break and userScore goes
      // unreported until the first problem is resolved.
      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.rankVp;
      ViewPager rankVp = ViewBindings.findChildViewById(rootView, id);
      if (rankVp == null) {
        break missingId;
      }

      id = R.id.rankingHeader;
      ConstraintLayout rankingHeader = ViewBindings.findChildViewById(rootView, id);
      if (rankingHeader == null) {
        break missingId;
      }

      id = R.id.rankingTab;
      LineIndicatorTab rankingTab = ViewBindings.findChildViewById(rootView, id);
      if (rankingTab == null) {
        break missingId;
      }

      id = R.id.scoreUnitTv;
      TextView scoreUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreUnitTv == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userInfoBar;
      ConstraintLayout userInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBar == null) {
        break missingId;
      }

      id = R.id.userInfoCard;
      MaterialCardView userInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCard == null) {
        break missingId;
      }

      id = R.id.userNickName;
      TextView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.userRank;
      TextView userRank = ViewBindings.findChildViewById(rootView, id);
      if (userRank == null) {
        break missingId;
      }

      id = R.id.userScore;
      AppCompatTextView userScore = ViewBindings.findChildViewById(rootView, id);
      if (userScore == null) {
        break missingId;
      }

      // Reached only when all eleven references are non-null. The cast requires a ConstraintLayout
      // root; otherwise ClassCastException.
      return new SuFragmentRankingSchoolBinding((ConstraintLayout) rootView, guideLine, rankVp,
          rankingHeader, rankingTab, scoreUnitTv, userAvatar, userInfoBar, userInfoCard,
          userNickName, userRank, userScore);
    }
    // id was reassigned before every lookup, so getResourceName resolves the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
