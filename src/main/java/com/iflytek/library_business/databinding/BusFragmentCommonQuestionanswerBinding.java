/*
 * Binds the bus_fragment_common_questionanswer layout to a holder of typed views. inflate creates
 * the tree from the layout resource and hands its root to bind. bind resolves fourteen required
 * children by id, in a fixed order, and throws as soon as one is absent. The holder keeps the root
 * ConstraintLayout behind getRoot and one public final field per child. Callers then use these
 * fields for every view in the layout instead of searching the tree again.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
 * The private constructor means bind is the only way to get an instance, so each field is set
 * exactly once from views that were confirmed present.
 */
public final class BusFragmentCommonQuestionanswerBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to ConstraintLayout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final ImageView busHorizontalImageIv;

  /**
   * Held as a HorizontalScrollView; the image view below is looked up from the root by its own id,
   * not through this field.
   */
  @NonNull
  public final HorizontalScrollView busHorizontalImageRoot;

  @NonNull
  public final Group busJumpRoot;

  @NonNull
  public final ImageView busLast;

  @NonNull
  public final ImageView busNext;

  @NonNull
  public final CommonSampleAnswerPopup busQACommonSampleAnswerView;

  @NonNull
  public final CommonSubtitlesPopup busQACommonSubtitlesView;

  @NonNull
  public final ImageView busQAContentImageIv;

  @NonNull
  public final TextView busQAContentTv;

  @NonNull
  public final StatusSingleButton singleStateBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvJump;

  /**
   * Stores the arguments without checks; bind guarantees none is null before calling it.
   */
  private BusFragmentCommonQuestionanswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
      @NonNull ImageView busHorizontalImageIv,
      @NonNull HorizontalScrollView busHorizontalImageRoot, @NonNull Group busJumpRoot,
      @NonNull ImageView busLast, @NonNull ImageView busNext,
      @NonNull CommonSampleAnswerPopup busQACommonSampleAnswerView,
      @NonNull CommonSubtitlesPopup busQACommonSubtitlesView,
      @NonNull ImageView busQAContentImageIv, @NonNull TextView busQAContentTv,
      @NonNull StatusSingleButton singleStateBtn, @NonNull TextView tvDescription,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.bottomRoot = bottomRoot;
    this.busHorizontalImageIv = busHorizontalImageIv;
    this.busHorizontalImageRoot = busHorizontalImageRoot;
    this.busJumpRoot = busJumpRoot;
    this.busLast = busLast;
    this.busNext = busNext;
    this.busQACommonSampleAnswerView = busQACommonSampleAnswerView;
    this.busQACommonSubtitlesView = busQACommonSubtitlesView;
    this.busQAContentImageIv = busQAContentImageIv;
    this.busQAContentTv = busQAContentTv;
    this.singleStateBtn = singleStateBtn;
    this.tvDescription = tvDescription;
    this.tvJump = tvJump;
  }

  /**
   * Returns the root given to bind, already narrowed to ConstraintLayout by the cast there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root is left for the caller to add to a container.
   */
  @NonNull
  public static BusFragmentCommonQuestionanswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only shapes layout params; the root
   * is then added manually when attachToParent is true, which needs a non-null parent or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static BusFragmentCommonQuestionanswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_fragment_common_questionanswer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing view throws while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Each lookup starts again from rootView, so views nested deeper in the tree, such as inside the
   * scroll view, are still found by their own ids. Only the first missing id in the listed order
   * is reported.
   */
  @NonNull
  public static BusFragmentCommonQuestionanswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, if any.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names exactly the view that
      // failed.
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

      // If busHorizontalImageRoot were the only missing view, every check up to this one would
      // pass and id would end at R.id.busHorizontalImageRoot.
      id = R.id.busHorizontalImageIv;
      ImageView busHorizontalImageIv = ViewBindings.findChildViewById(rootView, id);
      if (busHorizontalImageIv == null) {
        break missingId;
      }

      id = R.id.busHorizontalImageRoot;
      HorizontalScrollView busHorizontalImageRoot = ViewBindings.findChildViewById(rootView, id);
      if (busHorizontalImageRoot == null) {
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

      id = R.id.busNext;
      ImageView busNext = ViewBindings.findChildViewById(rootView, id);
      if (busNext == null) {
        break missingId;
      }

      id = R.id.busQACommonSampleAnswerView;
      CommonSampleAnswerPopup busQACommonSampleAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (busQACommonSampleAnswerView == null) {
        break missingId;
      }

      id = R.id.busQACommonSubtitlesView;
      CommonSubtitlesPopup busQACommonSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (busQACommonSubtitlesView == null) {
        break missingId;
      }

      id = R.id.busQAContentImageIv;
      ImageView busQAContentImageIv = ViewBindings.findChildViewById(rootView, id);
      if (busQAContentImageIv == null) {
        break missingId;
      }

      id = R.id.busQAContentTv;
      TextView busQAContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busQAContentTv == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      // The field is tvDescription but the layout id is tv_description, so a renamed id in the
      // layout must be matched here by that exact resource name.
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws a ClassCastException here, after all
      // children were found.
      return new BusFragmentCommonQuestionanswerBinding((ConstraintLayout) rootView,
          audioSpeedRateIv, bottomRoot, busHorizontalImageIv, busHorizontalImageRoot, busJumpRoot,
          busLast, busNext, busQACommonSampleAnswerView, busQACommonSubtitlesView,
          busQAContentImageIv, busQAContentTv, singleStateBtn, tvDescription, tvJump);
    }
    // Reached only through a break, so id holds a view that was not found; getResourceName gives
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
