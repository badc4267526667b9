/*
 * Makes CommonResultErrorWordsHeaderEpoxyHolder a concrete Epoxy model that creates
 * CommonResultErrorWordsHeaderHolder instances, defaults to the error-words header layout, and
 * carries optional bound, unbound and visibility listeners. Every listener setter calls onMutation
 * before storing, and every builder method returns this, typed as the subclass, so calls can be
 * chained. Epoxy calls handlePreBind before binding and handlePostBind after, and both check that
 * the model has not changed since it was added to a controller. equals and hashCode extend the
 * superclass's with whether each listener is set, and reset clears all four before the superclass
 * reset.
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

public class CommonResultErrorWordsHeaderEpoxyHolder_ extends CommonResultErrorWordsHeaderEpoxyHolder implements GeneratedModel<CommonResultErrorWordsHeaderHolder>, CommonResultErrorWordsHeaderEpoxyHolderBuilder {
  /**
   * Each listener field stays null until its setter is called and returns to null on reset.
   */
  private OnModelBoundListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CommonResultErrorWordsHeaderEpoxyHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets Epoxy record the model's state when debug validation is on, which the later validate
    // calls compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final CommonResultErrorWordsHeaderHolder object,
      final int position) {
    // Throws, when debug validation is on, if a setter changed the model after it was added,
    // before any view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public void handlePostBind(final CommonResultErrorWordsHeaderHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check, so a listener that changes the model makes that
      // check fail.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ onBind(OnModelBoundListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> listener) {
    // onMutation comes first, so a call on a model already added to a controller fails before the
    // field is replaced.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CommonResultErrorWordsHeaderHolder object) {
    super.unbind(object);
    // The unbound listener runs after the superclass has unbound the holder.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ onUnbind(OnModelUnboundListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final CommonResultErrorWordsHeaderHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener sees the new visibility state before the superclass handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final CommonResultErrorWordsHeaderHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // As with state changes, the listener runs before the superclass and receives the
      // percentages and pixel sizes unchanged.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonResultErrorWordsHeaderEpoxyHolder_, CommonResultErrorWordsHeaderHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ id(long id) {
    // The id, layout, span, show and hide overrides only narrow the return type for chaining; the
    // superclass does the work.
    super.id(id);
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used when layout has not been set on the model.
    return R.layout.bus_item_common_result_error_words_header;
  }

  @Override
  protected CommonResultErrorWordsHeaderHolder createNewHolder(ViewParent parent) {
    // A fresh holder for each view holder Epoxy creates for this model.
    return new CommonResultErrorWordsHeaderHolder();
  }

  @Override
  public CommonResultErrorWordsHeaderEpoxyHolder_ reset() {
    // Listeners are cleared before the superclass reset so no old callback survives reuse of the
    // model.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Objects that are not this model type or a subclass are unequal before the superclass is
    // consulted.
    if (!(o instanceof CommonResultErrorWordsHeaderEpoxyHolder_)) return false;
    if (!super.equals(o)) return false;
    CommonResultErrorWordsHeaderEpoxyHolder_ that = (CommonResultErrorWordsHeaderEpoxyHolder_) o;
    // Only presence is compared, so two models with different but non-null listeners count as
    // equal, and a new listener instance alone does not make Epoxy see a change.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds 1 or 0 in the usual 31-multiplier scheme, matching the presence test in
    // equals.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Listener fields are left out; only the superclass text follows the empty braces.
    return "CommonResultErrorWordsHeaderEpoxyHolder_{" +
        "}" + super.toString();
  }
}
