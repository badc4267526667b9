/*
 * Binds the views of the su_activity_pkwrite_result layout to typed final fields. inflate loads
 * the layout and hands its root to bind. bind looks up every required child by id and either
 * builds an instance or throws, naming the first id it could not find. The layout mirrors a user
 * side and a rival side, each with name, score, correct-rate, status-background and win-mark
 * views. Each side's avatar is wrapped in its own SuLayoutPkAvatarBinding. Every field is set once
 * by the private constructor, so an instance exists only after all lookups have succeeded.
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

public final class SuActivityPkwriteResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the root it was given, not by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView glareBg;

  @NonNull
  public final ImageView resultStatusMark;

  @NonNull
  public final TextView resultTipTv;

  /**
   * Holds a nested binding rather than a view: bind finds the avatar root as a plain View and
   * wraps it with SuLayoutPkAvatarBinding.bind, so the avatar's inner views are reached through
   * this field.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding rivalAvatarRoot;

  @NonNull
  public final TextView rivalCorrectRateTv;

  @NonNull
  public final TextView rivalNameText;

  @NonNull
  public final TextView rivalScoreCountTv;

  @NonNull
  public final View rivalStatusBg;

  @NonNull
  public final ImageView rivalWinMark;

  @NonNull
  public final TextView topTitleTv;

  @NonNull
  public final AppCompatTextView tryAgainBtn;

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

  @NonNull
  public final ImageView writeReturn;

  /**
   * Private, so bind is the only caller; it stores the references without checking them and relies
   * on bind having found each one.
   */
  private SuActivityPkwriteResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView glareBg, @NonNull ImageView resultStatusMark,
      @NonNull TextView resultTipTv, @NonNull SuLayoutPkAvatarBinding rivalAvatarRoot,
      @NonNull TextView rivalCorrectRateTv, @NonNull TextView rivalNameText,
      @NonNull TextView rivalScoreCountTv, @NonNull View rivalStatusBg,
      @NonNull ImageView rivalWinMark, @NonNull TextView topTitleTv,
      @NonNull AppCompatTextView tryAgainBtn, @NonNull SuLayoutPkAvatarBinding userAvatarRoot,
      @NonNull TextView userCorrectRateTv, @NonNull TextView userNameText,
      @NonNull TextView userScoreCountTv, @NonNull View userStatusBg,
      @NonNull ImageView userWinMark, @NonNull ImageView writeReturn) {
    this.rootView = rootView;
    this.glareBg = glareBg;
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
    this.writeReturn = writeReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityPkwriteResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
    // and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPkwriteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; the root is
    // added by hand below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.su_activity_pkwrite_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was just attached; its lookups search below
    // that root.
    return bind(root);
  }

  @NonNull
  public static SuActivityPkwriteResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup rather than after, which keeps it pointing at the view
    // that failed; swapping those two lines would report the previous view's id.
    missingId: {
      id = R.id.glareBg;
      ImageView glareBg = ViewBindings.findChildViewById(rootView, id);
      if (glareBg == null) {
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
      // Found as a plain View and then handed to the nested bind; any exception from that call
      // ends this bind before the rival text views are looked up.
      View rivalAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (rivalAvatarRoot == null) {
        break missingId;
      }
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
      // The generic lookup casts to AppCompatTextView, so a view of another class at this id
      // throws ClassCastException instead of taking the missing-id path.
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

      id = R.id.writeReturn;
      ImageView writeReturn = ViewBindings.findChildViewById(rootView, id);
      if (writeReturn == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast needs the root itself to be a
      // ConstraintLayout, which none of the child lookups checked.
      return new SuActivityPkwriteResultBinding((ConstraintLayout) rootView, glareBg,
          resultStatusMark, resultTipTv, binding_rivalAvatarRoot, rivalCorrectRateTv, rivalNameText,
          rivalScoreCountTv, rivalStatusBg, rivalWinMark, topTitleTv, tryAgainBtn,
          binding_userAvatarRoot, userCorrectRateTv, userNameText, userScoreCountTv, userStatusBg,
          userWinMark, writeReturn);
    }
    // Example: if glareBg and resultStatusMark are found but resultTipTv is not, id holds
    // R.id.resultTipTv here and the message ends with its resource name in the
    // package:id/resultTipTv form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException; getResourceName itself throws
    // Resources.NotFoundException if id has no entry in rootView's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
