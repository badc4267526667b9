/*
 * Wraps the narration-card layout so callers reach its title, content, instruction, description,
 * prompt and translation button as typed fields instead of repeated lookups. Either inflate
 * overload creates the layout and hands the new root to bind, which finds each required child by
 * id and builds the binding through the private constructor. bind can also be given a view
 * inflated elsewhere. Any child not found ends bind with a NullPointerException naming its id, so
 * a returned binding always has every field set.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonTranslationButton;

public final class BusItemNarrationCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ConstraintLayout because bind casts the root to
   * that type.
   */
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
  public final CommonTranslationButton busNarrationTranslationBtn;

  @NonNull
  public final TextView promptTv;

  private BusItemNarrationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busNaContentTv, @NonNull TextView busNaInstruction,
      @NonNull TextView busNaTitleTv, @NonNull TextView busNarrationDescription,
      @NonNull CommonTranslationButton busNarrationTranslationBtn, @NonNull TextView promptTv) {
    this.rootView = rootView;
    this.busNaContentTv = busNaContentTv;
    this.busNaInstruction = busNaInstruction;
    this.busNaTitleTv = busNaTitleTv;
    this.busNarrationDescription = busNarrationDescription;
    this.busNarrationTranslationBtn = busNarrationTranslationBtn;
    this.promptTv = promptTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemNarrationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false returns the card's own root, which bind needs, rather than the
   * parent, while parent still supplies layout params. When attachToParent is true the root is
   * added by hand afterwards, so parent must not be null in that case.
   */
  @NonNull
  public static BusItemNarrationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_item_narration_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemNarrationCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Children are checked in field order and only the first missing one is reported; for example,
    // if busNaTitleTv is absent, id still holds its id when the block is left, and the two views
    // already found are dropped.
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

      id = R.id.busNarrationTranslationBtn;
      CommonTranslationButton busNarrationTranslationBtn = ViewBindings.findChildViewById(rootView, id);
      if (busNarrationTranslationBtn == null) {
        break missingId;
      }

      id = R.id.promptTv;
      TextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new BusItemNarrationCardBinding((ConstraintLayout) rootView, busNaContentTv,
          busNaInstruction, busNaTitleTv, busNarrationDescription, busNarrationTranslationBtn,
          promptTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
