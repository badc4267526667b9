/*
 * Gives typed access to a card-entry screen laid out in a ScrollView: two TextInputEditText
 * fields, a tips TextView, a logout TextView, a sample image and a MaterialButton. The inflate
 * overloads build the hierarchy and pass it to bind, which resolves all six children before any
 * instance exists. Callers therefore get either a complete binding or an exception naming the
 * first missing view.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.iflytek.component_main.R;

public final class MainActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Both text fields share the TextInputEditText type; the assignment in bind depends on the
   * layout declaring that class for these ids.
   */
  @NonNull
  public final TextInputEditText cardIdEt;

  @NonNull
  public final TextInputEditText cardPwdEt;

  @NonNull
  public final TextView cardTips;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final ImageView sampleCardIv;

  @NonNull
  public final MaterialButton submitBtn;

  private MainActivityAddCardBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText cardIdEt, @NonNull TextInputEditText cardPwdEt,
      @NonNull TextView cardTips, @NonNull TextView logoutBtn, @NonNull ImageView sampleCardIv,
      @NonNull MaterialButton submitBtn) {
    this.rootView = rootView;
    this.cardIdEt = cardIdEt;
    this.cardPwdEt = cardPwdEt;
    this.cardTips = cardTips;
    this.logoutBtn = logoutBtn;
    this.sampleCardIv = sampleCardIv;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAddCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order from cardIdEt to submitBtn; id tracks the current lookup,
    // so the jump below reports the first view that is absent.
    missingId: {
      id = R.id.cardIdEt;
      TextInputEditText cardIdEt = ViewBindings.findChildViewById(rootView, id);
      if (cardIdEt == null) {
        break missingId;
      }

      id = R.id.cardPwdEt;
      TextInputEditText cardPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (cardPwdEt == null) {
        break missingId;
      }

      id = R.id.cardTips;
      TextView cardTips = ViewBindings.findChildViewById(rootView, id);
      if (cardTips == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.sampleCardIv;
      ImageView sampleCardIv = ViewBindings.findChildViewById(rootView, id);
      if (sampleCardIv == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when all six views are found; the root must be a ScrollView or this cast
      // throws.
      return new MainActivityAddCardBinding((ScrollView) rootView, cardIdEt, cardPwdEt, cardTips,
          logoutBtn, sampleCardIv, submitBtn);
    }
    // getResourceName throws Resources.NotFoundException instead of returning if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
