/*
 * Binds the phonogram-challenge item layout, whose root is a MaterialCardView holding content,
 * phonogram and translation text views. inflate creates the layout and passes its root to bind,
 * which casts the root, looks up the three text views by id and builds the binding; a missing text
 * view ends in a NullPointerException naming its id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;

public final class BusItemPhonogramChallengeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same MaterialCardView object as rootView, since bind takes it from the root
   * rather than from a lookup.
   */
  @NonNull
  public final MaterialCardView phContentRoot;

  @NonNull
  public final TextView phContentTv;

  @NonNull
  public final TextView phPhonogramTv;

  @NonNull
  public final TextView phTranslationTv;

  private BusItemPhonogramChallengeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView phContentRoot, @NonNull TextView phContentTv,
      @NonNull TextView phPhonogramTv, @NonNull TextView phTranslationTv) {
    this.rootView = rootView;
    this.phContentRoot = phContentRoot;
    this.phContentTv = phContentTv;
    this.phPhonogramTv = phPhonogramTv;
    this.phTranslationTv = phTranslationTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemPhonogramChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemPhonogramChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated card itself comes back for bind; attachToParent true then
    // adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_phonogram_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemPhonogramChallengeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The root is cast, not searched for, so it needs no id and no null check; a root of another
      // type throws ClassCastException here, before any text view is looked up.
      MaterialCardView phContentRoot = (MaterialCardView) rootView;

      id = R.id.phContentTv;
      TextView phContentTv = ViewBindings.findChildViewById(rootView, id);
      if (phContentTv == null) {
        break missingId;
      }

      id = R.id.phPhonogramTv;
      TextView phPhonogramTv = ViewBindings.findChildViewById(rootView, id);
      if (phPhonogramTv == null) {
        break missingId;
      }

      id = R.id.phTranslationTv;
      TextView phTranslationTv = ViewBindings.findChildViewById(rootView, id);
      if (phTranslationTv == null) {
        break missingId;
      }

      return new BusItemPhonogramChallengeBinding((MaterialCardView) rootView, phContentRoot,
          phContentTv, phPhonogramTv, phTranslationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
