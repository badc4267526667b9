/*
 * Binds the evaluating dialog layout, a FrameLayout root with three TextViews, a ProgressBar, a
 * stop button, an ImageView and two guidelines, to typed fields. `inflate` builds the tree and
 * always passes it to `bind`. `bind` fetches the eight views in field order and either builds the
 * binding or throws a NullPointerException naming the first id not found. Code that holds an
 * instance can therefore use every field without null checks.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;

public final class BusCommonDialogEvaluatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three TextViews busEDDisplayTv, busEDPhonogramTv and remainTimeTv are distinct views with
   * their own ids; they are told apart only by those ids.
   */
  @NonNull
  public final TextView busEDDisplayTv;

  @NonNull
  public final ProgressBar busEDPb;

  @NonNull
  public final TextView busEDPhonogramTv;

  @NonNull
  public final MaterialButton busEDStopRecord;

  /**
   * Bound as a plain ImageView, so only ImageView methods are available on it through this field.
   */
  @NonNull
  public final ImageView busWaveLineView;

  /**
   * Guidelines only position other views, yet both are required, and a missing one fails bind.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final TextView remainTimeTv;

  /**
   * Only bind calls this, and only after all eight lookups returned views.
   */
  private BusCommonDialogEvaluatingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView busEDDisplayTv, @NonNull ProgressBar busEDPb,
      @NonNull TextView busEDPhonogramTv, @NonNull MaterialButton busEDStopRecord,
      @NonNull ImageView busWaveLineView, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull TextView remainTimeTv) {
    this.rootView = rootView;
    this.busEDDisplayTv = busEDDisplayTv;
    this.busEDPb = busEDPb;
    this.busEDPhonogramTv = busEDPhonogramTv;
    this.busEDStopRecord = busEDStopRecord;
    this.busWaveLineView = busWaveLineView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.remainTimeTv = remainTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrowed to FrameLayout, a subtype of View, as the ViewBinding override allows.
    return rootView;
  }

  @NonNull
  public static BusCommonDialogEvaluatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusCommonDialogEvaluatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.bus_common_dialog_evaluating, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusCommonDialogEvaluatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id holding the lookup that returned
    // null.
    missingId: {
      id = R.id.busEDDisplayTv;
      TextView busEDDisplayTv = ViewBindings.findChildViewById(rootView, id);
      if (busEDDisplayTv == null) {
        break missingId;
      }

      id = R.id.busEDPb;
      ProgressBar busEDPb = ViewBindings.findChildViewById(rootView, id);
      if (busEDPb == null) {
        break missingId;
      }

      id = R.id.busEDPhonogramTv;
      TextView busEDPhonogramTv = ViewBindings.findChildViewById(rootView, id);
      if (busEDPhonogramTv == null) {
        break missingId;
      }

      // A MaterialButton lookup returns null if no descendant has this id; bind does not check
      // view types here.
      id = R.id.busEDStopRecord;
      MaterialButton busEDStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (busEDStopRecord == null) {
        break missingId;
      }

      id = R.id.busWaveLineView;
      ImageView busWaveLineView = ViewBindings.findChildViewById(rootView, id);
      if (busWaveLineView == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.remainTimeTv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      // All eight views were found; the cast throws ClassCastException if the layout root is not a
      // FrameLayout.
      return new BusCommonDialogEvaluatingBinding((FrameLayout) rootView, busEDDisplayTv, busEDPb,
          busEDPhonogramTv, busEDStopRecord, busWaveLineView, guideLine1, guideLine2, remainTimeTv);
    }
    // Example: if remainTimeTv alone is absent, the first seven lookups pass, id ends as
    // R.id.remainTimeTv, and its full package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
