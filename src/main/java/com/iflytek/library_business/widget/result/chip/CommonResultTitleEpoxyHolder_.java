/*
 * Epoxy model for a title row. It stores a title string plus four optional lifecycle listeners,
 * creates a TitleHolder for each new view, and inflates bus_item_common_result_title unless
 * layout() overrides it. Configuration happens through chainable setters that each call
 * onMutation, after which the model is added to a controller. addTo saves a hash baseline that the
 * two bind hooks verify. Bind, unbind and visibility events are forwarded to the base class and to
 * any listener that has been set.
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

public class CommonResultTitleEpoxyHolder_ extends CommonResultTitleEpoxyHolder implements GeneratedModel<TitleHolder>, CommonResultTitleEpoxyHolderBuilder {
  /**
   * Listener slots default to null, and every callback guards its call with a null check.
   */
  private OnModelBoundListener<CommonResultTitleEpoxyHolder_, TitleHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonResultTitleEpoxyHolder_, TitleHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonResultTitleEpoxyHolder_, TitleHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonResultTitleEpoxyHolder_, TitleHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CommonResultTitleEpoxyHolder_() {
    super();
  }

  /**
   * After the base class adds the model, addWithDebugValidation records the hashCode that the two
   * validation calls later compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Raises Epoxy's validation error if title or a listener slot was changed after the model was
   * added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final TitleHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  /**
   * Runs the bound listener and then rechecks the hash, so a listener that mutates the model
   * during bind is reported.
   */
  @Override
  public void handlePostBind(final TitleHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Calls onMutation before assigning, which lets debug validation block edits to an already-added
   * model.
   */
  @Override
  public CommonResultTitleEpoxyHolder_ onBind(OnModelBoundListener<CommonResultTitleEpoxyHolder_, TitleHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener is notified only after the base class completes its unbind.
   */
  @Override
  public void unbind(TitleHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonResultTitleEpoxyHolder_ onUnbind(OnModelUnboundListener<CommonResultTitleEpoxyHolder_, TitleHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Unlike unbind, the listener is notified before the base class.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final TitleHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonResultTitleEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonResultTitleEpoxyHolder_, TitleHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Visibility measurements go to the listener first and then to the base class, unchanged.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TitleHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonResultTitleEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonResultTitleEpoxyHolder_, TitleHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Updates the inherited title field; the new value shifts hashCode, which the bind hooks compare
   * against the baseline.
   */
  @Override
  public CommonResultTitleEpoxyHolder_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * A getter with no onMutation, since it changes nothing.
   */
  public String title() {
    return title;
  }

  /**
   * Delegates to EpoxyModel's id logic; overridden only so the chain returns this class.
   */
  @Override
  public CommonResultTitleEpoxyHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommonResultTitleEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonResultTitleEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonResultTitleEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonResultTitleEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonResultTitleEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Any non-zero resource passed here takes precedence over getDefaultLayout.
   */
  @Override
  public CommonResultTitleEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonResultTitleEpoxyHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The visibility toggles are inherited unchanged; show(false) equals hide().
   */
  @Override
  public CommonResultTitleEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonResultTitleEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonResultTitleEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.bus_item_common_result_title;
  }

  /**
   * A new TitleHolder is created per call, and the parent is unused.
   */
  @Override
  protected TitleHolder createNewHolder(ViewParent parent) {
    return new TitleHolder();
  }

  /**
   * Nulls the listeners and title, then lets the base class reset its own state, so the instance
   * can be configured again from scratch.
   */
  @Override
  public CommonResultTitleEpoxyHolder_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.title = null;
    super.reset();
    return this;
  }

  /**
   * Only the presence of each listener matters, so fresh lambdas in each build do not make models
   * unequal; title is compared by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommonResultTitleEpoxyHolder_)) return false;
    if (!super.equals(o)) return false;
    CommonResultTitleEpoxyHolder_ that = (CommonResultTitleEpoxyHolder_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    return true;
  }

  /**
   * With a base hash of 2, all four listeners set and a null title, the steps give 63, 1954,
   * 60575, 1877826 and then 58212606.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (title != null ? title.hashCode() : 0);
    return _result;
  }

  /**
   * Only title is printed ahead of the base class text.
   */
  @Override
  public String toString() {
    return "CommonResultTitleEpoxyHolder_{" +
        "title=" + title +
        "}" + super.toString();
  }
}
