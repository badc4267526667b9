/*
 * Implements the sentence-sequence result builder as an Epoxy model. Callers chain setters that
 * record text and a correctness flag. Epoxy then drives addTo, the pre/post-bind hooks, the
 * visibility hooks and unbind, which hand the model and its CommonSequenceSentenceHolder to
 * whichever listeners are set. Every setter calls onMutation before writing. equals and hashCode
 * cover every stored value plus the presence of each listener. Together these let Epoxy reject
 * changes made after the model is added to a controller and decide when a row must be rebound.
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

/**
 * Generated file. Do not modify! Modify the fields in the extended class instead.
 */
public class CommonSequenceSentenceResultEpoxyHolder_ extends CommonSequenceSentenceResultEpoxyHolder implements GeneratedModel<CommonSequenceSentenceHolder>, CommonSequenceSentenceResultEpoxyHolderBuilder {
  /**
   * Bound listener, called from handlePostBind. It is null unless onBind set it, and only whether
   * it is set counts in equals and hashCode.
   */
  private OnModelBoundListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Registers with the controller through the superclass, then lets Epoxy's debug validation
   * record the model's state at add time for the later bind checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CommonSequenceSentenceHolder object,
      final int position) {
    // Fails if the model's hash now differs from the one recorded when it was added, which catches
    // setters called between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CommonSequenceSentenceHolder object, int position) {
    // The listener runs before the check below, so a listener that changes the model makes that
    // check fail with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ onBind(
      OnModelBoundListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> listener) {
    // onMutation comes before the assignment, so Epoxy can refuse the change before any state is
    // altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CommonSequenceSentenceHolder object) {
    // Superclass unbind runs first, and the unbound listener then sees the holder after that
    // cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CommonSequenceSentenceHolder object) {
    // Listener first, then the superclass handler; the three-argument listener call passes the
    // model itself as the first argument.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CommonSequenceSentenceHolder object) {
    // Mirrors the state callback: the listener receives the model, the holder and all four
    // visibility measures before the superclass handler runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonSequenceSentenceResultEpoxyHolder_, CommonSequenceSentenceHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ mQuestionIndex(String mQuestionIndex) {
    // Each String setter follows the same order, onMutation first and then the field write; null
    // is accepted and equals, hashCode and reset treat it as a valid value.
    onMutation();
    this.mQuestionIndex = mQuestionIndex;
    return this;
  }

  /**
   * Each no-argument overload reads back the value set by the chained setter of the same name.
   */
  public String mQuestionIndex() {
    return mQuestionIndex;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ mContentTranslate(String mContentTranslate) {
    onMutation();
    this.mContentTranslate = mContentTranslate;
    return this;
  }

  public String mContentTranslate() {
    return mContentTranslate;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ mContent(String mContent) {
    onMutation();
    this.mContent = mContent;
    return this;
  }

  public String mContent() {
    return mContent;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ correct(boolean correct) {
    onMutation();
    super.setCorrect(correct);
    return this;
  }

  public boolean correct() {
    return super.getCorrect();
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ mUserAnswerText(String mUserAnswerText) {
    onMutation();
    this.mUserAnswerText = mUserAnswerText;
    return this;
  }

  public String mUserAnswerText() {
    return mUserAnswerText;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ mCorrectText(String mCorrectText) {
    onMutation();
    this.mCorrectText = mCorrectText;
    return this;
  }

  public String mCorrectText() {
    return mCorrectText;
  }

  /**
   * The id, layout and spanSizeOverride overrides only delegate to the superclass and return this
   * typed as the subclass, so that chaining keeps access to the setters above.
   */
  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected CommonSequenceSentenceHolder createNewHolder(ViewParent parent) {
    // A fresh, empty holder is made for each view Epoxy creates; the parent argument is not
    // consulted.
    return new CommonSequenceSentenceHolder();
  }

  /**
   * Returns the model to its defaults: the four listeners and every String go back to null and the
   * flag to false, before the superclass resets its own state.
   */
  @Override
  public CommonSequenceSentenceResultEpoxyHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mQuestionIndex = null;
    mContentTranslate = null;
    mContent = null;
    // Reset goes through setCorrect because the flag is not a field this class assigns directly.
    super.setCorrect(false);
    mUserAnswerText = null;
    mCorrectText = null;
    super.reset();
    return this;
  }

  /**
   * Epoxy's diffing relies on this equality. Listeners are compared only by presence, so replacing
   * one non-null listener with another leaves two models equal and does not by itself trigger a
   * rebind.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommonSequenceSentenceResultEpoxyHolder_)) return false;
    // The superclass comparison runs first, so models that differ in base state are unequal
    // whatever their fields hold.
    if (!super.equals(o)) return false;
    CommonSequenceSentenceResultEpoxyHolder_ that = (CommonSequenceSentenceResultEpoxyHolder_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe String checks treat two nulls as equal and a null against any non-null value as
    // different.
    if (mQuestionIndex != null ? !mQuestionIndex.equals(that.mQuestionIndex) : that.mQuestionIndex != null) return false;
    if (mContentTranslate != null ? !mContentTranslate.equals(that.mContentTranslate) : that.mContentTranslate != null) return false;
    if (mContent != null ? !mContent.equals(that.mContent) : that.mContent != null) return false;
    if (getCorrect() != that.getCorrect()) return false;
    if (mUserAnswerText != null ? !mUserAnswerText.equals(that.mUserAnswerText) : that.mUserAnswerText != null) return false;
    if (mCorrectText != null ? !mCorrectText.equals(that.mCorrectText) : that.mCorrectText != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same values equals compares in the same order, multiplying by 31 before each add;
    // with the superclass hash h and no listeners set, the first four steps give 31⁴·h. Integer
    // overflow just wraps, and the bind checks compare this value with the one taken at add time.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mQuestionIndex != null ? mQuestionIndex.hashCode() : 0);
    result = 31 * result + (mContentTranslate != null ? mContentTranslate.hashCode() : 0);
    result = 31 * result + (mContent != null ? mContent.hashCode() : 0);
    result = 31 * result + (getCorrect() ? 1 : 0);
    result = 31 * result + (mUserAnswerText != null ? mUserAnswerText.hashCode() : 0);
    result = 31 * result + (mCorrectText != null ? mCorrectText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the stored values and appends the superclass text; the listeners are left out.
    return "CommonSequenceSentenceResultEpoxyHolder_{"
        + "mQuestionIndex=" + mQuestionIndex
        + ", mContentTranslate=" + mContentTranslate
        + ", mContent=" + mContent
        + ", correct=" + getCorrect()
        + ", mUserAnswerText=" + mUserAnswerText
        + ", mCorrectText=" + mCorrectText
        + "}"
        + super.toString();
  }
}
