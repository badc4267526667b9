/*
 * Epoxy model for a selectable subtitle row that carries a title, a score, a select flag, an item
 * index and a click callback taking an Integer and a Boolean, plus the usual four lifecycle
 * listeners; it creates an EikenReviewResultSubtitleHolder for each view. title and
 * onItemClickListener are fields, while score, select and itemIndex are reached through inherited
 * getters and setters. Every setter calls onMutation, addTo records the hash, and the bind hooks
 * verify it. As a result, equals and hashCode fold in every one of these values.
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
import kotlin.jvm.functions.Function2;

public class EikenReviewResultSubtitleEpoxyHolder_ extends EikenReviewResultSubtitleEpoxyHolder implements GeneratedModel<EikenReviewResultSubtitleHolder>, EikenReviewResultSubtitleEpoxyHolderBuilder {
  /**
   * Unset listeners are null, and each callback checks for that before calling.
   */
  private OnModelBoundListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public EikenReviewResultSubtitleEpoxyHolder_() {
    super();
  }

  /**
   * The base class adds the model; addWithDebugValidation then stores hashCode, which includes
   * score, select and itemIndex, as the baseline for later checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Fails through Epoxy's validation if any attribute, such as select or score, changed between
   * addTo and this bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final EikenReviewResultSubtitleHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  /**
   * The bound listener is called before the hash is rechecked, so a listener that changes select
   * or score during bind is reported.
   */
  @Override
  public void handlePostBind(final EikenReviewResultSubtitleHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation runs ahead of the write so that debug validation can refuse it once the model has
   * been added.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ onBind(OnModelBoundListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener fires only after the base class's unbind has run.
   */
  @Override
  public void unbind(EikenReviewResultSubtitleHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ onUnbind(OnModelUnboundListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener is told first and the base class second.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final EikenReviewResultSubtitleHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener receives the same four measurements that the base class receives.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final EikenReviewResultSubtitleHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<EikenReviewResultSubtitleEpoxyHolder_, EikenReviewResultSubtitleHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Sets the inherited title field directly, unlike the numeric attributes below, which go through
   * setters.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  /**
   * The score is kept through the inherited setter rather than a field on this class, so whatever
   * that setter does runs here too; the value flows into equals, hashCode and toString through
   * getScore.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ score(int score) {
    onMutation();
    super.setScore(score);
    return this;
  }

  public int score() {
    return super.getScore();
  }

  /**
   * Changing select changes both equals and hashCode, so a toggled row counts as a different model
   * and the bind check catches a toggle made after addTo.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ select(boolean select) {
    onMutation();
    super.setSelect(select);
    return this;
  }

  public boolean select() {
    return super.getSelect();
  }

  /**
   * Stored through the inherited setter; 0 is the value that reset restores.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ itemIndex(int itemIndex) {
    onMutation();
    super.setItemIndex(itemIndex);
    return this;
  }

  public int itemIndex() {
    return super.getItemIndex();
  }

  /**
   * Unlike the four lifecycle listeners, this callback is compared with equals, so passing a new
   * function instance on each build makes the model unequal to the previous one.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ onItemClickListener(Function2<? super Integer, ? super Boolean, Unit> onItemClickListener) {
    onMutation();
    this.onItemClickListener = onItemClickListener;
    return this;
  }

  public Function2<? super Integer, ? super Boolean, Unit> onItemClickListener() {
    return onItemClickListener;
  }

  /**
   * Every id overload hands off to EpoxyModel and only narrows the return type for chaining.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Sets this instance's layout resource through the base class.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The show and hide variants keep the base-class behaviour and return this type.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  /**
   * The parent is not used; each call yields a fresh holder.
   */
  @Override
  protected EikenReviewResultSubtitleHolder createNewHolder(ViewParent parent) {
    return new EikenReviewResultSubtitleHolder();
  }

  /**
   * Puts every attribute back to its initial value: null for the listeners, title and click
   * callback, and 0, false and 0 for score, select and itemIndex. Then the base class resets its
   * own state.
   */
  @Override
  public EikenReviewResultSubtitleEpoxyHolder_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    super.setScore(0);
    super.setSelect(false);
    super.setItemIndex(0);
    this.onItemClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Lifecycle listeners count only as set or unset. title and onItemClickListener are compared
   * with equals, and the three primitives are compared by value through their getters.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EikenReviewResultSubtitleEpoxyHolder_)) return false;
    if (!super.equals(o)) return false;
    EikenReviewResultSubtitleEpoxyHolder_ that = (EikenReviewResultSubtitleEpoxyHolder_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    // Primitive comparisons are exact, so a score of 5 and a score of 6 make two models unequal.
    if (getScore() != that.getScore()) return false;
    if (getSelect() != that.getSelect()) return false;
    if (getItemIndex() != that.getItemIndex()) return false;
    if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener != null) return false;
    return true;
  }

  /**
   * The same 31-multiply chain as the other models, extended with the extra attributes. If the
   * running value before the score step were 0, then score 5, select true, itemIndex 2 and a null
   * click callback give 155, 156, 4836, 4838, and finally 149978. int overflow simply wraps.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + getScore();
    // A true select adds 1 and false adds 0.
    _result = 31 * _result + (getSelect() ? 1 : 0);
    _result = 31 * _result + getItemIndex();
    _result = 31 * _result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
    return _result;
  }

  /**
   * Prints title, score, select and itemIndex before the base class text; the click callback and
   * lifecycle listeners are omitted.
   */
  @Override
  public String toString() {
    return "EikenReviewResultSubtitleEpoxyHolder_{" +
        "title=" + title +
        ", score=" + getScore() +
        ", select=" + getSelect() +
        ", itemIndex=" + getItemIndex() +
        "}" + super.toString();
  }
}
