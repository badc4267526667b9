/*
 * Extends CommonWordSpellResultEpoxyHolder into a full Epoxy model: it adds optional bound,
 * unbound and visibility listeners, chainable setters for every displayed field, and value-based
 * equals and hashCode. A controller builds the model through the setters, and each setter calls
 * onMutation before it writes. The controller then adds the model with addTo. During binding,
 * handlePreBind and handlePostBind check that the state has not changed since it was added. Epoxy
 * uses equals and hashCode to decide whether the row must be rebound, and reset returns every
 * field to its default.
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
import kotlin.jvm.functions.Function1;

public class CommonWordSpellResultEpoxyHolder_ extends CommonWordSpellResultEpoxyHolder implements GeneratedModel<WordSpellResultHolder>, CommonWordSpellResultEpoxyHolderBuilder {
  /**
   * Each of these four listeners is optional, and null means it is unset. equals and hashCode look
   * only at whether a listener is set, not at which object it is, so replacing one listener with
   * another of the same kind does not make the model count as changed.
   */
  private OnModelBoundListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CommonWordSpellResultEpoxyHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first, and only then is the debug-validation state recorded.
    // The checks in handlePreBind and handlePostBind compare against that recorded state, so this
    // order must be kept.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final WordSpellResultHolder object,
      final int position) {
    // position is used only to identify the model in the failure raised when its state no longer
    // matches what was recorded at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final WordSpellResultHolder object, int position) {
    // The bound listener runs before the validation below. If the listener itself changes the
    // model, the check then fails with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ onBind(
      OnModelBoundListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> listener) {
    // onMutation runs before the assignment, so Epoxy's mutation check happens while the model
    // still holds its old listener.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(WordSpellResultHolder object) {
    // The base unbind runs first and the listener second, so the listener sees the holder after
    // the base class has finished. The visibility callbacks below use the opposite order and call
    // their listener before super.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final WordSpellResultHolder object) {
    // The listener is notified before the base class handles the same visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final WordSpellResultHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonWordSpellResultEpoxyHolder_, WordSpellResultHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * mContent, mQuestionIndex, mContentTranslate and mOnAudioPlayListener are written as fields
   * inherited from the base class. The int fields and mChooseContent below go through the base
   * class's setters instead.
   */
  @Override
  public CommonWordSpellResultEpoxyHolder_ mContent(String mContent) {
    onMutation();
    this.mContent = mContent;
    return this;
  }

  public String mContent() {
    return mContent;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ mQuestionIndex(String mQuestionIndex) {
    onMutation();
    this.mQuestionIndex = mQuestionIndex;
    return this;
  }

  public String mQuestionIndex() {
    return mQuestionIndex;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ mContentTranslate(String mContentTranslate) {
    onMutation();
    this.mContentTranslate = mContentTranslate;
    return this;
  }

  public String mContentTranslate() {
    return mContentTranslate;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ mOnAudioPlayListener(Function1<? super Integer, Unit> mOnAudioPlayListener) {
    onMutation();
    this.mOnAudioPlayListener = mOnAudioPlayListener;
    return this;
  }

  public Function1<? super Integer, Unit> mOnAudioPlayListener() {
    return mOnAudioPlayListener;
  }

  /**
   * This property is reached through the base class's getMPosition/setMPosition pair rather than a
   * field. The same holds for mCurrentPlayingPos, mPlayingStatus, mChooseContent and mTotalScore.
   */
  @Override
  public CommonWordSpellResultEpoxyHolder_ mPosition(int mPosition) {
    onMutation();
    super.setMPosition(mPosition);
    return this;
  }

  public int mPosition() {
    return super.getMPosition();
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ mCurrentPlayingPos(int mCurrentPlayingPos) {
    onMutation();
    super.setMCurrentPlayingPos(mCurrentPlayingPos);
    return this;
  }

  public int mCurrentPlayingPos() {
    return super.getMCurrentPlayingPos();
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ mPlayingStatus(int mPlayingStatus) {
    onMutation();
    super.setMPlayingStatus(mPlayingStatus);
    return this;
  }

  public int mPlayingStatus() {
    return super.getMPlayingStatus();
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ mChooseContent(String mChooseContent) {
    onMutation();
    super.setMChooseContent(mChooseContent);
    return this;
  }

  public String mChooseContent() {
    return super.getMChooseContent();
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ mTotalScore(int mTotalScore) {
    onMutation();
    super.setMTotalScore(mTotalScore);
    return this;
  }

  public int mTotalScore() {
    return super.getMTotalScore();
  }

  /**
   * The id, layout, spanSizeOverride and show/hide overrides do not call onMutation here. They
   * only delegate to EpoxyModel and narrow the return type so calls can be chained.
   */
  @Override
  public CommonWordSpellResultEpoxyHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonWordSpellResultEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  /**
   * parent is ignored, and every view gets a brand-new WordSpellResultHolder.
   */
  @Override
  protected WordSpellResultHolder createNewHolder(ViewParent parent) {
    return new WordSpellResultHolder();
  }

  /**
   * Object fields go back to null and the ints go back to 0, but mChooseContent becomes the empty
   * string rather than null. A reset model is therefore not equal to one whose mChooseContent was
   * explicitly set to null. super.reset runs last, after this class's own fields are cleared.
   */
  @Override
  public CommonWordSpellResultEpoxyHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mContent = null;
    mQuestionIndex = null;
    mContentTranslate = null;
    mOnAudioPlayListener = null;
    super.setMPosition(0);
    super.setMCurrentPlayingPos(0);
    super.setMPlayingStatus(0);
    super.setMChooseContent("");
    super.setMTotalScore(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity and type are checked first. super.equals then compares the base model's own state,
    // and only after that are this class's fields compared one by one.
    if (this == o) return true;
    if (!(o instanceof CommonWordSpellResultEpoxyHolder_)) return false;
    if (!super.equals(o)) return false;
    CommonWordSpellResultEpoxyHolder_ that = (CommonWordSpellResultEpoxyHolder_) o;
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
    // Strings are compared null-safely: two nulls are equal, while null against any non-null value
    // is unequal.
    if (mContent != null ? !mContent.equals(that.mContent) : that.mContent != null) {
      return false;
    }
    if (mQuestionIndex != null ? !mQuestionIndex.equals(that.mQuestionIndex) : that.mQuestionIndex != null) {
      return false;
    }
    if (mContentTranslate != null ? !mContentTranslate.equals(that.mContentTranslate) : that.mContentTranslate != null) {
      return false;
    }
    // Unlike the four Epoxy listeners, the audio callback is compared with its own equals.
    // Supplying a different callback object therefore makes the models unequal even if it behaves
    // the same.
    if (mOnAudioPlayListener != null ? !mOnAudioPlayListener.equals(that.mOnAudioPlayListener) : that.mOnAudioPlayListener != null) {
      return false;
    }
    // The int properties are compared by value through their getters, so any change in position,
    // playing position, playing status or total score makes the model differ.
    if (getMPosition() != that.getMPosition()) {
      return false;
    }
    if (getMCurrentPlayingPos() != that.getMCurrentPlayingPos()) {
      return false;
    }
    if (getMPlayingStatus() != that.getMPlayingStatus()) {
      return false;
    }
    // This check is null-safe even though reset never stores null here, because
    // mChooseContent(null) can still set it to null.
    if ((getMChooseContent() != null ? !getMChooseContent().equals(that.getMChooseContent()) : that.getMChooseContent() != null)) {
      return false;
    }
    if (getMTotalScore() != that.getMTotalScore()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash uses the usual multiply-by-31 chain, starting from the base hash. Each Epoxy
    // listener adds only 1 if set or 0 if not. For example, with base hash h and only the bound
    // listener set, result is 31h+1 after the first step and 31(31h+1) after the second. The int
    // fields are added raw, and int overflow simply wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mContent != null ? mContent.hashCode() : 0);
    result = 31 * result + (mQuestionIndex != null ? mQuestionIndex.hashCode() : 0);
    result = 31 * result + (mContentTranslate != null ? mContentTranslate.hashCode() : 0);
    result = 31 * result + (mOnAudioPlayListener != null ? mOnAudioPlayListener.hashCode() : 0);
    result = 31 * result + getMPosition();
    result = 31 * result + getMCurrentPlayingPos();
    result = 31 * result + getMPlayingStatus();
    result = 31 * result + (getMChooseContent() != null ? getMChooseContent().hashCode() : 0);
    result = 31 * result + getMTotalScore();
    return result;
  }

  @Override
  public String toString() {
    // Only the value fields are shown, and the base model's toString is appended after the closing
    // brace. The listeners and the audio callback are left out.
    return "CommonWordSpellResultEpoxyHolder_{"
        + "mContent=" + mContent
        + ", mQuestionIndex=" + mQuestionIndex
        + ", mContentTranslate=" + mContentTranslate
        + ", mPosition=" + getMPosition()
        + ", mCurrentPlayingPos=" + getMCurrentPlayingPos()
        + ", mPlayingStatus=" + getMPlayingStatus()
        + ", mChooseContent=" + getMChooseContent()
        + ", mTotalScore=" + getMTotalScore()
        + "}"
        + super.toString();
  }
}
