/*
 * Declares the chainable setters used to configure a study-report row model before it is handed to
 * an Epoxy controller. CommonResultStudyReportEpoxyHolder_ implements every method and returns
 * itself, so calls can be strung together in any order. The setters cover the id, a layout
 * override, the studyReport text, four lifecycle listeners and a span-size callback.
 */
package com.iflytek.library_business.widget.result.chip;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to set attributes on a CommonResultStudyReportEpoxyHolder_
 */
public interface CommonResultStudyReportEpoxyHolderBuilder {
  /**
   * The six id overloads all end in Epoxy's single long model id, which Epoxy uses to match this
   * row across rebuilds when it diffs the list.
   */
  CommonResultStudyReportEpoxyHolderBuilder id(long id);

  CommonResultStudyReportEpoxyHolderBuilder id(Number... ids);

  CommonResultStudyReportEpoxyHolderBuilder id(long id1, long id2);

  CommonResultStudyReportEpoxyHolderBuilder id(CharSequence key);

  CommonResultStudyReportEpoxyHolderBuilder id(CharSequence key, CharSequence... otherKeys);

  CommonResultStudyReportEpoxyHolderBuilder id(CharSequence key, long id);

  CommonResultStudyReportEpoxyHolderBuilder layout(int layoutRes);

  /**
   * The one content attribute of this row; null is accepted and is treated as its own value by the
   * model's equals and hashCode.
   */
  CommonResultStudyReportEpoxyHolderBuilder studyReport(String studyReport);

  CommonResultStudyReportEpoxyHolderBuilder onBind(
      OnModelBoundListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> listener);

  CommonResultStudyReportEpoxyHolderBuilder onUnbind(
      OnModelUnboundListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> listener);

  CommonResultStudyReportEpoxyHolderBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> listener);

  CommonResultStudyReportEpoxyHolderBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CommonResultStudyReportEpoxyHolder_, CommonResultStudyReportHolder> listener);

  CommonResultStudyReportEpoxyHolderBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
