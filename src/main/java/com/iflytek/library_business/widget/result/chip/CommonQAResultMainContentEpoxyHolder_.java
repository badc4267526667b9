/*
 * Epoxy list model for the main content row of a QA result: it carries two strings, a speaker
 * status number and a no-argument audio click callback, and creates a QAResultMainHolder for them
 * to be bound to. Every data setter and listener setter calls onMutation before writing and
 * returns this for chaining, and equals and hashCode over those values let the controller tell
 * whether a row changed between builds. Add, pre-bind and post-bind form a chain of checks against
 * the state recorded when the model was added, so nothing may be changed once the model is in a
 * controller.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CommonQAResultMainContentEpoxyHolder_ extends CommonQAResultMainContentEpoxyHolder implements GeneratedModel<QAResultMainHolder>, CommonQAResultMainContentEpoxyHolderBuilder {
  /**
   * Optional callback run after each bind; equals and hashCode look only at whether it is set, so
   * replacing one listener with another does not mark the model as changed.
   */
  private OnModelBoundListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time, which the later validateStateHasNotChangedSinceAdded
    // calls compare against to report any change made after this point.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final QAResultMainHolder object,
      final int position) {
    // Fails fast if a setter ran between addTo and binding, since the controller's diff was worked
    // out from the earlier state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final QAResultMainHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model
    // during the bind is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ onBind(
      OnModelBoundListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> listener) {
    // The mutation guard runs before the listener is stored, so a model already added to a
    // controller is rejected rather than silently changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(QAResultMainHolder object) {
    // Parent unbind runs first and the listener after it, the reverse of the two visibility
    // callbacks below, which notify the listener before the parent.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final QAResultMainHolder object) {
    // The listener is told of the new state before the parent handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final QAResultMainHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonQAResultMainContentEpoxyHolder_, QAResultMainHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ mainContent(String mainContent) {
    onMutation();
    // Setting a different string changes equals and hashCode, so the controller rebinds this row
    // on its next build.
    this.mainContent = mainContent;
    return this;
  }

  /**
   * Get variable value.
   * One of the variables used to generate this model.
   *
   * @see #mainContent(String)
   */
  public String mainContent() {
    return mainContent;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ mainContentTrans(String mainContentTrans) {
    onMutation();
    this.mainContentTrans = mainContentTrans;
    return this;
  }

  /**
   * Get variable value.
   * One of the variables used to generate this model.
   *
   * @see #mainContentTrans(String)
   */
  public String mainContentTrans() {
    return mainContentTrans;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ commonSpeakerStatus(int commonSpeakerStatus) {
    onMutation();
    // Speaker status lives in the parent behind its setter and getter, so this model reads and
    // writes it only through them, and reset returns it to 0.
    super.setCommonSpeakerStatus(commonSpeakerStatus);
    return this;
  }

  /**
   * Get variable value.
   * One of the variables used to generate this model.
   *
   * @see #commonSpeakerStatus(int)
   */
  public int commonSpeakerStatus() {
    return super.getCommonSpeakerStatus();
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ audioClickListener(
      Function0<Unit> audioClickListener) {
    onMutation();
    // The callback is compared with equals and hashed, so unless the Function0 defines its own
    // equality, passing a new instance on each build makes the models unequal and forces a rebind.
    this.audioClickListener = audioClickListener;
    return this;
  }

  /**
   * Get variable value.
   * One of the variables used to generate this model.
   *
   * @see #audioClickListener(Function0)
   */
  public Function0<Unit> audioClickListener() {
    return audioClickListener;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ id(long id) {
    // Each id overload forwards to the parent and only narrows the return type, so chained calls
    // stay on this class.
    super.id(id);
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show, show(boolean) and hide likewise delegate to the parent and return this.
   */
  @Override
  public CommonQAResultMainContentEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected QAResultMainHolder createNewHolder(ViewParent parent) {
    // A fresh holder is made for each new view; the parent argument is not used.
    return new QAResultMainHolder();
  }

  @Override
  public CommonQAResultMainContentEpoxyHolder_ reset() {
    // Every value this class sets goes back to its default, listeners and strings to null and
    // speaker status to 0, before the parent clears its own state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.mainContent = null;
    this.mainContentTrans = null;
    super.setCommonSpeakerStatus(0);
    this.audioClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommonQAResultMainContentEpoxyHolder_)) return false;
    // The parent's own state must match before the fields declared here are checked.
    if (!super.equals(o)) return false;
    CommonQAResultMainContentEpoxyHolder_ that = (CommonQAResultMainContentEpoxyHolder_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe value check: two nulls match, while a null against a non-null string does not.
    if (mainContent != null ? !mainContent.equals(that.mainContent) : that.mainContent != null) {
      return false;
    }
    if (mainContentTrans != null ? !mainContentTrans.equals(that.mainContentTrans) : that.mainContentTrans != null) {
      return false;
    }
    if (getCommonSpeakerStatus() != that.getCommonSpeakerStatus()) {
      return false;
    }
    if (audioClickListener != null ? !audioClickListener.equals(that.audioClickListener) : that.audioClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals, which looks only at whether a listener is set; a
    // model whose only set listener is the bound one differs from a model with none by 31 to the
    // power 7 here, since seven more multiplications follow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mainContent != null ? mainContent.hashCode() : 0);
    result = 31 * result + (mainContentTrans != null ? mainContentTrans.hashCode() : 0);
    // The status is added directly, so two models differing only by a status of 1 versus 2 get
    // hashes 31 apart, modulo int overflow, after the final multiplication.
    result = 31 * result + getCommonSpeakerStatus();
    result = 31 * result + (audioClickListener != null ? audioClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners and the audio callback are left out of the text, and the parent's description is
    // appended after the closing brace.
    return "CommonQAResultMainContentEpoxyHolder_{"
        + "mainContent=" + mainContent
        + ", mainContentTrans=" + mainContentTrans
        + ", commonSpeakerStatus=" + getCommonSpeakerStatus()
        + "}"
        + super.toString();
  }
}
