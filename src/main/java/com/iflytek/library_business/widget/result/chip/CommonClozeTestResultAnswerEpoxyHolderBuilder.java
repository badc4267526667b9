/*
 * Declares the chainable setter surface for the cloze-test answer row model. Each method returns
 * the builder, so a caller can set an id, a layout, the row's display values, a click callback and
 * lifecycle listeners in one expression. CommonClozeTestResultAnswerEpoxyHolder_ implements it,
 * narrowing each return type to itself, and passes each value and listener setter through
 * onMutation before storing it.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface CommonClozeTestResultAnswerEpoxyHolderBuilder {
  /**
   * The id overloads feed Epoxy's model identity, which it uses to match rows between builds, so
   * pick one that stays stable for the same answer row.
   */
  CommonClozeTestResultAnswerEpoxyHolderBuilder id(long id);

  CommonClozeTestResultAnswerEpoxyHolderBuilder id(long id1, long id2);

  CommonClozeTestResultAnswerEpoxyHolderBuilder id(CharSequence key);

  CommonClozeTestResultAnswerEpoxyHolderBuilder id(CharSequence key,
      long id);

  CommonClozeTestResultAnswerEpoxyHolderBuilder id(CharSequence key,
      CharSequence... otherKeys);

  CommonClozeTestResultAnswerEpoxyHolderBuilder id(Number... ids);

  CommonClozeTestResultAnswerEpoxyHolderBuilder layout(int layoutRes);

  CommonClozeTestResultAnswerEpoxyHolderBuilder correct(boolean correct);

  CommonClozeTestResultAnswerEpoxyHolderBuilder mChooseText(String mChooseText);

  CommonClozeTestResultAnswerEpoxyHolderBuilder mAnswerText(String mAnswerText);

  CommonClozeTestResultAnswerEpoxyHolderBuilder mQuestionIndex(String mQuestionIndex);

  CommonClozeTestResultAnswerEpoxyHolderBuilder mQuestionIndex2(String mQuestionIndex2);

  CommonClozeTestResultAnswerEpoxyHolderBuilder mExplanation(String mExplanation);

  CommonClozeTestResultAnswerEpoxyHolderBuilder mItemIndex(int mItemIndex);

  /**
   * The callback takes two Integer values and a String and returns Kotlin's Unit. The
   * implementation keeps it in a field that equals and hashCode compare, so passing a new callback
   * object on each build can make the model count as changed.
   */
  CommonClozeTestResultAnswerEpoxyHolderBuilder mOnExplanationClick(
      Function3<? super Integer, ? super Integer, ? super String, Unit> mOnExplanationClick);

  /**
   * The listener types fix the model as CommonClozeTestResultAnswerEpoxyHolder_ and the view
   * holder as CommonClozeTestResultAnswerHolder, so callbacks receive those concrete types.
   */
  CommonClozeTestResultAnswerEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> listener);

  CommonClozeTestResultAnswerEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> listener);

  CommonClozeTestResultAnswerEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> listener);

  CommonClozeTestResultAnswerEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonClozeTestResultAnswerEpoxyHolder_, CommonClozeTestResultAnswerHolder> listener);

  CommonClozeTestResultAnswerEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
