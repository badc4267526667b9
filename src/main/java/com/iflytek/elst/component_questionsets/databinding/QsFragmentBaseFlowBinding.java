/*
 * Binds the base flow fragment layout, exposing nine child views under its ConstraintLayout root
 * as final fields: three ImageViews, two ConstraintLayouts, two popup views, a StatusSingleButton
 * and a FrameLayout. Either inflate overload builds the tree and hands the root to bind. bind
 * looks each child up by id in field order and either builds the holder with all nine or throws,
 * naming the first one absent. bind also works on a root inflated elsewhere, as long as that root
 * is a ConstraintLayout.
 */
package com.iflytek.elst.component_questionsets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.R;
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.elst.component_questionsets.widget.subtitle.CommonSampleAnswerPopup;
import com.iflytek.elst.component_questionsets.widget.subtitle.CommonSubtitlesPopup;

public final class QsFragmentBaseFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioSpeedRateIv;

  @NonNull
  public final ImageView busLast;

  @NonNull
  public final ImageView busNext;

  @NonNull
  public final ConstraintLayout controllerContainer;

  @NonNull
  public final CommonSampleAnswerPopup flowSampleAnswerView;

  @NonNull
  public final CommonSubtitlesPopup flowSubtitlesView;

  @NonNull
  public final ConstraintLayout resourceBar;

  @NonNull
  public final StatusSingleButton singleStateBtn;

  @NonNull
  public final FrameLayout widgetContainer;

  /**
   * The constructor is private, so instances come only from bind, which makes sure every argument
   * is non-null.
   */
  private QsFragmentBaseFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioSpeedRateIv, @NonNull ImageView busLast, @NonNull ImageView busNext,
      @NonNull ConstraintLayout controllerContainer,
      @NonNull CommonSampleAnswerPopup flowSampleAnswerView,
      @NonNull CommonSubtitlesPopup flowSubtitlesView, @NonNull ConstraintLayout resourceBar,
      @NonNull StatusSingleButton singleStateBtn, @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.audioSpeedRateIv = audioSpeedRateIv;
    this.busLast = busLast;
    this.busNext = busNext;
    this.controllerContainer = controllerContainer;
    this.flowSampleAnswerView = flowSampleAnswerView;
    this.flowSubtitlesView = flowSubtitlesView;
    this.resourceBar = resourceBar;
    this.singleStateBtn = singleStateBtn;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsFragmentBaseFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsFragmentBaseFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's own ConstraintLayout rather than
    // the parent, then adds it to the parent only when asked.
    View root = inflater.inflate(R.layout.qs_fragment_base_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsFragmentBaseFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The nine lookups run in field order and the first null breaks out. With flowSubtitlesView
    // missing, five views are found, id stays R.id.flowSubtitlesView, and resourceBar and the
    // views after it are never searched.
    missingId: {
      id = R.id.audioSpeedRateIv;
      ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeedRateIv == null) {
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

      id = R.id.controllerContainer;
      ConstraintLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.flowSampleAnswerView;
      // The custom view type is checked only by the assignment's cast, so a view with this id but
      // of a different class throws ClassCastException rather than breaking out.
      CommonSampleAnswerPopup flowSampleAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (flowSampleAnswerView == null) {
        break missingId;
      }

      id = R.id.flowSubtitlesView;
      CommonSubtitlesPopup flowSubtitlesView = ViewBindings.findChildViewById(rootView, id);
      if (flowSubtitlesView == null) {
        break missingId;
      }

      id = R.id.resourceBar;
      ConstraintLayout resourceBar = ViewBindings.findChildViewById(rootView, id);
      if (resourceBar == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      // widgetContainer is checked last, so it is the id reported only when the other eight views
      // all exist.
      id = R.id.widgetContainer;
      FrameLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, and a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new QsFragmentBaseFlowBinding((ConstraintLayout) rootView, audioSpeedRateIv, busLast,
          busNext, controllerContainer, flowSampleAnswerView, flowSubtitlesView, resourceBar,
          singleStateBtn, widgetContainer);
    }
    // Reached only after a break, so id names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
