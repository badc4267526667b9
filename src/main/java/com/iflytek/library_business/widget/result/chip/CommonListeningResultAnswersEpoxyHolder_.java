/*
 * Holds the data for one answer row of a listening result as an Epoxy model, and adds the
 * chainable setters, lifecycle hooks and value equality that an EpoxyController needs. A
 * controller fills an instance through the setters and then calls addTo. When the row is bound,
 * handlePreBind and handlePostBind check that nothing changed since it was added, and every setter
 * calls onMutation first so such a change can be caught. Bind, unbind and visibility callbacks are
 * passed on to optional listeners kept here. equals and hashCode cover the row's values so the
 * controller can tell which rows differ, and reset restores the defaults.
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
 * Binds rows to ListeningResultAnswerHolder and takes its layout, holder creation and base state
 * from CommonListeningResultAnswersEpoxyHolder. Each setter returns this type, so calls chain
 * without casts.
 */
public class CommonListeningResultAnswersEpoxyHolder_ extends CommonListeningResultAnswersEpoxyHolder
    implements GeneratedModel<ListeningResultAnswerHolder>, CommonListeningResultAnswersEpoxyHolderBuilder {
  /**
   * The four listener fields stay null until set through onBind, onUnbind or the two visibility
   * setters. A null field means the matching callback is skipped.
   */
  private OnModelBoundListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController epoxyController) {
    // The superclass registers the model first, and only then does addWithDebugValidation record
    // its state. validateStateHasNotChangedSinceAdded compares against that record during binding.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final ListeningResultAnswerHolder object, final int position) {
    // Runs before the holder is filled, so a setter called after addTo is reported here, before
    // any view shows stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ListeningResultAnswerHolder object, int position) {
    // The bound listener runs before the final check, so a listener that mutates the model is
    // reported with the "during the bind call" message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ onBind(
      OnModelBoundListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> listener) {
    // Setting a listener counts as a mutation, like any property. This keeps the check in
    // handlePreBind meaningful.
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ListeningResultAnswerHolder object) {
    // The superclass unbinds before the listener runs, so the listener sees a holder that has
    // already been released.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> listener) {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final ListeningResultAnswerHolder object) {
    // The listener is told before the superclass handles the state change. The same order holds in
    // onVisibilityChanged below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> listener) {
    onMutation();
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ListeningResultAnswerHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonListeningResultAnswersEpoxyHolder_, ListeningResultAnswerHolder> listener) {
    onMutation();
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mContent(String mContent) {
    onMutation();
    this.mContent = mContent;
    return this;
  }

  public String mContent() {
    return mContent;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mContentTranslate(String mContentTranslate) {
    onMutation();
    this.mContentTranslate = mContentTranslate;
    return this;
  }

  public String mContentTranslate() {
    return mContentTranslate;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ correct(boolean correct) {
    onMutation();
    super.setCorrect(correct);
    return this;
  }

  public boolean correct() {
    return super.getCorrect();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mAnswerType(String mAnswerType) {
    onMutation();
    this.mAnswerType = mAnswerType;
    return this;
  }

  public String mAnswerType() {
    return mAnswerType;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mChooseText(String mChooseText) {
    onMutation();
    super.setMChooseText(mChooseText);
    return this;
  }

  public String mChooseText() {
    return super.getMChooseText();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ itemPicPath(String itemPicPath) {
    onMutation();
    super.setItemPicPath(itemPicPath);
    return this;
  }

  public String itemPicPath() {
    return super.getItemPicPath();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mAnswerText(String mAnswerText) {
    onMutation();
    super.setMAnswerText(mAnswerText);
    return this;
  }

  public String mAnswerText() {
    return super.getMAnswerText();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mItemIndex(int mItemIndex) {
    onMutation();
    super.setMItemIndex(mItemIndex);
    return this;
  }

  public int mItemIndex() {
    return super.getMItemIndex();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mQuestionIndex(int mQuestionIndex) {
    onMutation();
    super.setMQuestionIndex(mQuestionIndex);
    return this;
  }

  public int mQuestionIndex() {
    return super.getMQuestionIndex();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mItemQuestionIndex(int mItemQuestionIndex) {
    onMutation();
    super.setMItemQuestionIndex(mItemQuestionIndex);
    return this;
  }

  public int mItemQuestionIndex() {
    return super.getMItemQuestionIndex();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mExplanation(String mExplanation) {
    onMutation();
    super.setMExplanation(mExplanation);
    return this;
  }

  public String mExplanation() {
    return super.getMExplanation();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mResourceVersion(int mResourceVersion) {
    onMutation();
    super.setMResourceVersion(mResourceVersion);
    return this;
  }

  public int mResourceVersion() {
    return super.getMResourceVersion();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ mOnExplanationClick(
      Function2<? super Integer, ? super Integer, Unit> mOnExplanationClick) {
    onMutation();
    this.mOnExplanationClick = mOnExplanationClick;
    return this;
  }

  public Function2<? super Integer, ? super Integer, Unit> mOnExplanationClick() {
    return mOnExplanationClick;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ id(long id) {
    // The id, layout, spanSizeOverride, show and hide overloads call onMutation through the
    // superclass only, if at all. Each returns this type so a chain can continue with the
    // answer-specific setters.
    super.id(id);
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.bus_item_common_listening_result_answer;
  }

  @Override
  protected ListeningResultAnswerHolder createNewHolder(ViewParent parent) {
    return new ListeningResultAnswerHolder();
  }

  @Override
  public CommonListeningResultAnswersEpoxyHolder_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mContent = null;
    mContentTranslate = null;
    // After reset, mChooseText, itemPicPath and mAnswerText hold "" while mExplanation holds null.
    // equals therefore treats a reset model differently from one whose texts were explicitly set
    // to null.
    super.setCorrect(false);
    mAnswerType = null;
    super.setMChooseText("");
    super.setItemPicPath("");
    super.setMAnswerText("");
    super.setMItemIndex(0);
    super.setMQuestionIndex(0);
    super.setMItemQuestionIndex(0);
    super.setMExplanation(null);
    super.setMResourceVersion(0);
    mOnExplanationClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommonListeningResultAnswersEpoxyHolder_)) return false;
    // The superclass comparison runs first, so a mismatch in the base state returns false before
    // any field here is read.
    if (!super.equals(o)) return false;
    CommonListeningResultAnswersEpoxyHolder_ that = (CommonListeningResultAnswersEpoxyHolder_) o;
    // Listeners are compared only on whether they are present. Swapping one non-null listener for
    // another leaves the models equal, so that change alone does not make the row count as
    // changed.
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
    // String fields are compared null-safely: two nulls match, and one null against a value does
    // not.
    if (mContent != null ? !mContent.equals(that.mContent) : that.mContent != null) {
      return false;
    }
    if (mContentTranslate != null ? !mContentTranslate.equals(that.mContentTranslate) : that.mContentTranslate != null) {
      return false;
    }
    if (getCorrect() != that.getCorrect()) {
      return false;
    }
    if (mAnswerType != null ? !mAnswerType.equals(that.mAnswerType) : that.mAnswerType != null) {
      return false;
    }
    if ((getMChooseText() != null ? !getMChooseText().equals(that.getMChooseText()) : that.getMChooseText() != null)) {
      return false;
    }
    if ((getItemPicPath() != null ? !getItemPicPath().equals(that.getItemPicPath()) : that.getItemPicPath() != null)) {
      return false;
    }
    if ((getMAnswerText() != null ? !getMAnswerText().equals(that.getMAnswerText()) : that.getMAnswerText() != null)) {
      return false;
    }
    if (getMItemIndex() != that.getMItemIndex()) {
      return false;
    }
    if (getMQuestionIndex() != that.getMQuestionIndex()) {
      return false;
    }
    if (getMItemQuestionIndex() != that.getMItemQuestionIndex()) {
      return false;
    }
    if ((getMExplanation() != null ? !getMExplanation().equals(that.getMExplanation()) : that.getMExplanation() != null)) {
      return false;
    }
    if (getMResourceVersion() != that.getMResourceVersion()) {
      return false;
    }
    // The explanation callback is compared with equals. Two separately created lambdas with the
    // same behaviour usually count as different.
    if (mOnExplanationClick != null ? !mOnExplanationClick.equals(that.mOnExplanationClick) : that.mOnExplanationClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step multiplies the running value by 31 and adds one field's part, in the same order as
    // equals. With a prior value of 2, a bound listener present gives 31 * 2 + 1 = 63. Without one
    // it gives 62.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (mContent != null ? mContent.hashCode() : 0);
    _result = 31 * _result + (mContentTranslate != null ? mContentTranslate.hashCode() : 0);
    _result = 31 * _result + (getCorrect() ? 1 : 0);
    _result = 31 * _result + (mAnswerType != null ? mAnswerType.hashCode() : 0);
    _result = 31 * _result + (getMChooseText() != null ? getMChooseText().hashCode() : 0);
    _result = 31 * _result + (getItemPicPath() != null ? getItemPicPath().hashCode() : 0);
    _result = 31 * _result + (getMAnswerText() != null ? getMAnswerText().hashCode() : 0);
    // Int fields are added as they are. With a prior value of 10 and mItemIndex 3, the result is
    // 31 * 10 + 3 = 313. The arithmetic may overflow and wrap around.
    _result = 31 * _result + getMItemIndex();
    _result = 31 * _result + getMQuestionIndex();
    _result = 31 * _result + getMItemQuestionIndex();
    _result = 31 * _result + (getMExplanation() != null ? getMExplanation().hashCode() : 0);
    _result = 31 * _result + getMResourceVersion();
    _result = 31 * _result + (mOnExplanationClick != null ? mOnExplanationClick.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The listeners and mOnExplanationClick are left out of the text. The superclass's own string
    // is appended after the closing brace.
    return "CommonListeningResultAnswersEpoxyHolder_{"
        + "mContent=" + mContent
        + ", mContentTranslate=" + mContentTranslate
        + ", correct=" + getCorrect()
        + ", mAnswerType=" + mAnswerType
        + ", mChooseText=" + getMChooseText()
        + ", itemPicPath=" + getItemPicPath()
        + ", mAnswerText=" + getMAnswerText()
        + ", mItemIndex=" + getMItemIndex()
        + ", mQuestionIndex=" + getMQuestionIndex()
        + ", mItemQuestionIndex=" + getMItemQuestionIndex()
        + ", mExplanation=" + getMExplanation()
        + ", mResourceVersion=" + getMResourceVersion()
        + "}"
        + super.toString();
  }
}
