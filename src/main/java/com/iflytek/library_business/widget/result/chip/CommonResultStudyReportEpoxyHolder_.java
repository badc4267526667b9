/*
 * Epoxy model for one study-report row. It holds a studyReport string and four optional lifecycle
 * listeners, creates a CommonResultStudyReportHolder for each new view, and inflates
 * bus_item_common_pas_result_study_report unless layout() supplies another resource. A controller
 * configures the model through the chainable setters and then adds it. Each setter first calls
 * onMutation. addTo records a baseline, and both bind hooks recheck it, which is why equals and
 * hashCode cover every attribute. Bind, unbind and visibility events go to the base class and to
 * whichever listeners are set.
 */
package com.iflytek.library_business.widget.result.chip;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.iflytek.library_business.R;

public class CommonResultStudyReportEpoxyHolder_ extends CommonResultStudyReportEpoxyHolder implements GeneratedModel<CommonResultStudyReportHolder>, CommonResultStudyReportEpoxyHolderBuilder {
  /**
   * Each listener stays null until its setter assigns it, and every callback below checks for
   * null, so an unset listener is skipped.
   */
  private OnModelBoundListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CommonResultStudyReportEpoxyHolder_() {
    super();
  }

  /**
   * The base class adds the model first; addWithDebugValidation then stores this model's hashCode
   * as the baseline that the later validation calls compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Throws through Epoxy's validation if the hash no longer matches the baseline, for example when
   * studyReport was set again after addTo but before binding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final CommonResultStudyReportHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  /**
   * The bound listener runs before the second check, so a listener that edits this model while it
   * is being bound is caught by that check.
   */
  @Override
  public void handlePostBind(final CommonResultStudyReportHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation runs before the field is written, so Epoxy's debug validation can refuse the change
   * once the model has been added to a controller.
   */
  @Override
  public CommonResultStudyReportEpoxyHolder_ onBind(OnModelBoundListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base class's unbind work runs first and the listener runs only afterwards; this is the
   * reverse of the visibility callbacks, which notify the listener before the base class.
   */
  @Override
  public void unbind(CommonResultStudyReportHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ onUnbind(OnModelUnboundListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener gets this model, the holder and the raw state value, in that argument order,
   * before the base class handles the same event.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final CommonResultStudyReportHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * All four measurements are passed to the listener unchanged, along with this model and the
   * holder.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final CommonResultStudyReportHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stores the text in the inherited studyReport field; a later change alters hashCode, which is
   * what the bind-time checks detect.
   */
  @Override
  public CommonResultStudyReportEpoxyHolder_ studyReport(String studyReport) {
    onMutation();
    this.studyReport = studyReport;
    return this;
  }

  /**
   * Reading has no onMutation call because it cannot change the hash.
   */
  public String studyReport() {
    return studyReport;
  }

  /**
   * Every id overload defers to EpoxyModel, which folds the given numbers or strings into one long
   * id; the return type is narrowed only so that chaining keeps this class.
   */
  @Override
  public CommonResultStudyReportEpoxyHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * A non-zero resource here replaces the one from getDefaultLayout for this instance only.
   */
  @Override
  public CommonResultStudyReportEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The show and hide overrides only narrow the return type; show(false) and hide() set the same
   * hidden state.
   */
  @Override
  public CommonResultStudyReportEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonResultStudyReportEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.bus_item_common_pas_result_study_report;
  }

  /**
   * The parent is ignored, and each call returns a new, empty holder for Epoxy to attach to the
   * inflated view.
   */
  @Override
  protected CommonResultStudyReportHolder createNewHolder(ViewParent parent) {
    return new CommonResultStudyReportHolder();
  }

  /**
   * Returns the model to its constructed state so it can be configured again: listeners and
   * studyReport go back to null, and then the base class clears its own fields.
   */
  @Override
  public CommonResultStudyReportEpoxyHolder_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.studyReport = null;
    super.reset();
    return this;
  }

  /**
   * Listeners are compared only by whether they are set, so two models whose listeners are
   * different non-null lambdas still count as equal. studyReport is compared by value, and null
   * matches only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommonResultStudyReportEpoxyHolder_)) return false;
    if (!super.equals(o)) return false;
    CommonResultStudyReportEpoxyHolder_ that = (CommonResultStudyReportEpoxyHolder_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (studyReport != null ? !studyReport.equals(that.studyReport) : that.studyReport != null) return false;
    return true;
  }

  /**
   * Each step multiplies by 31 and adds 1 for a set listener. If the base hash is 1 and only
   * onBind was set, the steps give 32, 992, 30752, 953312, and then 29552672 for a null
   * studyReport.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (studyReport != null ? studyReport.hashCode() : 0);
    return _result;
  }

  /**
   * Only studyReport is printed before the base class text; the listeners are left out.
   */
  @Override
  public String toString() {
    return "CommonResultStudyReportEpoxyHolder_{" +
        "studyReport=" + studyReport +
        "}" + super.toString();
  }
}
