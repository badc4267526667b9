/*
 * Makes the cloze-test answer row a concrete Epoxy model. It adds fluent setters and getters over
 * the values held by CommonClozeTestResultAnswerEpoxyHolder, keeps four optional lifecycle
 * listeners, and supplies the default layout and a fresh CommonClozeTestResultAnswerHolder. Each
 * value or listener setter calls onMutation before writing, and addTo records the model's state so
 * the pre-bind and post-bind hooks can check that nothing changed after it was added. equals and
 * hashCode cover every display value and the click callback, but only whether each listener is
 * set; Epoxy's diffing relies on these comparisons.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class CommonClozeTestResultAnswerEpoxyHolder_ extends CommonClozeTestResultAnswerEpoxyHolder
    implements GeneratedModel<CommonClozeTestResultAnswerHolder>, CommonClozeTestResultAnswerEpoxyHolderBuilder {
  /**
   * Optional listeners are null until set through the matching builder method and are cleared
   * again by reset. Only their presence, not their identity, enters equals and hashCode.
   */
  private OnModelBoundListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CommonClozeTestResultAnswerEpoxyHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Base addTo runs first, then addWithDebugValidation records the model's state as added, which
    // the later validateStateHasNotChangedSinceAdded calls check against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final CommonClozeTestResultAnswerHolder object, final int position) {
    // Runs before the holder is bound and fails with this message if any setter changed the model
    // after addTo, for example a mChooseText call made on a model already passed to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CommonClozeTestResultAnswerHolder object, int position) {
    // The bound listener runs before the second validation, so a listener that mutates this model,
    // say by calling correct(true) on it, is reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ onBind(
      OnModelBoundListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CommonClozeTestResultAnswerHolder object) {
    // Base unbind runs before the listener, so the listener sees the holder after the base class
    // has finished with it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      CommonClozeTestResultAnswerHolder object) {
    // The visibility listeners are notified before the base implementation, which is the reverse
    // of the order used in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CommonClozeTestResultAnswerHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ correct(boolean correct) {
    // Every value setter follows this pattern: onMutation first, then the superclass setter, then
    // return this for chaining. The onMutation call is what lets Epoxy notice a change made after
    // the model was added.
    onMutation();
    super.setCorrect(correct);
    return this;
  }

  /**
   * The getters read back through the superclass, so they return whatever the superclass setters
   * stored, including the defaults written by reset.
   */
  public boolean correct() {
    return super.getCorrect();
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ mChooseText(String mChooseText) {
    onMutation();
    super.setMChooseText(mChooseText);
    return this;
  }

  public String mChooseText() {
    return super.getMChooseText();
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ mAnswerText(String mAnswerText) {
    onMutation();
    super.setMAnswerText(mAnswerText);
    return this;
  }

  public String mAnswerText() {
    return super.getMAnswerText();
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ mQuestionIndex(String mQuestionIndex) {
    onMutation();
    super.setMQuestionIndex(mQuestionIndex);
    return this;
  }

  public String mQuestionIndex() {
    return super.getMQuestionIndex();
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ mQuestionIndex2(String mQuestionIndex2) {
    onMutation();
    super.setMQuestionIndex2(mQuestionIndex2);
    return this;
  }

  public String mQuestionIndex2() {
    return super.getMQuestionIndex2();
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ mExplanation(String mExplanation) {
    onMutation();
    super.setMExplanation(mExplanation);
    return this;
  }

  public String mExplanation() {
    return super.getMExplanation();
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ mItemIndex(int mItemIndex) {
    onMutation();
    super.setMItemIndex(mItemIndex);
    return this;
  }

  public int mItemIndex() {
    return super.getMItemIndex();
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ mOnExplanationClick(
      Function3<? super Integer, ? super Integer, ? super String, Unit> mOnExplanationClick) {
    onMutation();
    // Unlike the other values, the callback is written straight to the inherited field rather than
    // through a superclass setter.
    this.mOnExplanationClick = mOnExplanationClick;
    return this;
  }

  public Function3<? super Integer, ? super Integer, ? super String, Unit> mOnExplanationClick(
      ) {
    return mOnExplanationClick;
  }

  /**
   * The id, layout and span setters only delegate to EpoxyModel and narrow the return type; they
   * add no onMutation call of their own here.
   */
  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when no layout(int) call overrides it.
    return R.layout.bus_item_common_cloze_test_result_answer;
  }

  @Override
  protected CommonClozeTestResultAnswerHolder createNewHolder(ViewParent parent) {
    // The parent is ignored, and each call yields a new, empty holder.
    return new CommonClozeTestResultAnswerHolder();
  }

  @Override
  public CommonClozeTestResultAnswerEpoxyHolder_ reset() {
    // reset returns every field to its default: listeners and the click callback go to null,
    // correct to false, the item index to 0, and text fields to the empty string. The exception is
    // mQuestionIndex2, which goes back to null.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setCorrect(false);
    super.setMChooseText("");
    super.setMAnswerText("");
    super.setMQuestionIndex("");
    super.setMQuestionIndex2(null);
    super.setMExplanation("");
    super.setMItemIndex(0);
    mOnExplanationClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Any other model class, including the plain superclass, is never equal; super.equals then
    // checks the base model's own state.
    if (!(o instanceof CommonClozeTestResultAnswerEpoxyHolder_)) return false;
    if (!super.equals(o)) return false;
    CommonClozeTestResultAnswerEpoxyHolder_ that = (CommonClozeTestResultAnswerEpoxyHolder_) o;
    // Listeners are compared only by whether each is set, so two models with different bound
    // listeners still count as equal.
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
    if (getCorrect() != that.getCorrect()) {
      return false;
    }
    // Text values use null-safe equals: two nulls match, and null never matches the empty string,
    // so a reset mQuestionIndex2 differs from one set to "".
    if (getMChooseText() != null ? !getMChooseText().equals(that.getMChooseText()) : that.getMChooseText() != null) {
      return false;
    }
    if (getMAnswerText() != null ? !getMAnswerText().equals(that.getMAnswerText()) : that.getMAnswerText() != null) {
      return false;
    }
    if (getMQuestionIndex() != null ? !getMQuestionIndex().equals(that.getMQuestionIndex()) : that.getMQuestionIndex() != null) {
      return false;
    }
    if (getMQuestionIndex2() != null ? !getMQuestionIndex2().equals(that.getMQuestionIndex2()) : that.getMQuestionIndex2() != null) {
      return false;
    }
    if (getMExplanation() != null ? !getMExplanation().equals(that.getMExplanation()) : that.getMExplanation() != null) {
      return false;
    }
    if (getMItemIndex() != that.getMItemIndex()) {
      return false;
    }
    // The click callback is compared with its own equals, so two distinct callback objects make
    // the models unequal unless their class defines equality otherwise.
    if (mOnExplanationClick != null ? !mOnExplanationClick.equals(that.mOnExplanationClick) : that.mOnExplanationClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field in the same order, using the usual 31 multiplier, and each
    // listener adds 1 or 0. For example, with a base hash of 7 and only the bound listener set,
    // the first two steps give 31*7+1 = 218, then 31*218+0 = 6758.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getCorrect() ? 1 : 0);
    result = 31 * result + (getMChooseText() != null ? getMChooseText().hashCode() : 0);
    result = 31 * result + (getMAnswerText() != null ? getMAnswerText().hashCode() : 0);
    result = 31 * result + (getMQuestionIndex() != null ? getMQuestionIndex().hashCode() : 0);
    result = 31 * result + (getMQuestionIndex2() != null ? getMQuestionIndex2().hashCode() : 0);
    result = 31 * result + (getMExplanation() != null ? getMExplanation().hashCode() : 0);
    result = 31 * result + getMItemIndex();
    result = 31 * result + (mOnExplanationClick != null ? mOnExplanationClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the display values only; listeners and the click callback are left out, and the base
    // class text is appended after the closing brace.
    return "CommonClozeTestResultAnswerEpoxyHolder_{"
        + "correct=" + getCorrect()
        + ", mChooseText=" + getMChooseText()
        + ", mAnswerText=" + getMAnswerText()
        + ", mQuestionIndex=" + getMQuestionIndex()
        + ", mQuestionIndex2=" + getMQuestionIndex2()
        + ", mExplanation=" + getMExplanation()
        + ", mItemIndex=" + getMItemIndex()
        + "}"
        + super.toString();
  }
}
