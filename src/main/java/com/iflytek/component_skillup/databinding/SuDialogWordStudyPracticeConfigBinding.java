/*
 * Gives typed access to the views of the su_dialog_word_study_practice_config layout. Its
 * ConstraintLayout root holds three SwitchButtons, nine TextViews, a RadioGroup, two
 * MaterialRadioButtons, two Guidelines and a Barrier. inflate builds the tree and passes its root
 * to bind, which searches all eighteen children by id in a fixed order before calling the private
 * constructor, so a returned instance has every field set. If any one is absent, bind throws a
 * NullPointerException naming it, so a layout edit that drops or renames an id fails as soon as
 * the layout is bound.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.iflytek.component_skillup.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * @desc :  配置弹窗
 */
public final class SuDialogWordStudyPracticeConfigBinding implements ViewBinding {
  /**
   * Same object as dialogRoot; both come from the one root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view with this id is of another class, the assignment in bind throws
   * ClassCastException, because findChildViewById returns whatever type the variable asks for.
   */
  @NonNull
  public final SwitchButton configAudioTipSwitch;

  @NonNull
  public final TextView configAudioTipTv;

  @NonNull
  public final SwitchButton configLengthTipSwitch;

  @NonNull
  public final TextView configLengthTipTv;

  @NonNull
  public final TextView configSelectedTitleTv;

  @NonNull
  public final TextView configSpellTitleTv;

  @NonNull
  public final TextView configTipTv;

  @NonNull
  public final TextView configTitleTv;

  @NonNull
  public final TextView configWordFirstTitle;

  /**
   * The group and the two MaterialRadioButtons are separate fields; bind looks each one up from
   * the root, not through the group.
   */
  @NonNull
  public final RadioGroup configWordRadioGroup;

  @NonNull
  public final SwitchButton configWordRandomSwitch;

  @NonNull
  public final TextView configWordRandomTitle;

  @NonNull
  public final TextView configWordTitleTv;

  /**
   * Not a searched child: bind sets it to the root itself, so getRoot() and this field return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final MaterialRadioButton englishFirstBtn;

  /**
   * Guidelines and the Barrier only position other views, yet bind still requires them, so
   * removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final MaterialRadioButton japaneseFirstBtn;

  @NonNull
  public final Barrier switchTitleBarrier;

  /**
   * Takes twenty arguments in field order; it is private, so only bind calls it, after every
   * lookup has succeeded.
   */
  private SuDialogWordStudyPracticeConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton configAudioTipSwitch, @NonNull TextView configAudioTipTv,
      @NonNull SwitchButton configLengthTipSwitch, @NonNull TextView configLengthTipTv,
      @NonNull TextView configSelectedTitleTv, @NonNull TextView configSpellTitleTv,
      @NonNull TextView configTipTv, @NonNull TextView configTitleTv,
      @NonNull TextView configWordFirstTitle, @NonNull RadioGroup configWordRadioGroup,
      @NonNull SwitchButton configWordRandomSwitch, @NonNull TextView configWordRandomTitle,
      @NonNull TextView configWordTitleTv, @NonNull ConstraintLayout dialogRoot,
      @NonNull MaterialRadioButton englishFirstBtn, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull MaterialRadioButton japaneseFirstBtn,
      @NonNull Barrier switchTitleBarrier) {
    this.rootView = rootView;
    this.configAudioTipSwitch = configAudioTipSwitch;
    this.configAudioTipTv = configAudioTipTv;
    this.configLengthTipSwitch = configLengthTipSwitch;
    this.configLengthTipTv = configLengthTipTv;
    this.configSelectedTitleTv = configSelectedTitleTv;
    this.configSpellTitleTv = configSpellTitleTv;
    this.configTipTv = configTipTv;
    this.configTitleTv = configTitleTv;
    this.configWordFirstTitle = configWordFirstTitle;
    this.configWordRadioGroup = configWordRadioGroup;
    this.configWordRandomSwitch = configWordRandomSwitch;
    this.configWordRandomTitle = configWordRandomTitle;
    this.configWordTitleTv = configWordTitleTv;
    this.dialogRoot = dialogRoot;
    this.englishFirstBtn = englishFirstBtn;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.japaneseFirstBtn = japaneseFirstBtn;
    this.switchTitleBarrier = switchTitleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogWordStudyPracticeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogWordStudyPracticeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; attaching, if asked for, is
    // done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.su_dialog_word_study_practice_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogWordStudyPracticeConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order, from configAudioTipSwitch to switchTitleBarrier. Each one sets
    // id first, so a break leaves id on the first absent view; for example, if only
    // englishFirstBtn and japaneseFirstBtn are missing, the message names englishFirstBtn.
    missingId: {
      id = R.id.configAudioTipSwitch;
      SwitchButton configAudioTipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (configAudioTipSwitch == null) {
        break missingId;
      }

      id = R.id.configAudioTipTv;
      TextView configAudioTipTv = ViewBindings.findChildViewById(rootView, id);
      if (configAudioTipTv == null) {
        break missingId;
      }

      id = R.id.configLengthTipSwitch;
      SwitchButton configLengthTipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (configLengthTipSwitch == null) {
        break missingId;
      }

      id = R.id.configLengthTipTv;
      TextView configLengthTipTv = ViewBindings.findChildViewById(rootView, id);
      if (configLengthTipTv == null) {
        break missingId;
      }

      id = R.id.configSelectedTitleTv;
      TextView configSelectedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (configSelectedTitleTv == null) {
        break missingId;
      }

      id = R.id.configSpellTitleTv;
      TextView configSpellTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (configSpellTitleTv == null) {
        break missingId;
      }

      id = R.id.configTipTv;
      TextView configTipTv = ViewBindings.findChildViewById(rootView, id);
      if (configTipTv == null) {
        break missingId;
      }

      id = R.id.configTitleTv;
      TextView configTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (configTitleTv == null) {
        break missingId;
      }

      id = R.id.configWordFirstTitle;
      TextView configWordFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (configWordFirstTitle == null) {
        break missingId;
      }

      id = R.id.configWordRadioGroup;
      RadioGroup configWordRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (configWordRadioGroup == null) {
        break missingId;
      }

      id = R.id.configWordRandomSwitch;
      SwitchButton configWordRandomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (configWordRandomSwitch == null) {
        break missingId;
      }

      id = R.id.configWordRandomTitle;
      TextView configWordRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (configWordRandomTitle == null) {
        break missingId;
      }

      id = R.id.configWordTitleTv;
      TextView configWordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (configWordTitleTv == null) {
        break missingId;
      }

      // Taken from rootView rather than searched, so it needs no null check; a root that isn't a
      // ConstraintLayout throws ClassCastException here, before englishFirstBtn is searched.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.englishFirstBtn;
      MaterialRadioButton englishFirstBtn = ViewBindings.findChildViewById(rootView, id);
      if (englishFirstBtn == null) {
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

      id = R.id.japaneseFirstBtn;
      MaterialRadioButton japaneseFirstBtn = ViewBindings.findChildViewById(rootView, id);
      if (japaneseFirstBtn == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the constructor call only when it succeeds.
      id = R.id.switchTitleBarrier;
      Barrier switchTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (switchTitleBarrier == null) {
        break missingId;
      }

      return new SuDialogWordStudyPracticeConfigBinding((ConstraintLayout) rootView,
          configAudioTipSwitch, configAudioTipTv, configLengthTipSwitch, configLengthTipTv,
          configSelectedTitleTv, configSpellTitleTv, configTipTv, configTitleTv,
          configWordFirstTitle, configWordRadioGroup, configWordRandomSwitch, configWordRandomTitle,
          configWordTitleTv, dialogRoot, englishFirstBtn, guideLine1, guideLine2, japaneseFirstBtn,
          switchTitleBarrier);
    }
    // getResourceName gives the full package:id/entry form of the missing id, so the message names
    // the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
