/*
 * Gives callers typed references to the views of the bus_fragment_common_eiken_speaking_controller
 * layout, so no id lookups are repeated elsewhere. A binding comes either from inflate, which
 * builds the view tree from the layout and can attach it to a parent, or straight from bind, which
 * wraps a tree that already exists. Both paths end in bind, which finds all twenty-five required
 * child views by id and passes them to the private constructor; the root itself must be a
 * ConstraintLayout. If any lookup fails, no binding is built and a NullPointerException names the
 * first id that was not found.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSampleAnswerPopup;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;
import com.iflytek.library_common.widget.CommonPlayRecordButton;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot. Every public field is
 * non-null because bind refuses to build an instance when any lookup comes back empty. The fields
 * are final, so they keep pointing at the views found at bind time even if the tree changes later.
 */
public final class BusFragmentCommonEikenSpeakingControllerBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind fills it by casting the
   * view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final CommonPlayRecordButton busESPAudioRecordBtn;

  @NonNull
  public final ConstraintLayout busESPBottomRoot;

  @NonNull
  public final TextView busESPConfirmNo;

  @NonNull
  public final ConstraintLayout busESPConfirmRoot;

  @NonNull
  public final TextView busESPConfirmYes;

  @NonNull
  public final ConstraintLayout busESPContainer;

  @NonNull
  public final ScrollView busESPContentRoot;

  /**
   * A ConstraintLayout Group has no children of its own. It sets the visibility and elevation of
   * the views it references, so changing it shows or hides those views together.
   */
  @NonNull
  public final Group busESPJumpRoot;

  @NonNull
  public final ImageView busESPLast;

  @NonNull
  public final ImageView busESPNext;

  @NonNull
  public final TextView busESPPardon;

  @NonNull
  public final TextView busESPPromptTv;

  @NonNull
  public final TextView busReadingChipContentTv;

  @NonNull
  public final ImageView busReadingChipPicIv;

  /**
   * This binding only holds the view and never attaches a Player to it, so it shows no playback
   * until one is set through setPlayer.
   */
  @NonNull
  public final PlayerView busReadingChipPlayerView;

  @NonNull
  public final CommonSampleAnswerPopup busReadingChipSampleAnswerView;

  @NonNull
  public final CommonSubtitlesPopup busReadingChipSubtitlesView;

  @NonNull
  public final TextView busReadingChipTipsTv;

  @NonNull
  public final TextView busReadingChipTitleTv;

  @NonNull
  public final HorizontalScrollView busReadingPicRoot;

  @NonNull
  public final TextView commonCountDownTv;

  @NonNull
  public final MaterialButton commonOk;

  @NonNull
  public final ImageView commonWaveView;

  @NonNull
  public final ConstraintLayout waveRoot;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and has the right type. It only stores the references and does no lookup or checking
   * itself.
   */
  private BusFragmentCommonEikenSpeakingControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull CommonPlayRecordButton busESPAudioRecordBtn,
      @NonNull ConstraintLayout busESPBottomRoot, @NonNull TextView busESPConfirmNo,
      @NonNull ConstraintLayout busESPConfirmRoot, @NonNull TextView busESPConfirmYes,
      @NonNull ConstraintLayout busESPContainer, @NonNull ScrollView busESPContentRoot,
      @NonNull Group busESPJumpRoot, @NonNull ImageView busESPLast, @NonNull ImageView busESPNext,
      @NonNull TextView busESPPardon, @NonNull TextView busESPPromptTv,
      @NonNull TextView busReadingChipContentTv, @NonNull ImageView busReadingChipPicIv,
      @NonNull PlayerView busReadingChipPlayerView,
      @NonNull CommonSampleAnswerPopup busReadingChipSampleAnswerView,
      @NonNull CommonSubtitlesPopup busReadingChipSubtitlesView,
      @NonNull TextView busReadingChipTipsTv, @NonNull TextView busReadingChipTitleTv,
      @NonNull HorizontalScrollView busReadingPicRoot, @NonNull TextView commonCountDownTv,
      @NonNull MaterialButton commonOk, @NonNull ImageView commonWaveView,
      @NonNull ConstraintLayout waveRoot) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.busESPAudioRecordBtn = busESPAudioRecordBtn;
    this.busESPBottomRoot = busESPBottomRoot;
    this.busESPConfirmNo = busESPConfirmNo;
    this.busESPConfirmRoot = busESPConfirmRoot;
    this.busESPConfirmYes = busESPConfirmYes;
    this.busESPContainer = busESPContainer;
    this.busESPContentRoot = busESPContentRoot;
    this.busESPJumpRoot = busESPJumpRoot;
    this.busESPLast = busESPLast;
    this.busESPNext = busESPNext;
    this.busESPPardon = busESPPardon;
    this.busESPPromptTv = busESPPromptTv;
    this.busReadingChipContentTv = busReadingChipContentTv;
    this.busReadingChipPicIv = busReadingChipPicIv;
    this.busReadingChipPlayerView = busReadingChipPlayerView;
    this.busReadingChipSampleAnswerView = busReadingChipSampleAnswerView;
    this.busReadingChipSubtitlesView = busReadingChipSubtitlesView;
    this.busReadingChipTipsTv = busReadingChipTipsTv;
    this.busReadingChipTitleTv = busReadingChipTitleTv;
    this.busReadingPicRoot = busReadingPicRoot;
    this.commonCountDownTv = commonCountDownTv;
    this.commonOk = commonOk;
    this.commonWaveView = commonWaveView;
    this.waveRoot = waveRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonEikenSpeakingControllerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonEikenSpeakingControllerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater make LayoutParams that suit the
    // parent type and still return the layout's own root. Passing true would return parent
    // instead, which bind could not use as the root.
    View root = inflater.inflate(R.layout.bus_fragment_common_eiken_speaking_controller, parent, false);
    if (attachToParent) {
      // Adding the view here puts root at the end of parent's children, using the params created
      // during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonEikenSpeakingControllerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when the block is left early it still holds the id that was
    // not found.
    int id;
    // A break jumps past the return to the error path below; the block itself always ends in
    // return, so it is never left any other way.
    missingId: {
      id = R.id.audioSpeedRateIv;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null rather than throwing when nothing has the id.
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
        break missingId;
      }

      id = R.id.busESPAudioRecordBtn;
      CommonPlayRecordButton busESPAudioRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (busESPAudioRecordBtn == null) {
        break missingId;
      }

      id = R.id.busESPBottomRoot;
      ConstraintLayout busESPBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (busESPBottomRoot == null) {
        break missingId;
      }

      id = R.id.busESPConfirmNo;
      TextView busESPConfirmNo = ViewBindings.findChildViewById(rootView, id);
      // For example, if busESPConfirmNo is missing, the first three lookups pass, id becomes
      // R.id.busESPConfirmNo, this break fires, and the error names busESPConfirmNo; the views
      // found so far are dropped.
      if (busESPConfirmNo == null) {
        break missingId;
      }

      id = R.id.busESPConfirmRoot;
      ConstraintLayout busESPConfirmRoot = ViewBindings.findChildViewById(rootView, id);
      if (busESPConfirmRoot == null) {
        break missingId;
      }

      id = R.id.busESPConfirmYes;
      TextView busESPConfirmYes = ViewBindings.findChildViewById(rootView, id);
      if (busESPConfirmYes == null) {
        break missingId;
      }

      id = R.id.busESPContainer;
      ConstraintLayout busESPContainer = ViewBindings.findChildViewById(rootView, id);
      if (busESPContainer == null) {
        break missingId;
      }

      id = R.id.busESPContentRoot;
      ScrollView busESPContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (busESPContentRoot == null) {
        break missingId;
      }

      id = R.id.busESPJumpRoot;
      // The Group is an ordinary View in the tree, so it is found the same way as the others.
      Group busESPJumpRoot = ViewBindings.findChildViewById(rootView, id);
      if (busESPJumpRoot == null) {
        break missingId;
      }

      id = R.id.busESPLast;
      ImageView busESPLast = ViewBindings.findChildViewById(rootView, id);
      if (busESPLast == null) {
        break missingId;
      }

      id = R.id.busESPNext;
      ImageView busESPNext = ViewBindings.findChildViewById(rootView, id);
      if (busESPNext == null) {
        break missingId;
      }

      id = R.id.busESPPardon;
      TextView busESPPardon = ViewBindings.findChildViewById(rootView, id);
      if (busESPPardon == null) {
        break missingId;
      }

      id = R.id.busESPPromptTv;
      TextView busESPPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (busESPPromptTv == null) {
        break missingId;
      }

      id = R.id.busReadingChipContentTv;
      TextView busReadingChipContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipContentTv == null) {
        break missingId;
      }

      id = R.id.busReadingChipPicIv;
      ImageView busReadingChipPicIv = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipPicIv == null) {
        break missingId;
      }

      id = R.id.busReadingChipPlayerView;
      PlayerView busReadingChipPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipPlayerView == null) {
        break missingId;
      }

      id = R.id.busReadingChipSampleAnswerView;
      CommonSampleAnswerPopup busReadingChipSampleAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipSampleAnswerView == null) {
        break missingId;
      }

      id = R.id.busReadingChipSubtitlesView;
      CommonSubtitlesPopup busReadingChipSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipSubtitlesView == null) {
        break missingId;
      }

      id = R.id.busReadingChipTipsTv;
      TextView busReadingChipTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipTipsTv == null) {
        break missingId;
      }

      id = R.id.busReadingChipTitleTv;
      TextView busReadingChipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (busReadingChipTitleTv == null) {
        break missingId;
      }

      id = R.id.busReadingPicRoot;
      HorizontalScrollView busReadingPicRoot = ViewBindings.findChildViewById(rootView, id);
      if (busReadingPicRoot == null) {
        break missingId;
      }

      id = R.id.commonCountDownTv;
      TextView commonCountDownTv = ViewBindings.findChildViewById(rootView, id);
      if (commonCountDownTv == null) {
        break missingId;
      }

      id = R.id.commonOk;
      MaterialButton commonOk = ViewBindings.findChildViewById(rootView, id);
      if (commonOk == null) {
        break missingId;
      }

      id = R.id.commonWaveView;
      ImageView commonWaveView = ViewBindings.findChildViewById(rootView, id);
      if (commonWaveView == null) {
        break missingId;
      }

      id = R.id.waveRoot;
      ConstraintLayout waveRoot = ViewBindings.findChildViewById(rootView, id);
      if (waveRoot == null) {
        break missingId;
      }

      // The cast works only when the layout's root element is a ConstraintLayout; calling bind on
      // another view type that contains all these ids still fails here.
      return new BusFragmentCommonEikenSpeakingControllerBinding((ConstraintLayout) rootView,
          audioSpeedRateIv, busESPAudioRecordBtn, busESPBottomRoot, busESPConfirmNo,
          busESPConfirmRoot, busESPConfirmYes, busESPContainer, busESPContentRoot, busESPJumpRoot,
          busESPLast, busESPNext, busESPPardon, busESPPromptTv, busReadingChipContentTv,
          busReadingChipPicIv, busReadingChipPlayerView, busReadingChipSampleAnswerView,
          busReadingChipSubtitlesView, busReadingChipTipsTv, busReadingChipTitleTv,
          busReadingPicRoot, commonCountDownTv, commonOk, commonWaveView, waveRoot);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the message
    // point at the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so callers can rely on the NonNull result; a binding is
    // never built with only some of its views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
