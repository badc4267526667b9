/*
 * Describes, for Epoxy, one error-word item in a result list: the word text, its position, the
 * position last clicked, a playing flag and a callback for the word's speaker button, plus four
 * optional lifecycle listeners. Each setter calls onMutation before writing and returns this, so
 * calls can be chained while the model is built. addTo records the model's state, and the bind
 * hooks check that state again. equals and hashCode decide when Epoxy treats the item as changed
 * and rebinds it, while reset puts every field back to its default.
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

public class CommonResultErrorWordsEpoxyHolder_ extends CommonResultErrorWordsEpoxyHolder implements GeneratedModel<CommonResultErrorWordsHolder>, CommonResultErrorWordsEpoxyHolderBuilder {
  /**
   * Called after each bind with this model, the holder and the adapter position; stays null until
   * onBind sets it, and reset clears it again.
   */
  private OnModelBoundListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives the raw visibility state int before the superclass sees it; null means no one is
   * notified.
   */
  private OnModelVisibilityStateChangedListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CommonResultErrorWordsEpoxyHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass adds the model, so the state captured for later checks includes
    // everything set up to this point.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final CommonResultErrorWordsHolder object, final int position) {
    // Fails the bind if any field that feeds hashCode changed after addTo, for example if wordText
    // was set again after the controller's build had finished.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public void handlePostBind(final CommonResultErrorWordsHolder object, int position) {
    // The bound listener runs before the second validation, so a listener that mutates the model
    // during bind is caught with a distinct message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ onBind(
      OnModelBoundListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CommonResultErrorWordsHolder object) {
    // The superclass unbinds first and the listener is notified afterwards, when the holder is
    // already released by the model.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final CommonResultErrorWordsHolder object) {
    // The registered listener is told first and the superclass handler runs second; the same order
    // is kept in onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final CommonResultErrorWordsHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonResultErrorWordsEpoxyHolder_, CommonResultErrorWordsHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ wordText(String wordText) {
    // onMutation comes before the write, so Epoxy can reject a change to a model that is already
    // added to a controller before any field is altered.
    onMutation();
    this.wordText = wordText;
    return this;
  }

  public String wordText() {
    return wordText;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ position(int position) {
    onMutation();
    // position, currentClickPos and the playing flag live in the superclass behind setters, so
    // these builders and getters go through super rather than touching fields directly.
    super.setPosition(position);
    return this;
  }

  public int position() {
    return super.getPosition();
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ currentClickPos(int currentClickPos) {
    onMutation();
    super.setCurrentClickPos(currentClickPos);
    return this;
  }

  public int currentClickPos() {
    return super.getCurrentClickPos();
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ isCurrentPlaying(boolean isCurrentPlaying) {
    onMutation();
    super.setCurrentPlaying(isCurrentPlaying);
    return this;
  }

  @Override
  public boolean isCurrentPlaying() {
    return super.isCurrentPlaying();
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ wordSpeakerClickListener(
      Function1<? super Integer, Unit> wordSpeakerClickListener) {
    onMutation();
    this.wordSpeakerClickListener = wordSpeakerClickListener;
    return this;
  }

  public Function1<? super Integer, Unit> wordSpeakerClickListener() {
    return wordSpeakerClickListener;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ id(long id) {
    // The id overloads do not call onMutation themselves and simply forward, returning this typed
    // as the subclass so chaining keeps its concrete type.
    super.id(id);
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever layout(int) was not called; the created holder is then bound to this layout.
    return R.layout.bus_item_common_result_error_words_content;
  }

  @Override
  protected CommonResultErrorWordsHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; every call returns a fresh holder with no state of its own.
    return new CommonResultErrorWordsHolder();
  }

  @Override
  public CommonResultErrorWordsEpoxyHolder_ reset() {
    // Listeners and wordText become null, the two ints become 0 and the flag false before the
    // superclass reset runs, matching the values of a newly built model.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.wordText = null;
    super.setPosition(0);
    super.setCurrentClickPos(0);
    super.setCurrentPlaying(false);
    this.wordSpeakerClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommonResultErrorWordsEpoxyHolder_)) return false;
    // The superclass comparison runs first, so two models can match field by field here and still
    // differ.
    if (!super.equals(o)) return false;
    CommonResultErrorWordsEpoxyHolder_ that = (CommonResultErrorWordsEpoxyHolder_) o;
    // Listeners are compared only by whether they are set, so replacing one non-null listener with
    // another does not make the model count as changed.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (wordText != null ? !wordText.equals(that.wordText) : that.wordText != null) return false;
    if (getPosition()!= that.getPosition()) return false;
    if (getCurrentClickPos()!= that.getCurrentClickPos()) return false;
    if (isCurrentPlaying() != that.isCurrentPlaying()) return false;
    // The speaker callback is compared with equals. A function object that keeps Object's identity
    // equals compares unequal to a new instance, which makes the model differ and be rebound.
    if (wordSpeakerClickListener != null ? !wordSpeakerClickListener.equals(that.wordSpeakerClickListener) : that.wordSpeakerClickListener != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step multiplies the running value by 31 and adds a term. With superclass hash h and all
    // four listeners null, the value is h*31^4 after these four lines, and any set listener adds 1
    // at its step.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (wordText != null ? wordText.hashCode() : 0);
    // Ints are added unchanged, so position 3 versus 4 changes the running value by exactly 1 at
    // this step before later multiplications.
    _result = 31 * _result + getPosition();
    _result = 31 * _result + getCurrentClickPos();
    _result = 31 * _result + (isCurrentPlaying() ? 1 : 0);
    _result = 31 * _result + (wordSpeakerClickListener != null ? wordSpeakerClickListener.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only the data fields are printed. The listeners and the speaker callback are left out, and
    // the superclass text follows the closing brace.
    return "CommonResultErrorWordsEpoxyHolder_{" +
        "wordText=" + wordText +
        ", position=" + getPosition() +
        ", currentClickPos=" + getCurrentClickPos() +
        ", isCurrentPlaying=" + isCurrentPlaying() +
        "}" + super.toString();
  }
}
