/*
 * Gives typed access to the eleven child views of the bus_layout_card_score layout, which has a
 * ConstraintLayout root. The children are text views, two image views, and a ConstraintLayout
 * Group. Both inflate overloads inflate the layout without attaching it, optionally add it to a
 * parent, and then delegate to bind. bind resolves each required id in the same order the
 * constructor takes its parameters. It aborts with a NullPointerException naming the first id it
 * cannot find. This guarantees every public field is non-null once an instance is returned.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusLayoutCardScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busAccuracyScoreTv;

  @NonNull
  public final TextView busAccuracyText;

  @NonNull
  public final ImageView busCardRecordIv;

  /**
   * A Group is a ConstraintLayout helper rather than a drawn view. Changing its visibility applies
   * that visibility to every view it references in the layout, so one call can show or hide a
   * whole set of views together.
   */
  @NonNull
  public final Group busDetailScoreGroup;

  @NonNull
  public final TextView busFluencyScoreTv;

  @NonNull
  public final TextView busFluencyText;

  @NonNull
  public final TextView busIntegrityScoreTv;

  @NonNull
  public final TextView busIntegrityText;

  @NonNull
  public final ImageView busSpeechRecognitionIv;

  @NonNull
  public final TextView busTotalScoreTv;

  @NonNull
  public final TextView scoreText;

  /**
   * Reached only from bind, once all eleven lookups have succeeded; the argument order matches the
   * lookup order.
   */
  private BusLayoutCardScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busAccuracyScoreTv, @NonNull TextView busAccuracyText,
      @NonNull ImageView busCardRecordIv, @NonNull Group busDetailScoreGroup,
      @NonNull TextView busFluencyScoreTv, @NonNull TextView busFluencyText,
      @NonNull TextView busIntegrityScoreTv, @NonNull TextView busIntegrityText,
      @NonNull ImageView busSpeechRecognitionIv, @NonNull TextView busTotalScoreTv,
      @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.busAccuracyScoreTv = busAccuracyScoreTv;
    this.busAccuracyText = busAccuracyText;
    this.busCardRecordIv = busCardRecordIv;
    this.busDetailScoreGroup = busDetailScoreGroup;
    this.busFluencyScoreTv = busFluencyScoreTv;
    this.busFluencyText = busFluencyText;
    this.busIntegrityScoreTv = busIntegrityScoreTv;
    this.busIntegrityText = busIntegrityText;
    this.busSpeechRecognitionIv = busSpeechRecognitionIv;
    this.busTotalScoreTv = busTotalScoreTv;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCardScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCardScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root; attachment happens below and only
    // when attachToParent is true. In that case parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.bus_layout_card_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCardScoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom, and each one assigns id before searching. A break therefore
    // leaves id set to the first absent view. For example, if the first four views are found but
    // busFluencyScoreTv is missing, the message names busFluencyScoreTv and the remaining six
    // views are never searched.
    missingId: {
      id = R.id.busAccuracyScoreTv;
      TextView busAccuracyScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (busAccuracyScoreTv == null) {
        break missingId;
      }

      id = R.id.busAccuracyText;
      TextView busAccuracyText = ViewBindings.findChildViewById(rootView, id);
      if (busAccuracyText == null) {
        break missingId;
      }

      id = R.id.busCardRecordIv;
      ImageView busCardRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (busCardRecordIv == null) {
        break missingId;
      }

      // The Group is found by id like any other child view, so a layout that drops it fails
      // binding just as a missing text view would.
      id = R.id.busDetailScoreGroup;
      Group busDetailScoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (busDetailScoreGroup == null) {
        break missingId;
      }

      id = R.id.busFluencyScoreTv;
      TextView busFluencyScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (busFluencyScoreTv == null) {
        break missingId;
      }

      id = R.id.busFluencyText;
      TextView busFluencyText = ViewBindings.findChildViewById(rootView, id);
      if (busFluencyText == null) {
        break missingId;
      }

      id = R.id.busIntegrityScoreTv;
      TextView busIntegrityScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (busIntegrityScoreTv == null) {
        break missingId;
      }

      id = R.id.busIntegrityText;
      TextView busIntegrityText = ViewBindings.findChildViewById(rootView, id);
      if (busIntegrityText == null) {
        break missingId;
      }

      id = R.id.busSpeechRecognitionIv;
      ImageView busSpeechRecognitionIv = ViewBindings.findChildViewById(rootView, id);
      if (busSpeechRecognitionIv == null) {
        break missingId;
      }

      id = R.id.busTotalScoreTv;
      TextView busTotalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (busTotalScoreTv == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BusLayoutCardScoreBinding((ConstraintLayout) rootView, busAccuracyScoreTv,
          busAccuracyText, busCardRecordIv, busDetailScoreGroup, busFluencyScoreTv, busFluencyText,
          busIntegrityScoreTv, busIntegrityText, busSpeechRecognitionIv, busTotalScoreTv,
          scoreText);
    }
    // Translates the remembered numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
