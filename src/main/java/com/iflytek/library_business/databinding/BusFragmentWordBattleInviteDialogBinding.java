/*
 * Binds the word battle invite dialog layout: twelve public view fields plus the root. Eleven of
 * the fields are found by id. contentRoot is not looked up; it is the root view itself, so
 * contentRoot and getRoot() return the same ConstraintLayout. bind checks the other children in
 * declaration order and throws NullPointerException naming the first id it cannot find. Views that
 * hold no content, such as the two guidelines and the divider lines, are still required, so
 * removing one from the layout makes binding fail.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BusFragmentWordBattleInviteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Declared as plain View, so any view class may carry this id.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Guideline is a ConstraintLayout positioning helper; it has no content but must still exist
   * under this id for bind to succeed.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final TextView inviteInfoTipTv;

  @NonNull
  public final CircleImageView inviterAvatarIv;

  @NonNull
  public final ConstraintLayout inviterInfoRoot;

  @NonNull
  public final TextView inviterNameTv;

  @NonNull
  public final View verticalDividerLine;

  /**
   * Private, so bind is the only creator; bind passes the same reference as both rootView and
   * contentRoot.
   */
  private BusFragmentWordBattleInviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull ImageView closeIv, @NonNull TextView confirmBtn,
      @NonNull ConstraintLayout contentRoot, @NonNull View dividerLine,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull TextView inviteInfoTipTv,
      @NonNull CircleImageView inviterAvatarIv, @NonNull ConstraintLayout inviterInfoRoot,
      @NonNull TextView inviterNameTv, @NonNull View verticalDividerLine) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
    this.contentRoot = contentRoot;
    this.dividerLine = dividerLine;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.inviteInfoTipTv = inviteInfoTipTv;
    this.inviterAvatarIv = inviterAvatarIv;
    this.inviterInfoRoot = inviterInfoRoot;
    this.inviterNameTv = inviterNameTv;
    this.verticalDividerLine = verticalDividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentWordBattleInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller adds the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentWordBattleInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below. With
    // attachToParent true, a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.bus_fragment_word_battle_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentWordBattleInviteDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so a break leaves id holding the first absent child. For
    // example, if only guideLine2 is missing, id equals R.id.guideLine2 when the exception is
    // built.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is cast, so this step cannot break out,
      // and id still holds confirmBtn's value. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining children are checked.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.inviteInfoTipTv;
      TextView inviteInfoTipTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfoTipTv == null) {
        break missingId;
      }

      id = R.id.inviterAvatarIv;
      // Assignment to the CircleImageView local fails with ClassCastException if the avatar
      // element is of another class.
      CircleImageView inviterAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (inviterAvatarIv == null) {
        break missingId;
      }

      id = R.id.inviterInfoRoot;
      ConstraintLayout inviterInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (inviterInfoRoot == null) {
        break missingId;
      }

      id = R.id.inviterNameTv;
      TextView inviterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (inviterNameTv == null) {
        break missingId;
      }

      id = R.id.verticalDividerLine;
      View verticalDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalDividerLine == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeed; the root is cast again for the rootView
      // argument.
      return new BusFragmentWordBattleInviteDialogBinding((ConstraintLayout) rootView, cancelBtn,
          closeIv, confirmBtn, contentRoot, dividerLine, guideLine1, guideLine2, inviteInfoTipTv,
          inviterAvatarIv, inviterInfoRoot, inviterNameTv, verticalDividerLine);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
