/*
 * Epoxy model for one reading-comprehension result question row. It carries seven string values
 * (question index, content, content translation, content picture and its translation, title and
 * its translation) and up to four lifecycle listeners, and binds them to a
 * CommonReadingComprehensionResultHolder inflated from the
 * bus_item_common_reading_comprehension_result_question layout. Callers chain the setters, each of
 * which returns this, and then add the model to an EpoxyController. Every value and listener
 * setter calls onMutation before it writes, and handlePreBind and handlePostBind check that the
 * state did not change between add and bind. equals and hashCode cover the seven values but only
 * whether each listener is present, and Epoxy's diffing relies on them to decide whether a row
 * needs rebinding.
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

public class CommonReadingComprehensionResultQuestionEpoxyHolder_ extends CommonReadingComprehensionResultQuestionEpoxyHolder implements GeneratedModel<CommonReadingComprehensionResultHolder>, CommonReadingComprehensionResultQuestionEpoxyHolderBuilder {
  /**
   * Optional callbacks set through the builder methods below; each stays null until set and is
   * cleared again by reset.
   */
  private OnModelBoundListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, and addWithDebugValidation then lets the controller check this
    // model for later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final CommonReadingComprehensionResultHolder object, final int position) {
    // Fails with this message if any value covered by hashCode changed after addTo, for example
    // when a setter is called on a model that is already in the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CommonReadingComprehensionResultHolder object, int position) {
    // The bound listener runs before the second check, so a listener that mutates the model is
    // caught by the validation right after it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ onBind(
      OnModelBoundListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> listener) {
    // onMutation comes before the assignment, so a change to a model that is already added is
    // reported before the field is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CommonReadingComprehensionResultHolder object) {
    // Base unbind runs first, so the listener is called only after the base class's unbind has
    // returned.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ onUnbind(OnModelUnboundListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final CommonReadingComprehensionResultHolder object) {
    // The order is the reverse of unbind: the listener is notified before the base handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final CommonReadingComprehensionResultHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonReadingComprehensionResultQuestionEpoxyHolder_, CommonReadingComprehensionResultHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ mQuestionIndex(
      String mQuestionIndex) {
    onMutation();
    // Assigned directly as a base-class field, whereas the picture and title values go through the
    // base property setters.
    this.mQuestionIndex = mQuestionIndex;
    return this;
  }

  public String mQuestionIndex() {
    return mQuestionIndex;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ mContentTranslate(
      String mContentTranslate) {
    onMutation();
    this.mContentTranslate = mContentTranslate;
    return this;
  }

  public String mContentTranslate() {
    return mContentTranslate;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ mContent(String mContent) {
    onMutation();
    this.mContent = mContent;
    return this;
  }

  public String mContent() {
    return mContent;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ mContentPic(String mContentPic) {
    onMutation();
    // Written through the base property setter; reset restores this value to an empty string, not
    // to null.
    super.setMContentPic(mContentPic);
    return this;
  }

  public String mContentPic() {
    return super.getMContentPic();
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ mContentPicTrans(
      String mContentPicTrans) {
    onMutation();
    super.setMContentPicTrans(mContentPicTrans);
    return this;
  }

  public String mContentPicTrans() {
    return super.getMContentPicTrans();
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ mTitle(String mTitle) {
    onMutation();
    super.setMTitle(mTitle);
    return this;
  }

  public String mTitle() {
    return super.getMTitle();
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ mTitleTrans(String mTitleTrans) {
    onMutation();
    super.setMTitleTrans(mTitleTrans);
    return this;
  }

  public String mTitleTrans() {
    return super.getMTitleTrans();
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ id(long id) {
    // The id overloads, layout, spanSizeOverride, show and hide only forward to EpoxyModel and
    // narrow the return type, so a chain of calls keeps this type.
    super.id(id);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ id(CharSequence key1,
      CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout that is used when layout(int) was not called.
    return R.layout.bus_item_common_reading_comprehension_result_question;
  }

  @Override
  protected CommonReadingComprehensionResultHolder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder each time; the holder's views are attached to it after it is
    // created.
    return new CommonReadingComprehensionResultHolder();
  }

  @Override
  public CommonReadingComprehensionResultQuestionEpoxyHolder_ reset() {
    // Restores defaults: the listeners and the index and content strings go back to null, the four
    // picture and title properties to empty strings, and the base state is reset last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mQuestionIndex = null;
    mContentTranslate = null;
    mContent = null;
    // These four default to "" while the three fields above default to null, so a reset model is
    // not equal to one that had mContentPic(null) called on it.
    super.setMContentPic("");
    super.setMContentPicTrans("");
    super.setMTitle("");
    super.setMTitleTrans("");
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CommonReadingComprehensionResultQuestionEpoxyHolder_)) return false;
    // super.equals first compares the base EpoxyModel state, such as id and layout, before the
    // values here are checked.
    if (!super.equals(o)) return false;
    CommonReadingComprehensionResultQuestionEpoxyHolder_ that = (CommonReadingComprehensionResultQuestionEpoxyHolder_) o;
    // Listeners count only by presence, so replacing one non-null listener with another leaves the
    // two models equal, and a new lambda on its own does not trigger a rebind.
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
    // Null-safe string comparison: two nulls match, but null and "" do not.
    if (mQuestionIndex != null ? !mQuestionIndex.equals(that.mQuestionIndex) : that.mQuestionIndex != null) {
      return false;
    }
    if (mContentTranslate != null ? !mContentTranslate.equals(that.mContentTranslate) : that.mContentTranslate != null) {
      return false;
    }
    if (mContent != null ? !mContent.equals(that.mContent) : that.mContent != null) {
      return false;
    }
    if (getMContentPic() != null ? !getMContentPic().equals(that.getMContentPic()) : that.getMContentPic() != null) {
      return false;
    }
    if (getMContentPicTrans() != null ? !getMContentPicTrans().equals(that.getMContentPicTrans()) : that.getMContentPicTrans() != null) {
      return false;
    }
    if (getMTitle() != null ? !getMTitle().equals(that.getMTitle()) : that.getMTitle() != null) {
      return false;
    }
    if (getMTitleTrans() != null ? !getMTitleTrans().equals(that.getMTitleTrans()) : that.getMTitleTrans() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next value; a listener contributes 1 if set and 0 if
    // not, matching equals. Example: with base hash h and only the bound listener set, this line
    // gives 31*h+1, and the next three lines give 31^3*(31*h+1), wrapping on int overflow.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mQuestionIndex != null ? mQuestionIndex.hashCode() : 0);
    result = 31 * result + (mContentTranslate != null ? mContentTranslate.hashCode() : 0);
    result = 31 * result + (mContent != null ? mContent.hashCode() : 0);
    result = 31 * result + (getMContentPic() != null ? getMContentPic().hashCode() : 0);
    result = 31 * result + (getMContentPicTrans() != null ? getMContentPicTrans().hashCode() : 0);
    result = 31 * result + (getMTitle() != null ? getMTitle().hashCode() : 0);
    result = 31 * result + (getMTitleTrans() != null ? getMTitleTrans().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the seven values but leaves out the listeners, then appends the base toString.
    return "CommonReadingComprehensionResultQuestionEpoxyHolder_{"
        + "mQuestionIndex=" + mQuestionIndex
        + ", mContentTranslate=" + mContentTranslate
        + ", mContent=" + mContent
        + ", mContentPic=" + getMContentPic()
        + ", mContentPicTrans=" + getMContentPicTrans()
        + ", mTitle=" + getMTitle()
        + ", mTitleTrans=" + getMTitleTrans()
        + "}" + super.toString();
  }
}
