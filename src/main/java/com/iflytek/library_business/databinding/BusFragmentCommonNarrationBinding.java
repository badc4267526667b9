/*
 * Turns the bus_fragment_common_narration layout into an object of typed view references. Both
 * inflate overloads build the view tree from the layout resource and pass its root to bind. bind
 * looks up fourteen required child views by id and stops at the first one that is absent. The
 * result keeps the root ConstraintLayout and one final field per child, so callers reach views
 * through fields rather than repeated id lookups. bind can also be called on a tree inflated
 * elsewhere, as long as its root is a ConstraintLayout and every listed id is present.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSampleAnswerPopup;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;

/**
 * Instances come only from bind, since the constructor is private; every view field is final and
 * set once, so a binding always points at the views found when it was bound.
 */
public final class BusFragmentCommonNarrationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, after the
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  /**
   * A ConstraintLayout Group is a helper view rather than a container, but it is still required
   * here and is looked up by id like the other views.
   */
  @NonNull
  public final Group busJumpRoot;

  @NonNull
  public final ImageView busLast;

  @NonNull
  public final CommonSampleAnswerPopup busNaCommonSampleAnswerView;

  @NonNull
  public final CommonSubtitlesPopup busNaCommonSubtitlesView;

  @NonNull
  public final TextView busNaContentTv;

  @NonNull
  public final TextView busNaInstruction;

  @NonNull
  public final TextView busNaTitleTv;

  @NonNull
  public final TextView busNarrationDescription;

  @NonNull
  public final ImageView busNext;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final StatusSingleButton singleStateBtn;

  @NonNull
  public final TextView tvJump;

  /**
   * Does no checking of its own; the non-null arguments rely on bind having already broken out on
   * any missing view.
   */
  private BusFragmentCommonNarrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull Group busJumpRoot, @NonNull ImageView busLast,
      @NonNull CommonSampleAnswerPopup busNaCommonSampleAnswerView,
      @NonNull CommonSubtitlesPopup busNaCommonSubtitlesView, @NonNull TextView busNaContentTv,
      @NonNull TextView busNaInstruction, @NonNull TextView busNaTitleTv,
      @NonNull TextView busNarrationDescription, @NonNull ImageView busNext,
      @NonNull ImageView contentImage, @NonNull StatusSingleButton singleStateBtn,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.busJumpRoot = busJumpRoot;
    this.busLast = busLast;
    this.busNaCommonSampleAnswerView = busNaCommonSampleAnswerView;
    this.busNaCommonSubtitlesView = busNaCommonSubtitlesView;
    this.busNaContentTv = busNaContentTv;
    this.busNaInstruction = busNaInstruction;
    this.busNaTitleTv = busNaTitleTv;
    this.busNarrationDescription = busNarrationDescription;
    this.busNext = busNext;
    this.contentImage = contentImage;
    this.singleStateBtn = singleStateBtn;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout params against a container, and
   * nothing is attached; the caller adds getRoot to a container itself.
   */
  @NonNull
  public static BusFragmentCommonNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so the parent only supplies layout params, and the root
   * is added by hand when attachToParent is true; a null parent with attachToParent true throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static BusFragmentCommonNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_fragment_common_narration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks children in a fixed order and reports only the first gap: if audioSpeedRateIv and
   * bottomRoot are found but busJumpRoot is absent, id stays at R.id.busJumpRoot and no later view
   * is looked up.
   */
  @NonNull
  public static BusFragmentCommonNarrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, if any.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, the code below the block still
      // holds the id that failed.
      id = R.id.audioSpeedRateIv;
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.busJumpRoot;
      Group busJumpRoot = ViewBindings.findChildViewById(rootView, id);
      if (busJumpRoot == null) {
        break missingId;
      }

      id = R.id.busLast;
      ImageView busLast = ViewBindings.findChildViewById(rootView, id);
      if (busLast == null) {
        break missingId;
      }

      id = R.id.busNaCommonSampleAnswerView;
      // The popup widgets are found by id and then cast to their own classes; a view of another
      // class under this id fails with a ClassCastException instead of the missing-view error.
      CommonSampleAnswerPopup busNaCommonSampleAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (busNaCommonSampleAnswerView == null) {
        break missingId;
      }

      id = R.id.busNaCommonSubtitlesView;
      CommonSubtitlesPopup busNaCommonSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busNaCommonSubtitlesView == null) {
        break missingId;
      }

      id = R.id.busNaContentTv;
      TextView busNaContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busNaContentTv == null) {
        break missingId;
      }

      id = R.id.busNaInstruction;
      TextView busNaInstruction = ViewBindings.findChildViewById(rootView, id);
      if (busNaInstruction == null) {
        break missingId;
      }

      id = R.id.busNaTitleTv;
      TextView busNaTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (busNaTitleTv == null) {
        break missingId;
      }

      id = R.id.busNarrationDescription;
      TextView busNarrationDescription = ViewBindings.findChildViewById(rootView, id);
      if (busNarrationDescription == null) {
        break missingId;
      }

      id = R.id.busNext;
      ImageView busNext = ViewBindings.findChildViewById(rootView, id);
      if (busNext == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a ConstraintLayout; any other root type throws
      // a ClassCastException here even when every child was found.
      return new BusFragmentCommonNarrationBinding((ConstraintLayout) rootView, audioSpeedRateIv,
          bottomRoot, busJumpRoot, busLast, busNaCommonSampleAnswerView, busNaCommonSubtitlesView,
          busNaContentTv, busNaInstruction, busNaTitleTv, busNarrationDescription, busNext,
          contentImage, singleStateBtn, tvJump);
    }
    // This line is reached only through a break, so id always names a view that was not found;
    // getResourceName turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
