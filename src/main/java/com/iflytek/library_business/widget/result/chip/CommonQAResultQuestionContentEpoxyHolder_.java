/*
 * Defines an Epoxy model for one question row of a result screen: one fluent setter and one getter
 * per display property, plus optional bound, unbound and visibility callbacks. Each setter calls
 * onMutation before storing its value, so Epoxy can detect changes made after the model was added
 * to a controller. Epoxy drives the lifecycle in the order addTo, handlePreBind, bind,
 * handlePostBind, and later unbind. State is checked after adding, before binding and after
 * binding. equals and hashCode cover every property so that Epoxy's diff rebinds a row only when
 * something it shows has changed, and reset returns every property to its default.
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
import kotlin.jvm.functions.Function1;

/**
 * Serves as both the model and its builder: every setter returns this subclass type so calls can
 * be chained, and createNewHolder supplies the QAResultQuestionHolder that Epoxy binds.
 */
public class CommonQAResultQuestionContentEpoxyHolder_ extends CommonQAResultQuestionContentEpoxyHolder implements GeneratedModel<QAResultQuestionHolder>, CommonQAResultQuestionContentEpoxyHolderBuilder {
  /**
   * Callback run after each bind; null means none. equals and hashCode check only whether it is
   * set, so swapping one listener for another does not make two models differ.
   */
  private OnModelBoundListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class registers the model first; addWithDebugValidation then records its state so
    // that the later validateStateHasNotChangedSinceAdded calls have something to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final QAResultQuestionHolder object,
      final int position) {
    // Runs before bind, so a setter called between adding the model and binding it is reported
    // here, with the position of the row in the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final QAResultQuestionHolder object, int position) {
    // The bound listener runs after the holder has been filled and before the second validation,
    // so a listener that changes this model is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ onBind(
      OnModelBoundListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> listener) {
    // Listener setters also count as mutations, because presence of a listener takes part in
    // equals and hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(QAResultQuestionHolder object) {
    // Unlike the visibility callbacks, the base unbind runs first and the listener after it, so
    // the listener sees a holder that has already been unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ onUnbind(
      OnModelUnboundListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final QAResultQuestionHolder object) {
    // The listener is told about the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final QAResultQuestionHolder object) {
    // Receives the percentages and pixel sizes unchanged and passes them on to the base class
    // after the listener has run.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonQAResultQuestionContentEpoxyHolder_, QAResultQuestionHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ mainContent(String mainContent) {
    onMutation();
    // mainContent, titleContent, mainContentTrans and both audio listeners are written straight to
    // inherited fields, while the other properties go through the base class setters, as in
    // descTitle below.
    this.mainContent = mainContent;
    return this;
  }

  /**
   * Getter with the same name as the setter, so a caller can read back what the chain set.
   */
  public String mainContent() {
    return mainContent;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ titleContent(String titleContent) {
    onMutation();
    this.titleContent = titleContent;
    return this;
  }

  public String titleContent() {
    return titleContent;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ mainContentTrans(
      String mainContentTrans) {
    onMutation();
    this.mainContentTrans = mainContentTrans;
    return this;
  }

  public String mainContentTrans() {
    return mainContentTrans;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ descTitle(String descTitle) {
    onMutation();
    // Stored through the base class setter, so any logic in that setter also runs when the builder
    // is used.
    super.setDescTitle(descTitle);
    return this;
  }

  public String descTitle() {
    return super.getDescTitle();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ scoreContent(double scoreContent) {
    onMutation();
    // Read back for equality with Double.compare, so two NaN scores count as equal while 0.0 and
    // -0.0 count as different.
    super.setScoreContent(scoreContent);
    return this;
  }

  public double scoreContent() {
    return super.getScoreContent();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ commonSpeakerStatus(int commonSpeakerStatus) {
    onMutation();
    super.setCommonSpeakerStatus(commonSpeakerStatus);
    return this;
  }

  public int commonSpeakerStatus() {
    return super.getCommonSpeakerStatus();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ itemType(int itemType) {
    onMutation();
    super.setItemType(itemType);
    return this;
  }

  public int itemType() {
    return super.getItemType();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ showDetailScore(boolean showDetailScore) {
    onMutation();
    super.setShowDetailScore(showDetailScore);
    return this;
  }

  public boolean showDetailScore() {
    return super.getShowDetailScore();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ audioBtnShow(boolean audioBtnShow) {
    onMutation();
    super.setAudioBtnShow(audioBtnShow);
    return this;
  }

  public boolean audioBtnShow() {
    return super.getAudioBtnShow();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ audioClickListener(
      Function1<? super Integer, Unit> audioClickListener) {
    onMutation();
    // Function objects are compared with equals in equals(); a new function instance that does not
    // override equals makes the model differ on each rebuild and forces a rebind.
    this.audioClickListener = audioClickListener;
    return this;
  }

  public Function1<? super Integer, Unit> audioClickListener() {
    return audioClickListener;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ recordAudioClickListener(
      Function1<? super Integer, Unit> recordAudioClickListener) {
    onMutation();
    this.recordAudioClickListener = recordAudioClickListener;
    return this;
  }

  public Function1<? super Integer, Unit> recordAudioClickListener() {
    return recordAudioClickListener;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ pos(int pos) {
    onMutation();
    // pos is plain data on the model and is compared and hashed like the other ints.
    super.setPos(pos);
    return this;
  }

  public int pos() {
    return super.getPos();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ usePercentage(boolean usePercentage) {
    onMutation();
    super.setUsePercentage(usePercentage);
    return this;
  }

  public boolean usePercentage() {
    return super.getUsePercentage();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ explanationStr(String explanationStr) {
    onMutation();
    super.setExplanationStr(explanationStr);
    return this;
  }

  public String explanationStr() {
    return super.getExplanationStr();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ contentPicture(
      String contentPicture) {
    onMutation();
    super.setContentPicture(contentPicture);
    return this;
  }

  public String contentPicture() {
    return super.getContentPicture();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ explanationClick(
      Function0<Unit> explanationClick) {
    onMutation();
    // explanationClick is compared with equals like the audio listeners, and reset sets it to null
    // rather than an empty value.
    super.setExplanationClick(explanationClick);
    return this;
  }

  public Function0<Unit> explanationClick() {
    return super.getExplanationClick();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ id(long id) {
    // The id overloads only delegate to the base class and re-type the result for chaining; unlike
    // the property setters, they make no onMutation call of their own here.
    super.id(id);
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ layout(
      int layoutRes) {
    // Selects the layout resource the base class inflates for this row.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Lets a grid layout give this row a span size other than the default.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected QAResultQuestionHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; each holder starts empty and is filled when Epoxy binds it.
    return new QAResultQuestionHolder();
  }

  @Override
  public CommonQAResultQuestionContentEpoxyHolder_ reset() {
    // All four lifecycle listeners are cleared first, so a reused model fires no callbacks until
    // new ones are set.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Fields held here go back to null, but the string properties held by the base class go back
    // to "". For example, after reset mainContent() returns null while descTitle(),
    // explanationStr() and contentPicture() each return "".
    this.mainContent = null;
    this.titleContent = null;
    this.mainContentTrans = null;
    super.setDescTitle("");
    super.setScoreContent(0D);
    super.setCommonSpeakerStatus(0);
    super.setItemType(0);
    super.setShowDetailScore(false);
    super.setAudioBtnShow(false);
    this.audioClickListener = null;
    this.recordAudioClickListener = null;
    super.setPos(0);
    super.setUsePercentage(false);
    super.setExplanationStr("");
    super.setContentPicture("");
    super.setExplanationClick(null);
    // The base reset runs last, after every property of this class has been cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The cheap identity and type checks come first; super.equals then compares the state the base
    // model holds before any field here is looked at.
    if (o == this) return true;
    if (!(o instanceof CommonQAResultQuestionContentEpoxyHolder_)) return false;
    if (!super.equals(o)) return false;
    CommonQAResultQuestionContentEpoxyHolder_ that = (CommonQAResultQuestionContentEpoxyHolder_) o;
    // Listeners count only as present or absent, matching the 1 or 0 that hashCode adds for them.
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
    if (mainContent != null ? !mainContent.equals(that.mainContent) : that.mainContent != null) {
      return false;
    }
    if (titleContent != null ? !titleContent.equals(that.titleContent) : that.titleContent != null) {
      return false;
    }
    if (mainContentTrans != null ? !mainContentTrans.equals(that.mainContentTrans) : that.mainContentTrans != null) {
      return false;
    }
    // Properties held by the base class are read through getters, so the check stays null-safe
    // even though reset fills them with "".
    if ((getDescTitle() != null ? !getDescTitle().equals(that.getDescTitle()) : that.getDescTitle() != null)) {
      return false;
    }
    // Double.compare is used instead of == so that equality agrees with the bit-based hash below.
    if (Double.compare(that.getScoreContent(), getScoreContent()) != 0) {
      return false;
    }
    if (getCommonSpeakerStatus() != that.getCommonSpeakerStatus()) {
      return false;
    }
    if (getItemType() != that.getItemType()) {
      return false;
    }
    if (getShowDetailScore() != that.getShowDetailScore()) {
      return false;
    }
    if (getAudioBtnShow() != that.getAudioBtnShow()) {
      return false;
    }
    if (audioClickListener != null ? !audioClickListener.equals(that.audioClickListener) : that.audioClickListener != null) {
      return false;
    }
    if (recordAudioClickListener != null ? !recordAudioClickListener.equals(that.recordAudioClickListener) : that.recordAudioClickListener != null) {
      return false;
    }
    if (getPos() != that.getPos()) {
      return false;
    }
    if (getUsePercentage() != that.getUsePercentage()) {
      return false;
    }
    if ((getExplanationStr() != null ? !getExplanationStr().equals(that.getExplanationStr()) : that.getExplanationStr() != null)) {
      return false;
    }
    if ((getContentPicture() != null ? !getContentPicture().equals(that.getContentPicture()) : that.getContentPicture() != null)) {
      return false;
    }
    if ((getExplanationClick() != null ? !getExplanationClick().equals(that.getExplanationClick()) : that.getExplanationClick() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in the same order equals checks them, multiplying by 31 at each step, so
    // equal models always produce the same hash.
    int result = super.hashCode();
    // A set listener adds 1 and an unset one adds 0, matching the presence-only check in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mainContent != null ? mainContent.hashCode() : 0);
    result = 31 * result + (titleContent != null ? titleContent.hashCode() : 0);
    result = 31 * result + (mainContentTrans != null ? mainContentTrans.hashCode() : 0);
    result = 31 * result + (getDescTitle() != null ? getDescTitle().hashCode() : 0);
    long temp;
    temp = Double.doubleToLongBits(getScoreContent());
    // Folds the 64-bit pattern into an int. For a score of 1.0 the bits are 0x3FF0000000000000;
    // XOR with the value shifted right 32 gives 0x3FF000003FF00000, and the cast keeps 0x3FF00000,
    // which is 1072693248.
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + getCommonSpeakerStatus();
    result = 31 * result + getItemType();
    result = 31 * result + (getShowDetailScore() ? 1 : 0);
    result = 31 * result + (getAudioBtnShow() ? 1 : 0);
    // The audio listeners use their own hashCode, so two models whose listeners are not equal
    // usually hash apart as well.
    result = 31 * result + (audioClickListener != null ? audioClickListener.hashCode() : 0);
    result = 31 * result + (recordAudioClickListener != null ? recordAudioClickListener.hashCode() : 0);
    result = 31 * result + getPos();
    result = 31 * result + (getUsePercentage() ? 1 : 0);
    result = 31 * result + (getExplanationStr() != null ? getExplanationStr().hashCode() : 0);
    result = 31 * result + (getContentPicture() != null ? getContentPicture().hashCode() : 0);
    result = 31 * result + (getExplanationClick() != null ? getExplanationClick().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the data properties. The lifecycle listeners and the function properties are left
    // out, and the base class description is appended after the closing brace.
    return "CommonQAResultQuestionContentEpoxyHolder_{"
        + "mainContent=" + mainContent
        + ", titleContent=" + titleContent
        + ", mainContentTrans=" + mainContentTrans
        + ", descTitle=" + getDescTitle()
        + ", scoreContent=" + getScoreContent()
        + ", commonSpeakerStatus=" + getCommonSpeakerStatus()
        + ", itemType=" + getItemType()
        + ", showDetailScore=" + getShowDetailScore()
        + ", audioBtnShow=" + getAudioBtnShow()
        + ", pos=" + getPos()
        + ", usePercentage=" + getUsePercentage()
        + ", explanationStr=" + getExplanationStr()
        + ", contentPicture=" + getContentPicture()
        + "}"
        + super.toString();
  }
}
