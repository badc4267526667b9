/*
 * Describes one Epoxy list item for a passage-reading result: three score strings, English text,
 * title, translation, a speaker status number, a detail score, an audio path and two click
 * callbacks. Each content setter calls onMutation, stores the value in the parent model and
 * returns this, typed as the subclass, so a controller can chain calls. addTo registers the model
 * for Epoxy's debug validation, and both bind hooks then check that the state did not change, so
 * equals and hashCode have to cover every field that is shown. Four optional listeners are held
 * here and fired from bind, unbind and the two visibility callbacks; reset returns all of it to
 * defaults.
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
import kotlin.jvm.functions.Function0;

public class CommonPassageResultMainContentEpoxyHolder_ extends CommonPassageResultMainContentEpoxyHolder implements GeneratedModel<PassageResultMainHolder>, CommonPassageResultMainContentEpoxyHolderBuilder {
  /**
   * Called after each bind with this model, the holder and the adapter position. It is set by
   * onBind and cleared by reset, and only whether it is set, not which object it is, affects
   * equals and hashCode.
   */
  private OnModelBoundListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind after the parent's own unbind work; set by onUnbind and cleared by reset.
   */
  private OnModelUnboundListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Gets Epoxy's visibility-state number from onVisibilityStateChanged before the parent sees it.
   */
  private OnModelVisibilityStateChangedListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Gets the visible percentages and pixel sizes from onVisibilityChanged before the parent sees
   * them.
   */
  private OnModelVisibilityChangedListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so that debug validation registers the model as it was when added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PassageResultMainHolder object,
      final int position) {
    // Epoxy raises an error here if a field that feeds hashCode changed after the model was added,
    // for example calling accuracyScore("90") on a model already held by the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PassageResultMainHolder object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model's
    // fields makes that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ onBind(
      OnModelBoundListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> listener) {
    // onMutation comes before the assignment so that Epoxy can reject the change on a model that
    // has already been added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PassageResultMainHolder object) {
    // The parent's unbind runs first and the listener second, which is the reverse of the
    // visibility callbacks below.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final PassageResultMainHolder object) {
    // The listener is called before the parent's handling here, unlike unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final PassageResultMainHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonPassageResultMainContentEpoxyHolder_, PassageResultMainHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ accuracyScore(String accuracyScore) {
    // Every content setter follows this pattern of onMutation, store, return this. accuracyScore,
    // fluencyScore, completionScore, englishContent, translationContent and the two click
    // callbacks are written straight to parent fields, while the rest go through the parent's
    // setters.
    onMutation();
    this.accuracyScore = accuracyScore;
    return this;
  }

  /**
   * A plain read with no mutation check, so it can be called at any time, even after the model has
   * been added.
   */
  public String accuracyScore() {
    return accuracyScore;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ fluencyScore(String fluencyScore) {
    onMutation();
    this.fluencyScore = fluencyScore;
    return this;
  }

  public String fluencyScore() {
    return fluencyScore;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ completionScore(String completionScore) {
    onMutation();
    this.completionScore = completionScore;
    return this;
  }

  public String completionScore() {
    return completionScore;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ englishContent(String englishContent) {
    onMutation();
    this.englishContent = englishContent;
    return this;
  }

  public String englishContent() {
    return englishContent;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ passageTitleContent(String passageTitleContent) {
    onMutation();
    // Stored through the parent's setter, not a field, and reset sets it back to an empty string
    // rather than null.
    super.setPassageTitleContent(passageTitleContent);
    return this;
  }

  public String passageTitleContent() {
    return super.getPassageTitleContent();
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ translationContent(String translationContent) {
    onMutation();
    this.translationContent = translationContent;
    return this;
  }

  public String translationContent() {
    return translationContent;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ commonSpeakerStatus(
      int commonSpeakerStatus) {
    onMutation();
    // reset restores 0, and equals compares this value as a plain int.
    super.setCommonSpeakerStatus(commonSpeakerStatus);
    return this;
  }

  public int commonSpeakerStatus() {
    return super.getCommonSpeakerStatus();
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ showDetailScore(boolean showDetailScore) {
    onMutation();
    super.setShowDetailScore(showDetailScore);
    return this;
  }

  public boolean showDetailScore() {
    return super.getShowDetailScore();
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ detailScore(double detailScore) {
    onMutation();
    // equals compares this with Double.compare, so two NaN values count as equal while 0.0 and
    // -0.0 do not.
    super.setDetailScore(detailScore);
    return this;
  }

  public double detailScore() {
    return super.getDetailScore();
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ audioPath(String audioPath) {
    onMutation();
    super.setAudioPath(audioPath);
    return this;
  }

  public String audioPath() {
    return super.getAudioPath();
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ audioClickListener(
      Function0<Unit> audioClickListener) {
    onMutation();
    // The callback is compared with equals. A function object that does not override equals
    // compares by identity, so passing a new one on every build makes the model unequal to its
    // earlier copy.
    this.audioClickListener = audioClickListener;
    return this;
  }

  public Function0<Unit> audioClickListener() {
    return audioClickListener;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ usePercentage(boolean usePercentage) {
    onMutation();
    super.setUsePercentage(usePercentage);
    return this;
  }

  public boolean usePercentage() {
    return super.getUsePercentage();
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ recordAudioClickListener(
      Function0<Unit> recordAudioClickListener) {
    onMutation();
    this.recordAudioClickListener = recordAudioClickListener;
    return this;
  }

  public Function0<Unit> recordAudioClickListener() {
    return recordAudioClickListener;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ id(long id) {
    // The id overloads, layout, spanSizeOverride, show and hide only delegate to the parent and
    // return this, so a chain keeps the subclass type.
    super.id(id);
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected PassageResultMainHolder createNewHolder(ViewParent parent) {
    // The parent view is ignored, and every call returns a new holder instance.
    return new PassageResultMainHolder();
  }

  @Override
  public CommonPassageResultMainContentEpoxyHolder_ reset() {
    // Sets the listeners and most text to null, but the title and audio path to empty strings. The
    // status becomes 0, the flags false and the detail score 0.0, and super.reset runs last for
    // the parent's own state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.accuracyScore = null;
    this.fluencyScore = null;
    this.completionScore = null;
    this.englishContent = null;
    super.setPassageTitleContent("");
    this.translationContent = null;
    super.setCommonSpeakerStatus(0);
    super.setShowDetailScore(false);
    super.setDetailScore(0D);
    super.setAudioPath("");
    this.audioClickListener = null;
    super.setUsePercentage(false);
    this.recordAudioClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // With instanceof, an instance of a further subclass can pass this check. super.equals then
    // compares the parent's own state before the fields below.
    if (!(o instanceof CommonPassageResultMainContentEpoxyHolder_)) return false;
    if (!super.equals(o)) return false;
    CommonPassageResultMainContentEpoxyHolder_ that = (CommonPassageResultMainContentEpoxyHolder_) o;
    // Listeners count only by whether they are set, so swapping one bound listener for another
    // leaves two models equal.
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
    if (accuracyScore != null ? !accuracyScore.equals(that.accuracyScore) : that.accuracyScore != null) {
      return false;
    }
    if (fluencyScore != null ? !fluencyScore.equals(that.fluencyScore) : that.fluencyScore != null) {
      return false;
    }
    if (completionScore != null ? !completionScore.equals(that.completionScore) : that.completionScore != null) {
      return false;
    }
    if (englishContent != null ? !englishContent.equals(that.englishContent) : that.englishContent != null) {
      return false;
    }
    if (getPassageTitleContent() != null ? !getPassageTitleContent().equals(that.getPassageTitleContent()) : that.getPassageTitleContent() != null) {
      return false;
    }
    if (translationContent != null ? !translationContent.equals(that.translationContent) : that.translationContent != null) {
      return false;
    }
    if (getCommonSpeakerStatus() != that.getCommonSpeakerStatus()) {
      return false;
    }
    if (getShowDetailScore() != that.getShowDetailScore()) {
      return false;
    }
    // Double.compare is used instead of != so that the result agrees with the bit-based hash
    // below.
    if (Double.compare(that.getDetailScore(), getDetailScore()) != 0) {
      return false;
    }
    if (getAudioPath() != null ? !getAudioPath().equals(that.getAudioPath()) : that.getAudioPath() != null) {
      return false;
    }
    if (audioClickListener != null ? !audioClickListener.equals(that.audioClickListener) : that.audioClickListener != null) {
      return false;
    }
    if (getUsePercentage() != that.getUsePercentage()) {
      return false;
    }
    if (recordAudioClickListener != null ? !recordAudioClickListener.equals(that.recordAudioClickListener) : that.recordAudioClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next field, with listeners adding 1 when set and 0
    // when not. Any field added to equals should also be mixed in here, because the bind-time
    // checks depend on hashCode to spot changes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (accuracyScore != null ? accuracyScore.hashCode() : 0);
    result = 31 * result + (fluencyScore != null ? fluencyScore.hashCode() : 0);
    result = 31 * result + (completionScore != null ? completionScore.hashCode() : 0);
    result = 31 * result + (englishContent != null ? englishContent.hashCode() : 0);
    result = 31 * result + (getPassageTitleContent() != null ? getPassageTitleContent().hashCode() : 0);
    result = 31 * result + (translationContent != null ? translationContent.hashCode() : 0);
    result = 31 * result + getCommonSpeakerStatus();
    result = 31 * result + (getShowDetailScore() ? 1 : 0);
    long temp;
    // The 64 bits of the double are folded to 32 by XOR-ing the high and low halves. For 1.0 the
    // bits are 0x3FF0000000000000, temp ^ (temp >>> 32) leaves 0x3FF00000 in the low half, and the
    // cast gives 1072693248; 0.0 adds 0.
    temp = Double.doubleToLongBits(getDetailScore());
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (getAudioPath() != null ? getAudioPath().hashCode() : 0);
    result = 31 * result + (audioClickListener != null ? audioClickListener.hashCode() : 0);
    result = 31 * result + (getUsePercentage() ? 1 : 0);
    result = 31 * result + (recordAudioClickListener != null ? recordAudioClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the displayed values and leaves out the four listeners and both click callbacks.
    // The parent's text is appended after the closing brace.
    return "CommonPassageResultMainContentEpoxyHolder_{" +
        "accuracyScore=" + accuracyScore +
        ", fluencyScore=" + fluencyScore +
        ", completionScore=" + completionScore +
        ", englishContent=" + englishContent +
        ", passageTitleContent=" + getPassageTitleContent() +
        ", translationContent=" + translationContent +
        ", commonSpeakerStatus=" + getCommonSpeakerStatus() +
        ", showDetailScore=" + getShowDetailScore() +
        ", detailScore=" + getDetailScore() +
        ", audioPath=" + getAudioPath() +
        ", usePercentage=" + getUsePercentage() +
        "}" + super.toString();
  }
}
