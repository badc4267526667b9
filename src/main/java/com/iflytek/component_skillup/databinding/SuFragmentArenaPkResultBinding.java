/*
 * Binds the su_fragment_arena_pk_result layout, whose root is a NestedScrollView, to typed
 * references for its twenty child views. A caller either inflates the layout through one of the
 * two inflate overloads or passes an already inflated view to bind. Both routes end in bind, which
 * looks up every child by id and hands the results to the private constructor. The two avatar
 * containers are stored as SuLayoutPkAvatarBinding objects rather than raw views. An instance
 * holds nothing beyond these final references, so it stays valid for as long as the inflated view
 * hierarchy is kept.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuFragmentArenaPkResultBinding implements ViewBinding {
  /**
   * The outermost view of the layout; it is kept private and exposed only through getRoot as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView detailRv;

  @NonNull
  public final ImageView glareBg;

  @NonNull
  public final ImageView rankingIv;

  @NonNull
  public final LinearLayout rankingRoot;

  @NonNull
  public final ImageView resultStatusMark;

  @NonNull
  public final TextView resultTipTv;

  /**
   * Holds the SuLayoutPkAvatarBinding made from the view found under R.id.rivalAvatarRoot, so that
   * container's own children are reached through this nested binding instead of separate fields
   * here.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding rivalAvatarRoot;

  @NonNull
  public final TextView rivalCorrectRateTv;

  @NonNull
  public final TextView rivalNameText;

  @NonNull
  public final TextView rivalScoreCountTv;

  /**
   * Typed as a plain View because the lookup only needs the base type; no subclass methods are
   * reachable through it.
   */
  @NonNull
  public final View rivalStatusBg;

  @NonNull
  public final ImageView rivalWinMark;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final AppCompatTextView tryAgainBtn;

  /**
   * Holds the SuLayoutPkAvatarBinding for the view under R.id.userAvatarRoot, built the same way
   * as rivalAvatarRoot.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding userAvatarRoot;

  @NonNull
  public final TextView userCorrectRateTv;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userScoreCountTv;

  @NonNull
  public final View userStatusBg;

  @NonNull
  public final ImageView userWinMark;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * Keeping the constructor private leaves bind and the inflate overloads as the only ways to get
   * an instance.
   */
  private SuFragmentArenaPkResultBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView detailRv, @NonNull ImageView glareBg, @NonNull ImageView rankingIv,
      @NonNull LinearLayout rankingRoot, @NonNull ImageView resultStatusMark,
      @NonNull TextView resultTipTv, @NonNull SuLayoutPkAvatarBinding rivalAvatarRoot,
      @NonNull TextView rivalCorrectRateTv, @NonNull TextView rivalNameText,
      @NonNull TextView rivalScoreCountTv, @NonNull View rivalStatusBg,
      @NonNull ImageView rivalWinMark, @NonNull TextView topTitleTv,
      @NonNull AppCompatTextView tryAgainBtn, @NonNull SuLayoutPkAvatarBinding userAvatarRoot,
      @NonNull TextView userCorrectRateTv, @NonNull TextView userNameText,
      @NonNull TextView userScoreCountTv, @NonNull View userStatusBg,
      @NonNull ImageView userWinMark) {
    this.rootView = rootView;
    this.detailRv = detailRv;
    this.glareBg = glareBg;
    this.rankingIv = rankingIv;
    this.rankingRoot = rankingRoot;
    this.resultStatusMark = resultStatusMark;
    this.resultTipTv = resultTipTv;
    this.rivalAvatarRoot = rivalAvatarRoot;
    this.rivalCorrectRateTv = rivalCorrectRateTv;
    this.rivalNameText = rivalNameText;
    this.rivalScoreCountTv = rivalScoreCountTv;
    this.rivalStatusBg = rivalStatusBg;
    this.rivalWinMark = rivalWinMark;
    this.topTitleTv = topTitleTv;
    this.tryAgainBtn = tryAgainBtn;
    this.userAvatarRoot = userAvatarRoot;
    this.userCorrectRateTv = userCorrectRateTv;
    this.userNameText = userNameText;
    this.userScoreCountTv = userScoreCountTv;
    this.userStatusBg = userStatusBg;
    this.userWinMark = userWinMark;
  }

  /**
   * Returns the same NestedScrollView that was passed to bind, which is the top of the inflated
   * hierarchy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static SuFragmentArenaPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * itself when attachToParent is true. In that case parent must be non-null. The binding returned
   * by bind is the same either way.
   */
  @NonNull
  public static SuFragmentArenaPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_fragment_arena_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in alphabetical field order and stops at the first one not found. For
   * example, if both glareBg and userWinMark are absent, the exception names only glareBg because
   * lookup never reaches userWinMark. The search runs below rootView, and the cast at construction
   * requires rootView itself to be a NestedScrollView.
   */
  @NonNull
  public static SuFragmentArenaPkResultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.detailRv;
      RecyclerView detailRv = ViewBindings.findChildViewById(rootView, id);
      if (detailRv == null) {
        break missingId;
      }

      id = R.id.glareBg;
      ImageView glareBg = ViewBindings.findChildViewById(rootView, id);
      if (glareBg == null) {
        break missingId;
      }

      id = R.id.rankingIv;
      ImageView rankingIv = ViewBindings.findChildViewById(rootView, id);
      if (rankingIv == null) {
        break missingId;
      }

      id = R.id.rankingRoot;
      LinearLayout rankingRoot = ViewBindings.findChildViewById(rootView, id);
      if (rankingRoot == null) {
        break missingId;
      }

      id = R.id.resultStatusMark;
      ImageView resultStatusMark = ViewBindings.findChildViewById(rootView, id);
      if (resultStatusMark == null) {
        break missingId;
      }

      id = R.id.resultTipTv;
      TextView resultTipTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTipTv == null) {
        break missingId;
      }

      id = R.id.rivalAvatarRoot;
      View rivalAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (rivalAvatarRoot == null) {
        break missingId;
      }
      // The avatar container is wrapped as soon as it is found, so any exception from
      // SuLayoutPkAvatarBinding.bind leaves this method before the later ids are checked.
      SuLayoutPkAvatarBinding binding_rivalAvatarRoot = SuLayoutPkAvatarBinding.bind(rivalAvatarRoot);

      id = R.id.rivalCorrectRateTv;
      TextView rivalCorrectRateTv = ViewBindings.findChildViewById(rootView, id);
      if (rivalCorrectRateTv == null) {
        break missingId;
      }

      id = R.id.rivalNameText;
      TextView rivalNameText = ViewBindings.findChildViewById(rootView, id);
      if (rivalNameText == null) {
        break missingId;
      }

      id = R.id.rivalScoreCountTv;
      TextView rivalScoreCountTv = ViewBindings.findChildViewById(rootView, id);
      if (rivalScoreCountTv == null) {
        break missingId;
      }

      id = R.id.rivalStatusBg;
      View rivalStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (rivalStatusBg == null) {
        break missingId;
      }

      id = R.id.rivalWinMark;
      ImageView rivalWinMark = ViewBindings.findChildViewById(rootView, id);
      if (rivalWinMark == null) {
        break missingId;
      }

      id = R.id.topTitleTv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      id = R.id.tryAgainBtn;
      AppCompatTextView tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      id = R.id.userAvatarRoot;
      View userAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRoot == null) {
        break missingId;
      }
      SuLayoutPkAvatarBinding binding_userAvatarRoot = SuLayoutPkAvatarBinding.bind(userAvatarRoot);

      id = R.id.userCorrectRateTv;
      TextView userCorrectRateTv = ViewBindings.findChildViewById(rootView, id);
      if (userCorrectRateTv == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userScoreCountTv;
      TextView userScoreCountTv = ViewBindings.findChildViewById(rootView, id);
      if (userScoreCountTv == null) {
        break missingId;
      }

      id = R.id.userStatusBg;
      View userStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (userStatusBg == null) {
        break missingId;
      }

      id = R.id.userWinMark;
      ImageView userWinMark = ViewBindings.findChildViewById(rootView, id);
      if (userWinMark == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. A root of any other type than
      // NestedScrollView throws ClassCastException here, even though every child was found.
      return new SuFragmentArenaPkResultBinding((NestedScrollView) rootView, detailRv, glareBg,
          rankingIv, rankingRoot, resultStatusMark, resultTipTv, binding_rivalAvatarRoot,
          rivalCorrectRateTv, rivalNameText, rivalScoreCountTv, rivalStatusBg, rivalWinMark,
          topTitleTv, tryAgainBtn, binding_userAvatarRoot, userCorrectRateTv, userNameText,
          userScoreCountTv, userStatusBg, userWinMark);
    }
    // getResourceName turns the int id back into its full resource name, so the message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
