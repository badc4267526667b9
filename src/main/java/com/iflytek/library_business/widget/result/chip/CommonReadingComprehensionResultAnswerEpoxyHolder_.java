/*
 * Configures one reading-comprehension answer row for an Epoxy list. A chain of fluent setters
 * stores the answer and choice text, images, translations, the correctness flag, the explanation
 * and the item index. The model inflates bus_item_common_reading_comprehension_result_answer into
 * a new CommonReadingComprehensionResultAnswerHolder. Every attribute setter and listener
 * registration calls onMutation first, so Epoxy can object to changes made after the model was
 * added to a controller. equals and hashCode cover every attribute but only the presence of each
 * listener, and they drive Epoxy's decision on whether a row must be rebound.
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
import kotlin.jvm.functions.Function2;

/**
 * Serves both as the GeneratedModel that Epoxy calls back during binding and as the builder
 * interface, so each fluent setter returns this concrete type and chains keep their full type.
 */
public class CommonReadingComprehensionResultAnswerEpoxyHolder_ extends CommonReadingComprehensionResultAnswerEpoxyHolder implements GeneratedModel<CommonReadingComprehensionResultAnswerHolder>, CommonReadingComprehensionResultAnswerEpoxyHolderBuilder {
  /**
   * The four listener fields are optional and null means none is set; they are set only through
   * the matching on... methods and cleared by reset.
   */
  private OnModelBoundListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the superclass adds the model, this records the model's hash code at add time, which
    // validateStateHasNotChangedSinceAdded later compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CommonReadingComprehensionResultAnswerHolder object,
      final int position) {
    // Compares the current hashCode with the one recorded when the model was added; because
    // hashCode covers every attribute, a setter that changed a value in between makes this throw
    // with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CommonReadingComprehensionResultAnswerHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes an attribute is
    // caught as a change made during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ onBind(
      OnModelBoundListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> listener) {
    // onMutation comes before the assignment, so a model that may no longer be changed is rejected
    // before the listener is replaced.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CommonReadingComprehensionResultAnswerHolder object) {
    // The superclass unbind runs first and the unbound listener last, with the same holder object.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final CommonReadingComprehensionResultAnswerHolder object) {
    // The listener hears about the new visibility state before the superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final CommonReadingComprehensionResultAnswerHolder object) {
    // The visibility percentages and pixel sizes are passed to the listener unchanged, then to the
    // superclass.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonReadingComprehensionResultAnswerEpoxyHolder_, CommonReadingComprehensionResultAnswerHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mContent(String mContent) {
    onMutation();
    // Some attributes are written straight to inherited fields and others go through the
    // superclass setters below, but both routes call onMutation first.
    this.mContent = mContent;
    return this;
  }

  public String mContent() {
    return mContent;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mContentImage(String mContentImage) {
    onMutation();
    super.setMContentImage(mContentImage);
    return this;
  }

  public String mContentImage() {
    return super.getMContentImage();
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mContentTranslate(
      String mContentTranslate) {
    onMutation();
    this.mContentTranslate = mContentTranslate;
    return this;
  }

  public String mContentTranslate() {
    return mContentTranslate;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mContentTranslateImage(
      String mContentTranslateImage) {
    onMutation();
    super.setMContentTranslateImage(mContentTranslateImage);
    return this;
  }

  public String mContentTranslateImage() {
    return super.getMContentTranslateImage();
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ correct(boolean correct) {
    // The correctness flag is a primitive, so unlike the String attributes it can never be null
    // and reset returns it to false.
    onMutation();
    super.setCorrect(correct);
    return this;
  }

  public boolean correct() {
    return super.getCorrect();
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mChooseText(String mChooseText) {
    onMutation();
    super.setMChooseText(mChooseText);
    return this;
  }

  public String mChooseText() {
    return super.getMChooseText();
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mAnswerText(String mAnswerText) {
    onMutation();
    this.mAnswerText = mAnswerText;
    return this;
  }

  public String mAnswerText() {
    return mAnswerText;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mQuestionIndex(String mQuestionIndex) {
    onMutation();
    this.mQuestionIndex = mQuestionIndex;
    return this;
  }

  public String mQuestionIndex() {
    return mQuestionIndex;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ singleItemIndex(String singleItemIndex) {
    onMutation();
    super.setSingleItemIndex(singleItemIndex);
    return this;
  }

  public String singleItemIndex() {
    return super.getSingleItemIndex();
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mExplanation(final String mExplanation) {
    onMutation();
    super.setMExplanation(mExplanation);
    return this;
  }

  public String mExplanation() {
    return super.getMExplanation();
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mItemIndex(final int mItemIndex) {
    onMutation();
    super.setMItemIndex(mItemIndex);
    return this;
  }

  public int mItemIndex() {
    return super.getMItemIndex();
  }

  /**
   * The click callback takes two Integer arguments and is compared with its own equals, so passing
   * a fresh lambda instance on each build makes the model unequal and forces a rebind.
   */
  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ mOnExplanationClick(
      final Function2<? super Integer, ? super Integer, Unit> mOnExplanationClick) {
    onMutation();
    this.mOnExplanationClick = mOnExplanationClick;
    return this;
  }

  public Function2<? super Integer, ? super Integer, Unit> mOnExplanationClick(
      ) {
    return mOnExplanationClick;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ id(long id) {
    // The id overloads only delegate to the base model and narrow the return type; Epoxy uses the
    // id to match this row across builds.
    super.id(id);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is used unless layout(int) sets another one.
    return R.layout.bus_item_common_reading_comprehension_result_answer;
  }

  @Override
  protected CommonReadingComprehensionResultAnswerHolder createNewHolder(ViewParent parent) {
    // Each new view holder starts empty; its views are attached by the base holder machinery
    // before binding.
    return new CommonReadingComprehensionResultAnswerHolder();
  }

  @Override
  public CommonReadingComprehensionResultAnswerEpoxyHolder_ reset() {
    // Restores the defaults: the listeners, the click callback and the directly written fields go
    // back to null, while the superclass-backed text properties become empty strings, correct
    // becomes false and the item index becomes 0.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.mContent = null;
    super.setMContentImage("");
    this.mContentTranslate = null;
    super.setMContentTranslateImage("");
    super.setCorrect(false);
    super.setMChooseText("");
    this.mAnswerText = null;
    this.mQuestionIndex = null;
    super.setSingleItemIndex("");
    super.setMExplanation("");
    super.setMItemIndex(0);
    this.mOnExplanationClick = null;
    // The base model state is cleared last, after all attributes of this type are back to their
    // defaults.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The instanceof test requires the other object to be this same model type before super.equals
    // compares the base model state.
    if (!(o instanceof CommonReadingComprehensionResultAnswerEpoxyHolder_)) return false;
    if (!super.equals(o)) return false;
    CommonReadingComprehensionResultAnswerEpoxyHolder_ that = (CommonReadingComprehensionResultAnswerEpoxyHolder_) o;
    // Listeners are compared by presence only, so two models that each hold a different non-null
    // listener still compare equal and swapping one listener for another does not trigger a
    // rebind.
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
    // Strings are compared in a null-safe way, and null differs from an empty string, so a model
    // with mContent null and one with mContent "" are unequal.
    if (mContent != null ? !mContent.equals(that.mContent) : that.mContent != null) {
      return false;
    }
    if (getMContentImage() != null ? !getMContentImage().equals(that.getMContentImage()) : that.getMContentImage() != null) {
      return false;
    }
    if (mContentTranslate != null ? !mContentTranslate.equals(that.mContentTranslate) : that.mContentTranslate != null) {
      return false;
    }
    if (getMContentTranslateImage() != null ? !getMContentTranslateImage().equals(that.getMContentTranslateImage()) : that.getMContentTranslateImage() != null) {
      return false;
    }
    if (getCorrect() != that.getCorrect()) {
      return false;
    }
    if (getMChooseText() != null ? !getMChooseText().equals(that.getMChooseText()) : that.getMChooseText() != null) {
      return false;
    }
    if (mAnswerText != null ? !mAnswerText.equals(that.mAnswerText) : that.mAnswerText != null) {
      return false;
    }
    if (mQuestionIndex != null ? !mQuestionIndex.equals(that.mQuestionIndex) : that.mQuestionIndex != null) {
      return false;
    }
    if (getSingleItemIndex() != null ? !getSingleItemIndex().equals(that.getSingleItemIndex()) : that.getSingleItemIndex() != null) {
      return false;
    }
    if (getMExplanation() != null ? !getMExplanation().equals(that.getMExplanation()) : that.getMExplanation() != null) {
      return false;
    }
    if (getMItemIndex() != that.getMItemIndex()) {
      return false;
    }
    if (mOnExplanationClick != null ? !mOnExplanationClick.equals(that.mOnExplanationClick) : that.mOnExplanationClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so that equal models hash alike: each listener adds 1 if set or 0 if not, for
    // example a running value r becomes 31r+1 when the bound listener is present.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mContent != null ? mContent.hashCode() : 0);
    result = 31 * result + (getMContentImage() != null ? getMContentImage().hashCode() : 0);
    result = 31 * result + (mContentTranslate != null ? mContentTranslate.hashCode() : 0);
    result = 31 * result + (getMContentTranslateImage() != null ? getMContentTranslateImage().hashCode() : 0);
    result = 31 * result + (getCorrect() ? 1 : 0);
    result = 31 * result + (getMChooseText() != null ? getMChooseText().hashCode() : 0);
    result = 31 * result + (mAnswerText != null ? mAnswerText.hashCode() : 0);
    result = 31 * result + (mQuestionIndex != null ? mQuestionIndex.hashCode() : 0);
    result = 31 * result + (getSingleItemIndex() != null ? getSingleItemIndex().hashCode() : 0);
    result = 31 * result + (getMExplanation() != null ? getMExplanation().hashCode() : 0);
    // The int index is added as is, with no null check needed.
    result = 31 * result + getMItemIndex();
    result = 31 * result + (mOnExplanationClick != null ? mOnExplanationClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every attribute except the listeners and the click callback, then appends the base
    // model's string.
    return "CommonReadingComprehensionResultAnswerEpoxyHolder_{"
        + "mContent=" + mContent
        + ", mContentImage=" + getMContentImage()
        + ", mContentTranslate=" + mContentTranslate
        + ", mContentTranslateImage=" + getMContentTranslateImage()
        + ", correct=" + getCorrect()
        + ", mChooseText=" + getMChooseText()
        + ", mAnswerText=" + mAnswerText
        + ", mQuestionIndex=" + mQuestionIndex
        + ", singleItemIndex=" + getSingleItemIndex()
        + ", mExplanation=" + getMExplanation()
        + ", mItemIndex=" + getMItemIndex()
        + "}"
        + super.toString();
  }
}
