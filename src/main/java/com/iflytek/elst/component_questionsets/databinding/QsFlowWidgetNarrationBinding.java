/*
 * Binds the narration widget layout: a ConstraintLayout root holding four TextViews and a
 * CommonPopImageView. inflate creates the tree and bind resolves each child by id. A layout edit
 * that drops or renames one of these ids therefore shows up as an exception at bind time, not as a
 * null field later.
 */
package com.iflytek.elst.component_questionsets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.R;
import com.iflytek.library_common.widget.CommonPopImageView;

public final class QsFlowWidgetNarrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busNaContentTv;

  @NonNull
  public final TextView busNaInstruction;

  @NonNull
  public final TextView busNaTitleTv;

  @NonNull
  public final TextView busNarrationDescription;

  @NonNull
  public final CommonPopImageView contentImage;

  /**
   * The constructor is private and only bind calls it, after every argument has been checked for
   * null.
   */
  private QsFlowWidgetNarrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busNaContentTv, @NonNull TextView busNaInstruction,
      @NonNull TextView busNaTitleTv, @NonNull TextView busNarrationDescription,
      @NonNull CommonPopImageView contentImage) {
    this.rootView = rootView;
    this.busNaContentTv = busNaContentTv;
    this.busNaInstruction = busNaInstruction;
    this.busNaTitleTv = busNaTitleTv;
    this.busNarrationDescription = busNarrationDescription;
    this.contentImage = contentImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsFlowWidgetNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsFlowWidgetNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's own root. Passing
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.qs_flow_widget_narration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsFlowWidgetNarrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run busNaContentTv, busNaInstruction, busNaTitleTv, busNarrationDescription,
    // contentImage. If busNaTitleTv is absent, the first two are found, id is left at
    // R.id.busNaTitleTv, and the last two are never searched.
    missingId: {
      id = R.id.busNaContentTv;
      TextView busNaContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busNaContentTv == null) {
        break missingId;
      }

      id = R.id.busNaInstruction;
      TextView busNaInstruction = ViewBindings.findChildViewById(rootView, id);
      if (busNaInstruction == null) {
        break missingId;
      }

      id = R.id.busNaTitleTv;
      TextView busNaTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (busNaTitleTv == null) {
        break missingId;
      }

      id = R.id.busNarrationDescription;
      TextView busNarrationDescription = ViewBindings.findChildViewById(rootView, id);
      if (busNarrationDescription == null) {
        break missingId;
      }

      id = R.id.contentImage;
      // findChildViewById is generic, so the assignment casts the result to CommonPopImageView. A
      // view with this id but of another class throws ClassCastException here instead of breaking
      // out.
      CommonPopImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      return new QsFlowWidgetNarrationBinding((ConstraintLayout) rootView, busNaContentTv,
          busNaInstruction, busNaTitleTv, busNarrationDescription, contentImage);
    }
    // The message carries the full resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
