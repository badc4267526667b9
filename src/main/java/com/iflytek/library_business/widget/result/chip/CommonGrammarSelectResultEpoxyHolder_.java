/*
 * Describes one grammar-selection result row to the Epoxy list library and binds it into a
 * GrammarSelectResultViewHolder inflated from bus_item_common_grammar_select_result. Callers chain
 * the fluent setters to fill the row's data and optional listeners, then add the model to an
 * EpoxyController. Each setter calls onMutation first, and the pre-bind and post-bind checks
 * compare the model's state with the state recorded when it was added. equals and hashCode cover
 * every data field but only whether each lifecycle listener is present. Epoxy's diffing uses them
 * to decide whether a row must be rebound. reset returns all of this state to its defaults so the
 * instance can be filled again.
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
import kotlin.jvm.functions.Function1;

/**
 * Implements the builder interface so that every chained call returns this concrete type, and
 * GeneratedModel so the bind hooks below run around the superclass bind.
 */
public class CommonGrammarSelectResultEpoxyHolder_ extends CommonGrammarSelectResultEpoxyHolder implements GeneratedModel<GrammarSelectResultViewHolder>, CommonGrammarSelectResultEpoxyHolderBuilder {
  /**
   * Optional callback set through onBind and invoked from handlePostBind after the row is bound;
   * null means no callback.
   */
  private OnModelBoundListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Optional callback set through onUnbind and invoked after the superclass unbind finishes.
   */
  private OnModelUnboundListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Optional callback set through onVisibilityStateChanged; it receives the raw visibility state
   * before the superclass handles it.
   */
  private OnModelVisibilityStateChangedListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Optional callback set through onVisibilityChanged; it receives visible percentages and pixel
   * sizes before the superclass handles them.
   */
  private OnModelVisibilityChangedListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass has registered the model, so the state captured for later
    // validation is the fully built one.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GrammarSelectResultViewHolder object,
      final int position) {
    // Fails with this message if any setter changed the model after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final GrammarSelectResultViewHolder object, int position) {
    OnModelBoundListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> listener = onModelBoundListener_epoxyGeneratedModel;
    if(listener != null) {
      // The bound callback runs before the post-bind check, so a callback that mutates the model
      // is reported by the check below.
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ onBind(
      OnModelBoundListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> listener) {
    // Must come before the assignment so the mutation check sees the model in its pre-change
    // state.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GrammarSelectResultViewHolder object) {
    // The superclass unbinds the holder first, so the callback sees an already-unbound holder.
    super.unbind(object);
    OnModelUnboundListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final GrammarSelectResultViewHolder object) {
    OnModelVisibilityStateChangedListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      // The callback is notified before the superclass reacts to the same state change.
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final GrammarSelectResultViewHolder object) {
    OnModelVisibilityChangedListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      // Passes the arguments in the listener's own order (model, holder, percentages, pixel
      // sizes), which differs from this method's parameter order.
      listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonGrammarSelectResultEpoxyHolder_, GrammarSelectResultViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ mQuestionIndex(int mQuestionIndex) {
    onMutation();
    // The index lives in the superclass, so it is written and read through its accessors rather
    // than a field here.
    super.setMQuestionIndex(mQuestionIndex);
    return this;
  }

  public int mQuestionIndex() {
    return super.getMQuestionIndex();
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ mExplanation(String mExplanation) {
    onMutation();
    // The text fields are assigned directly because they are reachable from this subclass.
    this.mExplanation = mExplanation;
    return this;
  }

  public String mExplanation() {
    return mExplanation;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ mContent(String mContent) {
    onMutation();
    this.mContent = mContent;
    return this;
  }

  public String mContent() {
    return mContent;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ mAnswer(String mAnswer) {
    onMutation();
    this.mAnswer = mAnswer;
    return this;
  }

  public String mAnswer() {
    return mAnswer;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ mCorrectAnswer(String mCorrectAnswer) {
    onMutation();
    this.mCorrectAnswer = mCorrectAnswer;
    return this;
  }

  public String mCorrectAnswer() {
    return mCorrectAnswer;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ mTranslation(String mTranslation) {
    onMutation();
    this.mTranslation = mTranslation;
    return this;
  }

  public String mTranslation() {
    return mTranslation;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ mCorrect(boolean mCorrect) {
    onMutation();
    // The correctness flag is stored in the superclass, like the index and picture path.
    super.setMCorrect(mCorrect);
    return this;
  }

  public boolean mCorrect() {
    return super.getMCorrect();
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ itemPicPath(String itemPicPath) {
    onMutation();
    super.setItemPicPath(itemPicPath);
    return this;
  }

  public String itemPicPath() {
    return super.getItemPicPath();
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ showExplanationView(boolean showExplanationView) {
    onMutation();
    super.setShowExplanationView(showExplanationView);
    return this;
  }

  public boolean showExplanationView() {
    return super.getShowExplanationView();
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ mOnExplanationClick(
      Function1<? super Integer, Unit> mOnExplanationClick) {
    onMutation();
    // Stores the callback that receives an Integer; equals compares it by identity-style equals,
    // so a fresh lambda makes the model differ.
    this.mOnExplanationClick = mOnExplanationClick;
    return this;
  }

  public Function1<? super Integer, Unit> mOnExplanationClick() {
    return mOnExplanationClick;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ id(long id) {
    // The id overloads only narrow the return type for chaining and leave id handling to the
    // superclass.
    super.id(id);
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout was set through layout(int).
    return R.layout.bus_item_common_grammar_select_result;
  }

  @Override
  protected GrammarSelectResultViewHolder createNewHolder(ViewParent parent) {
    // The holder is created without using the parent; its views are attached later by Epoxy.
    return new GrammarSelectResultViewHolder();
  }

  @Override
  public CommonGrammarSelectResultEpoxyHolder_ reset() {
    // Clears all four listeners so a reused instance does not call back into an old screen.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setMQuestionIndex(0);
    this.mExplanation = null;
    this.mContent = null;
    this.mAnswer = null;
    this.mCorrectAnswer = null;
    this.mTranslation = null;
    super.setMCorrect(false);
    // The picture path resets to an empty string rather than null. A reset model is therefore not
    // equal to one whose path was set to null.
    super.setItemPicPath("");
    super.setShowExplanationView(false);
    this.mOnExplanationClick = null;
    // Called last so the superclass can clear its own state after this class's fields.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CommonGrammarSelectResultEpoxyHolder_)) {
      return false;
    }
    // The superclass check covers id, layout and visibility, so this class compares only its own
    // fields.
    if (!super.equals(o)) {
      return false;
    }
    CommonGrammarSelectResultEpoxyHolder_ that = (CommonGrammarSelectResultEpoxyHolder_) o;
    // Listeners are compared by presence only. Replacing one non-null listener with another keeps
    // the models equal and does not cause a rebind.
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
    // Compared through the accessor because the value is held by the superclass.
    if (getMQuestionIndex() != that.getMQuestionIndex()) {
      return false;
    }
    if (mExplanation != null ? !mExplanation.equals(that.mExplanation) : that.mExplanation != null) {
      return false;
    }
    if (mContent != null ? !mContent.equals(that.mContent) : that.mContent != null) {
      return false;
    }
    if (mAnswer != null ? !mAnswer.equals(that.mAnswer) : that.mAnswer != null) {
      return false;
    }
    if (mCorrectAnswer != null ? !mCorrectAnswer.equals(that.mCorrectAnswer) : that.mCorrectAnswer != null) {
      return false;
    }
    if (mTranslation != null ? !mTranslation.equals(that.mTranslation) : that.mTranslation != null) {
      return false;
    }
    if (getMCorrect() != that.getMCorrect()) {
      return false;
    }
    // Uses the accessor on both sides, matching how the path is stored.
    if (getItemPicPath() != null ? !getItemPicPath().equals(that.getItemPicPath()) : that.getItemPicPath() != null) {
      return false;
    }
    if (getShowExplanationView() != that.getShowExplanationView()) {
      return false;
    }
    if (mOnExplanationClick != null ? !mOnExplanationClick.equals(that.mOnExplanationClick) : that.mOnExplanationClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, consistent with equals comparing presence only. For example, only
    // a bound listener present gives 31*base+1 at this step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Multiplying by 31 may overflow int and wrap, which is acceptable for a hash.
    result = 31 * result + getMQuestionIndex();
    result = 31 * result + (mExplanation != null ? mExplanation.hashCode() : 0);
    result = 31 * result + (mContent != null ? mContent.hashCode() : 0);
    result = 31 * result + (mAnswer != null ? mAnswer.hashCode() : 0);
    result = 31 * result + (mCorrectAnswer != null ? mCorrectAnswer.hashCode() : 0);
    result = 31 * result + (mTranslation != null ? mTranslation.hashCode() : 0);
    result = 31 * result + (getMCorrect() ? 1 : 0);
    result = 31 * result + (getItemPicPath() != null ? getItemPicPath().hashCode() : 0);
    result = 31 * result + (getShowExplanationView() ? 1 : 0);
    result = 31 * result + (mOnExplanationClick != null ? mOnExplanationClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Omits listeners and the explanation callback and appends the superclass description at the
    // end.
    return "CommonGrammarSelectResultEpoxyHolder_{"
        + "mQuestionIndex=" + getMQuestionIndex()
        + ", mExplanation=" + mExplanation
        + ", mContent=" + mContent
        + ", mAnswer=" + mAnswer
        + ", mCorrectAnswer=" + mCorrectAnswer
        + ", mTranslation=" + mTranslation
        + ", mCorrect=" + getMCorrect()
        + ", itemPicPath=" + getItemPicPath()
        + ", showExplanationView=" + getShowExplanationView()
        + "}"
        + super.toString();
  }
}
