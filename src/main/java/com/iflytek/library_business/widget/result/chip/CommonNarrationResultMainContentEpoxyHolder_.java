/*
 * Extends the narration result model with the chained setters, getters, listener hooks and value
 * equality that Epoxy uses to add, compare and bind it. Each setter calls onMutation before
 * writing, so Epoxy can catch a change made after the model was added to a controller. addTo turns
 * that checking on, and the pre-bind and post-bind hooks check again around binding. The bound
 * listener runs after bind, the unbound listener runs after the parent's unbind, and both
 * visibility listeners run before the parent's handler. equals and hashCode decide whether a
 * rebind is needed, and reset returns every property to its default.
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

/**
 * Generated file. Do not modify! 
 */
public class CommonNarrationResultMainContentEpoxyHolder_ extends CommonNarrationResultMainContentEpoxyHolder
    implements GeneratedModel<NarrationResultMainHolder>, CommonNarrationResultMainContentEpoxyHolderBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. Null means no callback, and reset clears all four.
   */
  private OnModelBoundListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CommonNarrationResultMainContentEpoxyHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the parent has registered the model, so the debug check takes the state the model
    // has once added and can compare against it in the bind hooks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final NarrationResultMainHolder object, final int position) {
    // Fails with this message if any property changed after addTo, judged against the state the
    // debug check recorded; the position is passed along for the report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final NarrationResultMainHolder object, int position) {
    // The listener sees the holder after the parent's bind has filled it, and the check that
    // follows also catches a listener that changes this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ onBind(
      OnModelBoundListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelBoundListener) {
    // Counts as a mutation because storing a listener can change equals, which compares whether
    // each listener is present.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(NarrationResultMainHolder object) {
    // The parent's unbind runs first, so the listener is called only after it has finished with
    // the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final NarrationResultMainHolder object) {
    // The listener gets the raw visibility state before the parent's handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final NarrationResultMainHolder object) {
    // Same order as the state callback: listener first, then the parent, with the percentages and
    // pixel sizes passed through unchanged.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonNarrationResultMainContentEpoxyHolder_, NarrationResultMainHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Text setters store the value as given, including null, and equals compares these fields
   * null-safely.
   */
  public CommonNarrationResultMainContentEpoxyHolder_ mainContent(String mainContent) {
    onMutation();
    this.mainContent = mainContent;
    return this;
  }

  public String mainContent() {
    return mainContent;
  }

  public CommonNarrationResultMainContentEpoxyHolder_ mainContentTrans(String mainContentTrans) {
    onMutation();
    this.mainContentTrans = mainContentTrans;
    return this;
  }

  public String mainContentTrans() {
    return mainContentTrans;
  }

  public CommonNarrationResultMainContentEpoxyHolder_ sampleAnswer(String sampleAnswer) {
    onMutation();
    this.sampleAnswer = sampleAnswer;
    return this;
  }

  public String sampleAnswer() {
    return sampleAnswer;
  }

  public CommonNarrationResultMainContentEpoxyHolder_ sampleAnswerTrans(String sampleAnswerTrans) {
    onMutation();
    this.sampleAnswerTrans = sampleAnswerTrans;
    return this;
  }

  public String sampleAnswerTrans() {
    return sampleAnswerTrans;
  }

  /**
   * Speaker status goes through the parent's setter and getter rather than a field, so any logic
   * in those accessors still applies; reset sets it back to 0 the same way.
   */
  public CommonNarrationResultMainContentEpoxyHolder_ commonSpeakerStatus(int commonSpeakerStatus) {
    onMutation();
    super.setCommonSpeakerStatus(commonSpeakerStatus);
    return this;
  }

  public int commonSpeakerStatus() {
    return super.getCommonSpeakerStatus();
  }

  /**
   * Click callbacks are compared with their own equals. A callback that is not equal to the
   * previous one makes the model unequal, and so it is bound again.
   */
  public CommonNarrationResultMainContentEpoxyHolder_ audioClickListener(
      Function0<Unit> audioClickListener) {
    onMutation();
    this.audioClickListener = audioClickListener;
    return this;
  }

  public Function0<Unit> audioClickListener() {
    return audioClickListener;
  }

  public CommonNarrationResultMainContentEpoxyHolder_ recordAudioClickListener(
      Function0<Unit> recordAudioClickListener) {
    onMutation();
    this.recordAudioClickListener = recordAudioClickListener;
    return this;
  }

  public Function0<Unit> recordAudioClickListener() {
    return recordAudioClickListener;
  }

  /**
   * The id overloads only forward to the parent and narrow the return type, so calls can keep
   * chaining with this model's own setters.
   */
  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected NarrationResultMainHolder createNewHolder(ViewParent parent) {
    // Each view gets its own new holder, and the parent view is not used.
    return new NarrationResultMainHolder();
  }

  @Override
  public CommonNarrationResultMainContentEpoxyHolder_ reset() {
    // Clears every listener and property so a reused instance starts like a new one; the parent's
    // reset runs last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mainContent = null;
    mainContentTrans = null;
    sampleAnswer = null;
    sampleAnswerTrans = null;
    super.setCommonSpeakerStatus(0);
    audioClickListener = null;
    recordAudioClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommonNarrationResultMainContentEpoxyHolder_)) {
      return false;
    }
    // The parent's equals covers the base model state, such as id and layout.
    if (!super.equals(o)) {
      return false;
    }
    CommonNarrationResultMainContentEpoxyHolder_ that = (CommonNarrationResultMainContentEpoxyHolder_) o;
    // Listeners count only by being set or not. Replacing one non-null listener with another
    // leaves the two models equal, so swapping such a callback alone does not cause a rebind.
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
    if (sampleAnswer != null ? !sampleAnswer.equals(that.sampleAnswer) : that.sampleAnswer != null) {
      return false;
    }
    if (sampleAnswerTrans != null ? !sampleAnswerTrans.equals(that.sampleAnswerTrans) : that.sampleAnswerTrans != null) {
      return false;
    }
    if (getCommonSpeakerStatus() != that.getCommonSpeakerStatus()) {
      return false;
    }
    if (audioClickListener != null ? !audioClickListener.equals(that.audioClickListener) : that.audioClickListener != null) {
      return false;
    }
    if (recordAudioClickListener != null ? !recordAudioClickListener.equals(that.recordAudioClickListener) : that.recordAudioClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, with each listener adding 1 if set and 0 if not. Take a parent hash h, only
    // the bound listener set, and the other listeners null: the four listener steps give 31^4·h +
    // 31^3. Each later step multiplies by 31 again.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mainContent != null ? mainContent.hashCode() : 0);
    result = 31 * result + (mainContentTrans != null ? mainContentTrans.hashCode() : 0);
    result = 31 * result + (sampleAnswer != null ? sampleAnswer.hashCode() : 0);
    result = 31 * result + (sampleAnswerTrans != null ? sampleAnswerTrans.hashCode() : 0);
    // The status is added as is, so two models that differ only in status, say 1 and 2, get hashes
    // that differ by 961 (31 squared), even after overflow wraps.
    result = 31 * result + getCommonSpeakerStatus();
    result = 31 * result + (audioClickListener != null ? audioClickListener.hashCode() : 0);
    result = 31 * result + (recordAudioClickListener != null ? recordAudioClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four text fields and the speaker status, then appends the parent's string;
    // listeners and click callbacks are left out.
    return "CommonNarrationResultMainContentEpoxyHolder_{"
        + "mainContent=" + mainContent
        + ", mainContentTrans=" + mainContentTrans
        + ", sampleAnswer=" + sampleAnswer
        + ", sampleAnswerTrans=" + sampleAnswerTrans
        + ", commonSpeakerStatus=" + getCommonSpeakerStatus()
        + "}" + super.toString();
  }
}
