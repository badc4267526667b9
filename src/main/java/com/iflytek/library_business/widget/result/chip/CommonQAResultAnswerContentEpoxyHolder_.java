/*
 * An Epoxy list model for one QA answer row, subclassing CommonQAResultAnswerContentEpoxyHolder to
 * add chainable setters, optional bind, unbind and visibility listeners, and value-based equals
 * and hashCode. Callers set main text, translation, audio path, speaker status and click callback,
 * then call addTo on an EpoxyController. Epoxy compares models through equals and hashCode, and
 * the pre-bind and post-bind checks rely on the model staying unchanged from that point on. Each
 * content setter calls onMutation before storing its value, so a change made after the model is
 * added can be caught.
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

public class CommonQAResultAnswerContentEpoxyHolder_ extends CommonQAResultAnswerContentEpoxyHolder implements GeneratedModel<QAResultAnswerHolder>, CommonQAResultAnswerContentEpoxyHolderBuilder {
  /**
   * Optional callbacks that Epoxy calls when a QAResultAnswerHolder is bound, unbound or changes
   * visibility; null means none is set, and equals and hashCode only look at whether each one is
   * null.
   */
  private OnModelBoundListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent adds the model, so validation starts from the state the model had when
    // it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final QAResultAnswerHolder object,
      final int position) {
    // Checks before binding that no setter changed the model after addTo; the message names that
    // stage of the lifecycle.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final QAResultAnswerHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a change the listener makes to the model is reported as
    // well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ onBind(
      OnModelBoundListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> listener) {
    // Every setter here calls onMutation before writing, because an Epoxy model must not change
    // once it is added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(QAResultAnswerHolder object) {
    // The parent's unbind runs first and the listener second, so the listener sees the holder
    // after the parent has finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final QAResultAnswerHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // For both visibility callbacks the listener fires before the parent's handling of the same
      // event.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final QAResultAnswerHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonQAResultAnswerContentEpoxyHolder_, QAResultAnswerHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ mainContent(String mainContent) {
    onMutation();
    this.mainContent = mainContent;
    return this;
  }

  public String mainContent() {
    return mainContent;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ mainContentTrans(String mainContentTrans) {
    onMutation();
    this.mainContentTrans = mainContentTrans;
    return this;
  }

  public String mainContentTrans() {
    return mainContentTrans;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ audioPath(String audioPath) {
    onMutation();
    // The audio path and speaker status are read and written only through the parent's accessors,
    // so equals, hashCode and toString also read them through getAudioPath and
    // getCommonSpeakerStatus.
    super.setAudioPath(audioPath);
    return this;
  }

  public String audioPath() {
    return super.getAudioPath();
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ commonSpeakerStatus(int commonSpeakerStatus) {
    onMutation();
    super.setCommonSpeakerStatus(commonSpeakerStatus);
    return this;
  }

  public int commonSpeakerStatus() {
    return super.getCommonSpeakerStatus();
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ audioClickListener(
      Function0<Unit> audioClickListener) {
    onMutation();
    this.audioClickListener = audioClickListener;
    return this;
  }

  public Function0<Unit> audioClickListener() {
    return audioClickListener;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ id(long id) {
    // The id, layout, span, show and hide overloads pass straight to EpoxyModel and only narrow
    // the return type so chained calls stay on this class.
    super.id(id);
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected QAResultAnswerHolder createNewHolder(ViewParent parent) {
    // Epoxy asks for a new holder when it creates a view for this model; the parent view is not
    // used.
    return new QAResultAnswerHolder();
  }

  @Override
  public CommonQAResultAnswerContentEpoxyHolder_ reset() {
    // Returns every field this class declares to its starting value, including the four listeners
    // and the click callback, before the parent resets its own state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.mainContent = null;
    this.mainContentTrans = null;
    super.setAudioPath("");
    super.setCommonSpeakerStatus(0);
    this.audioClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommonQAResultAnswerContentEpoxyHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CommonQAResultAnswerContentEpoxyHolder_ that = (CommonQAResultAnswerContentEpoxyHolder_) o;
    // Listeners are matched by presence only, so replacing one non-null listener with another does
    // not make two models unequal and does not force a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (mainContent != null ? !mainContent.equals(that.mainContent) : that.mainContent != null) {
      return false;
    }
    if (mainContentTrans != null ? !mainContentTrans.equals(that.mainContentTrans) : that.mainContentTrans != null) {
      return false;
    }
    if (getAudioPath() != null ? !getAudioPath().equals(that.getAudioPath()) : that.getAudioPath() != null) {
      return false;
    }
    if (getCommonSpeakerStatus() != that.getCommonSpeakerStatus()) {
      return false;
    }
    // Unlike the four listeners, the click callback is compared with its own equals, so passing a
    // different callback object can make otherwise identical models unequal.
    if (audioClickListener != null ? !audioClickListener.equals(that.audioClickListener) : that.audioClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Follows equals field by field. Each listener adds 1 if set and 0 if not; for example, with
    // only the bound listener set, that step gives 31 * result + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mainContent != null ? mainContent.hashCode() : 0);
    result = 31 * result + (mainContentTrans != null ? mainContentTrans.hashCode() : 0);
    result = 31 * result + (getAudioPath() != null ? getAudioPath().hashCode() : 0);
    result = 31 * result + getCommonSpeakerStatus();
    result = 31 * result + (audioClickListener != null ? audioClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listeners and the click callback are left out, and the parent's description is appended
    // after the closing brace.
    return "CommonQAResultAnswerContentEpoxyHolder_{"
        + "mainContent=" + mainContent
        + ", mainContentTrans=" + mainContentTrans
        + ", audioPath=" + getAudioPath()
        + ", commonSpeakerStatus=" + getCommonSpeakerStatus()
        + "}"
        + super.toString();
  }
}
