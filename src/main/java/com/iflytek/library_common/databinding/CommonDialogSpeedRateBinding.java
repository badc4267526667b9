/*
 * Binds the common_dialog_speed_rate layout: a FrameLayout root with a speedRateText label, five
 * rate texts (half, three quarter, normal, sesqui, double) and two Guidelines, startLine and
 * endLine. Either inflate overload produces the root and delegates to bind. bind resolves all
 * eight children in alphabetical order of their id names and returns a binding only when every one
 * is found. The Guidelines are held as fields like the texts, so they are required views too.
 */
package com.iflytek.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_common.R;

public final class CommonDialogSpeedRateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView doubleRateTv;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final TextView halfRateTv;

  @NonNull
  public final TextView normalRateTv;

  @NonNull
  public final TextView sesquiRateTv;

  @NonNull
  public final TextView speedRateText;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final TextView threeQuarterRateTv;

  /**
   * Takes the eight children after the root, in the same order bind finds them. Swapping two
   * arguments of the same type would still compile but attach the wrong views, since six are
   * TextViews and two are Guidelines.
   */
  private CommonDialogSpeedRateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView doubleRateTv, @NonNull Guideline endLine, @NonNull TextView halfRateTv,
      @NonNull TextView normalRateTv, @NonNull TextView sesquiRateTv,
      @NonNull TextView speedRateText, @NonNull Guideline startLine,
      @NonNull TextView threeQuarterRateTv) {
    this.rootView = rootView;
    this.doubleRateTv = doubleRateTv;
    this.endLine = endLine;
    this.halfRateTv = halfRateTv;
    this.normalRateTv = normalRateTv;
    this.sesquiRateTv = sesquiRateTv;
    this.speedRateText = speedRateText;
    this.startLine = startLine;
    this.threeQuarterRateTv = threeQuarterRateTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogSpeedRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogSpeedRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than the parent, which
    // bind and its FrameLayout cast depend on. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.common_dialog_speed_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogSpeedRateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Example: if only startLine and threeQuarterRateTv are absent, the first six lookups
      // succeed and the seventh breaks out with id set to R.id.startLine. The exception then names
      // startLine alone.
      id = R.id.doubleRateTv;
      TextView doubleRateTv = ViewBindings.findChildViewById(rootView, id);
      if (doubleRateTv == null) {
        break missingId;
      }

      id = R.id.endLine;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.halfRateTv;
      TextView halfRateTv = ViewBindings.findChildViewById(rootView, id);
      if (halfRateTv == null) {
        break missingId;
      }

      id = R.id.normalRateTv;
      TextView normalRateTv = ViewBindings.findChildViewById(rootView, id);
      if (normalRateTv == null) {
        break missingId;
      }

      id = R.id.sesquiRateTv;
      TextView sesquiRateTv = ViewBindings.findChildViewById(rootView, id);
      if (sesquiRateTv == null) {
        break missingId;
      }

      id = R.id.speedRateText;
      TextView speedRateText = ViewBindings.findChildViewById(rootView, id);
      if (speedRateText == null) {
        break missingId;
      }

      id = R.id.startLine;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.threeQuarterRateTv;
      TextView threeQuarterRateTv = ViewBindings.findChildViewById(rootView, id);
      if (threeQuarterRateTv == null) {
        break missingId;
      }

      return new CommonDialogSpeedRateBinding((FrameLayout) rootView, doubleRateTv, endLine,
          halfRateTv, normalRateTv, sesquiRateTv, speedRateText, startLine, threeQuarterRateTv);
    }
    // getResourceName gives the package-qualified name of the id, so the message identifies the
    // view by name rather than by its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
