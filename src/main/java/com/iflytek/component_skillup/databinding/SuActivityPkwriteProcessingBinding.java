/*
 * Binds the su_activity_pkwrite_processing layout, a ConstraintLayout screen with a drawing board,
 * a timer, a progress bar, dividers, and for each of the user and the rival a name, a count and a
 * nested avatar binding. inflate produces the root, and bind resolves twenty-five child ids in
 * alphabetical order of their names. It builds the nested SuLayoutPkAvatarBinding instances as
 * their roots are found. The first id that cannot be found stops the lookups and is reported by
 * resource name in a NullPointerException. Otherwise the private constructor stores every view in
 * a final field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.iflytek.component_skillup.R;
import com.iflytek.component_skillup.widget.ArenaProgressBar;
import com.iflytek.component_skillup.widget.paintboard.PaintBoardView;

public final class SuActivityPkwriteProcessingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The local variable in bind is declared with this custom type, so a view of another class under
   * this id makes the unchecked generic result of findChildViewById fail with ClassCastException
   * at that assignment, not at a null check.
   */
  @NonNull
  public final ArenaProgressBar answerStatusPb;

  @NonNull
  public final TextView clear;

  /**
   * The five divider fields are plain View, so they accept any view class, and each must exist
   * under its own id.
   */
  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final View dividerLine4;

  @NonNull
  public final View dividerLine5;

  @NonNull
  public final ConstraintLayout infoRoot;

  /**
   * Declared with the custom PaintBoardView type. As with answerStatusPb, the view under this id
   * has to be of that class or a subclass for bind to succeed.
   */
  @NonNull
  public final PaintBoardView paintBoard;

  @NonNull
  public final View paintBoardBg;

  @NonNull
  public final ImageView progressHeadIv;

  @NonNull
  public final ImageView resultStatus;

  /**
   * Nested binding for the rival's avatar sub-layout, built inside bind from the view with id
   * rivalAvatarRoot. userAvatarRoot is a second, independent instance of the same type.
   */
  @NonNull
  public final SuLayoutPkAvatarBinding rivalAvatarRoot;

  @NonNull
  public final TextView rivalCountTv;

  @NonNull
  public final TextView rivalNameText;

  @NonNull
  public final TextView sampleTv;

  @NonNull
  public final TextView scoreLabelTv;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ImageView timeCountBg;

  /**
   * Typed as the Material library's CircularProgressIndicator, so the layout must use that class
   * here for the typed lookup to pass.
   */
  @NonNull
  public final CircularProgressIndicator timeCountPb;

  @NonNull
  public final TextView timeCountTv;

  @NonNull
  public final SuLayoutPkAvatarBinding userAvatarRoot;

  @NonNull
  public final TextView userCountTv;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView writeReturn;

  /**
   * Takes twenty-six arguments in the same order bind passes them: the root first, then the child
   * views in lookup order. Private, so every instance comes from bind with no null field.
   */
  private SuActivityPkwriteProcessingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArenaProgressBar answerStatusPb, @NonNull TextView clear,
      @NonNull View dividerLine1, @NonNull View dividerLine2, @NonNull View dividerLine3,
      @NonNull View dividerLine4, @NonNull View dividerLine5, @NonNull ConstraintLayout infoRoot,
      @NonNull PaintBoardView paintBoard, @NonNull View paintBoardBg,
      @NonNull ImageView progressHeadIv, @NonNull ImageView resultStatus,
      @NonNull SuLayoutPkAvatarBinding rivalAvatarRoot, @NonNull TextView rivalCountTv,
      @NonNull TextView rivalNameText, @NonNull TextView sampleTv, @NonNull TextView scoreLabelTv,
      @NonNull TextView submit, @NonNull ImageView timeCountBg,
      @NonNull CircularProgressIndicator timeCountPb, @NonNull TextView timeCountTv,
      @NonNull SuLayoutPkAvatarBinding userAvatarRoot, @NonNull TextView userCountTv,
      @NonNull TextView userNameText, @NonNull ImageView writeReturn) {
    this.rootView = rootView;
    this.answerStatusPb = answerStatusPb;
    this.clear = clear;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.dividerLine5 = dividerLine5;
    this.infoRoot = infoRoot;
    this.paintBoard = paintBoard;
    this.paintBoardBg = paintBoardBg;
    this.progressHeadIv = progressHeadIv;
    this.resultStatus = resultStatus;
    this.rivalAvatarRoot = rivalAvatarRoot;
    this.rivalCountTv = rivalCountTv;
    this.rivalNameText = rivalNameText;
    this.sampleTv = sampleTv;
    this.scoreLabelTv = scoreLabelTv;
    this.submit = submit;
    this.timeCountBg = timeCountBg;
    this.timeCountPb = timeCountPb;
    this.timeCountTv = timeCountTv;
    this.userAvatarRoot = userAvatarRoot;
    this.userCountTv = userCountTv;
    this.userNameText = userNameText;
    this.writeReturn = writeReturn;
  }

  /**
   * Returns the ConstraintLayout passed to bind, which inflate obtains as the layout's own root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout params from the XML root are not applied
   * until the caller adds it to a container.
   */
  @NonNull
  public static SuActivityPkwriteProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityPkwriteProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; with true it would return
    // the parent, and bind would then start from the parent instead of the layout root. Attaching
    // is done afterwards by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.su_activity_pkwrite_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityPkwriteProcessingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for reporting: with both answerStatusPb and writeReturn absent, the
      // first check breaks and writeReturn is never searched for.
      id = R.id.answerStatusPb;
      ArenaProgressBar answerStatusPb = ViewBindings.findChildViewById(rootView, id);
      if (answerStatusPb == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.dividerLine1;
      View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.dividerLine2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.dividerLine3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.dividerLine4;
      View dividerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine4 == null) {
        break missingId;
      }

      id = R.id.dividerLine5;
      View dividerLine5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine5 == null) {
        break missingId;
      }

      id = R.id.infoRoot;
      ConstraintLayout infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
        break missingId;
      }

      id = R.id.paintBoard;
      PaintBoardView paintBoard = ViewBindings.findChildViewById(rootView, id);
      if (paintBoard == null) {
        break missingId;
      }

      id = R.id.paintBoardBg;
      View paintBoardBg = ViewBindings.findChildViewById(rootView, id);
      if (paintBoardBg == null) {
        break missingId;
      }

      id = R.id.progressHeadIv;
      ImageView progressHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (progressHeadIv == null) {
        break missingId;
      }

      id = R.id.resultStatus;
      ImageView resultStatus = ViewBindings.findChildViewById(rootView, id);
      if (resultStatus == null) {
        break missingId;
      }

      id = R.id.rivalAvatarRoot;
      View rivalAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (rivalAvatarRoot == null) {
        break missingId;
      }
      // The nested avatar binding is built right away, before the remaining twelve ids are
      // checked. An exception from SuLayoutPkAvatarBinding.bind propagates out directly instead of
      // going through the missing-id message below.
      SuLayoutPkAvatarBinding binding_rivalAvatarRoot = SuLayoutPkAvatarBinding.bind(rivalAvatarRoot);

      id = R.id.rivalCountTv;
      TextView rivalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (rivalCountTv == null) {
        break missingId;
      }

      id = R.id.rivalNameText;
      TextView rivalNameText = ViewBindings.findChildViewById(rootView, id);
      if (rivalNameText == null) {
        break missingId;
      }

      id = R.id.sampleTv;
      TextView sampleTv = ViewBindings.findChildViewById(rootView, id);
      if (sampleTv == null) {
        break missingId;
      }

      id = R.id.scoreLabelTv;
      TextView scoreLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreLabelTv == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.timeCountBg;
      ImageView timeCountBg = ViewBindings.findChildViewById(rootView, id);
      if (timeCountBg == null) {
        break missingId;
      }

      id = R.id.timeCountPb;
      CircularProgressIndicator timeCountPb = ViewBindings.findChildViewById(rootView, id);
      if (timeCountPb == null) {
        break missingId;
      }

      id = R.id.timeCountTv;
      TextView timeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (timeCountTv == null) {
        break missingId;
      }

      id = R.id.userAvatarRoot;
      View userAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarRoot == null) {
        break missingId;
      }
      // Same as for the rival avatar; here only userCountTv, userNameText and writeReturn remain
      // to be checked after it.
      SuLayoutPkAvatarBinding binding_userAvatarRoot = SuLayoutPkAvatarBinding.bind(userAvatarRoot);

      id = R.id.userCountTv;
      TextView userCountTv = ViewBindings.findChildViewById(rootView, id);
      if (userCountTv == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.writeReturn;
      ImageView writeReturn = ViewBindings.findChildViewById(rootView, id);
      if (writeReturn == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check: a root of another class passes all
      // twenty-five lookups and still fails here with ClassCastException.
      return new SuActivityPkwriteProcessingBinding((ConstraintLayout) rootView, answerStatusPb,
          clear, dividerLine1, dividerLine2, dividerLine3, dividerLine4, dividerLine5, infoRoot,
          paintBoard, paintBoardBg, progressHeadIv, resultStatus, binding_rivalAvatarRoot,
          rivalCountTv, rivalNameText, sampleTv, scoreLabelTv, submit, timeCountBg, timeCountPb,
          timeCountTv, binding_userAvatarRoot, userCountTv, userNameText, writeReturn);
    }
    // For example, a layout lacking only timeCountTv gets through twenty lookups, breaks at the
    // twenty-first, and the message names that id in the form package:id/timeCountTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
