/*
 * Binds the score banner layout, whose root holds eleven required child views: eight text views,
 * two image views and a ConstraintLayout Group. inflate creates the view tree from the layout
 * resource and passes its root to bind. bind resolves every child by ID in a fixed order and stops
 * at the first one missing, so a built instance has every field non-null. The instance keeps no
 * state beyond these view references and the root.
 */
package com.iflytek.elst.component_questionsets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.R;

public final class QsWidgetScoreBannerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busAccuracyText;

  @NonNull
  public final TextView busFluencyText;

  @NonNull
  public final TextView busIntegrityText;

  @NonNull
  public final TextView qsAccuracyScoreTv;

  @NonNull
  public final ImageView qsCardRecordIv;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references, so one call can show or hide several of them together.
   */
  @NonNull
  public final Group qsDetailScoreGroup;

  @NonNull
  public final TextView qsFluencyScoreTv;

  @NonNull
  public final TextView qsIntegrityScoreTv;

  @NonNull
  public final ImageView qsSpeechRecognitionIv;

  @NonNull
  public final TextView qsTotalScoreTv;

  @NonNull
  public final TextView scoreText;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * parameter order follows the lookup order in bind.
   */
  private QsWidgetScoreBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busAccuracyText, @NonNull TextView busFluencyText,
      @NonNull TextView busIntegrityText, @NonNull TextView qsAccuracyScoreTv,
      @NonNull ImageView qsCardRecordIv, @NonNull Group qsDetailScoreGroup,
      @NonNull TextView qsFluencyScoreTv, @NonNull TextView qsIntegrityScoreTv,
      @NonNull ImageView qsSpeechRecognitionIv, @NonNull TextView qsTotalScoreTv,
      @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.busAccuracyText = busAccuracyText;
    this.busFluencyText = busFluencyText;
    this.busIntegrityText = busIntegrityText;
    this.qsAccuracyScoreTv = qsAccuracyScoreTv;
    this.qsCardRecordIv = qsCardRecordIv;
    this.qsDetailScoreGroup = qsDetailScoreGroup;
    this.qsFluencyScoreTv = qsFluencyScoreTv;
    this.qsIntegrityScoreTv = qsIntegrityScoreTv;
    this.qsSpeechRecognitionIv = qsSpeechRecognitionIv;
    this.qsTotalScoreTv = qsTotalScoreTv;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsWidgetScoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached, so
    // the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsWidgetScoreBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand instead. With attaching
    // on, the inflater would return the parent rather than the layout's root, and the cast in bind
    // would then apply to the wrong view.
    View root = inflater.inflate(R.layout.qs_widget_score_banner, parent, false);
    if (attachToParent) {
      // This call throws if parent is null, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsWidgetScoreBannerBinding bind(@NonNull View rootView) {
    int id;
    // Example: if busAccuracyText and busFluencyText resolve but busIntegrityText does not, the
    // break leaves id equal to R.id.busIntegrityText. The remaining eight views are never
    // searched, and the error names only that first gap.
    missingId: {
      id = R.id.busAccuracyText;
      TextView busAccuracyText = ViewBindings.findChildViewById(rootView, id);
      if (busAccuracyText == null) {
        break missingId;
      }

      id = R.id.busFluencyText;
      TextView busFluencyText = ViewBindings.findChildViewById(rootView, id);
      if (busFluencyText == null) {
        break missingId;
      }

      id = R.id.busIntegrityText;
      TextView busIntegrityText = ViewBindings.findChildViewById(rootView, id);
      if (busIntegrityText == null) {
        break missingId;
      }

      id = R.id.qsAccuracyScoreTv;
      TextView qsAccuracyScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (qsAccuracyScoreTv == null) {
        break missingId;
      }

      id = R.id.qsCardRecordIv;
      ImageView qsCardRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (qsCardRecordIv == null) {
        break missingId;
      }

      // The Group is looked up like any visible child, so the layout must give it this ID even
      // though it draws nothing.
      id = R.id.qsDetailScoreGroup;
      Group qsDetailScoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (qsDetailScoreGroup == null) {
        break missingId;
      }

      id = R.id.qsFluencyScoreTv;
      TextView qsFluencyScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (qsFluencyScoreTv == null) {
        break missingId;
      }

      id = R.id.qsIntegrityScoreTv;
      TextView qsIntegrityScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (qsIntegrityScoreTv == null) {
        break missingId;
      }

      id = R.id.qsSpeechRecognitionIv;
      ImageView qsSpeechRecognitionIv = ViewBindings.findChildViewById(rootView, id);
      if (qsSpeechRecognitionIv == null) {
        break missingId;
      }

      id = R.id.qsTotalScoreTv;
      TextView qsTotalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (qsTotalScoreTv == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a different root
      // type fails here with a ClassCastException rather than the missing-view error.
      return new QsWidgetScoreBannerBinding((ConstraintLayout) rootView, busAccuracyText,
          busFluencyText, busIntegrityText, qsAccuracyScoreTv, qsCardRecordIv, qsDetailScoreGroup,
          qsFluencyScoreTv, qsIntegrityScoreTv, qsSpeechRecognitionIv, qsTotalScoreTv, scoreText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
