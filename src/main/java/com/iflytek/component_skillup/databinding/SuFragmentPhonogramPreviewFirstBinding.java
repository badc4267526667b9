/*
 * Binds the su_fragment_phonogram_preview_first layout, a ConstraintLayout root holding six
 * required views: a MaterialCardView, an ImageView and four TextViews. Both inflate overloads hand
 * the inflated root to bind, which looks each view up by id in declaration order. bind creates the
 * binding through the private constructor only if all six are present. The first absent id ends
 * the search and is reported by name in a NullPointerException; getRoot returns the
 * ConstraintLayout.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_skillup.R;

public final class SuFragmentPhonogramPreviewFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialCardView from the Material Components library, so the view with id
   * phExampleContentRoot must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView phExampleContentRoot;

  @NonNull
  public final ImageView phExampleImage;

  @NonNull
  public final TextView phExamplePhonogramTv;

  @NonNull
  public final TextView phExampleTitle;

  @NonNull
  public final TextView phExampleTranslationTv;

  @NonNull
  public final TextView phExampleWordTv;

  /**
   * Private so instances come only from bind, after all six views have been found.
   */
  private SuFragmentPhonogramPreviewFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView phExampleContentRoot, @NonNull ImageView phExampleImage,
      @NonNull TextView phExamplePhonogramTv, @NonNull TextView phExampleTitle,
      @NonNull TextView phExampleTranslationTv, @NonNull TextView phExampleWordTv) {
    this.rootView = rootView;
    this.phExampleContentRoot = phExampleContentRoot;
    this.phExampleImage = phExampleImage;
    this.phExamplePhonogramTv = phExamplePhonogramTv;
    this.phExampleTitle = phExampleTitle;
    this.phExampleTranslationTv = phExampleTranslationTv;
    this.phExampleWordTv = phExampleWordTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentPhonogramPreviewFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentPhonogramPreviewFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated root is what bind receives; a non-null parent still provides
    // layout params, and a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.su_fragment_phonogram_preview_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentPhonogramPreviewFirstBinding bind(@NonNull View rootView) {
    // Keeps the id currently being searched for, so that after a break the exception can name the
    // view that was absent.
    int id;
    missingId: {
      id = R.id.phExampleContentRoot;
      MaterialCardView phExampleContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (phExampleContentRoot == null) {
        break missingId;
      }

      id = R.id.phExampleImage;
      ImageView phExampleImage = ViewBindings.findChildViewById(rootView, id);
      if (phExampleImage == null) {
        break missingId;
      }

      id = R.id.phExamplePhonogramTv;
      TextView phExamplePhonogramTv = ViewBindings.findChildViewById(rootView, id);
      if (phExamplePhonogramTv == null) {
        break missingId;
      }

      id = R.id.phExampleTitle;
      TextView phExampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (phExampleTitle == null) {
        break missingId;
      }

      id = R.id.phExampleTranslationTv;
      TextView phExampleTranslationTv = ViewBindings.findChildViewById(rootView, id);
      if (phExampleTranslationTv == null) {
        break missingId;
      }

      id = R.id.phExampleWordTv;
      TextView phExampleWordTv = ViewBindings.findChildViewById(rootView, id);
      if (phExampleWordTv == null) {
        break missingId;
      }

      // The root cast raises ClassCastException if the layout's root is not a ConstraintLayout,
      // even when every child was found.
      return new SuFragmentPhonogramPreviewFirstBinding((ConstraintLayout) rootView,
          phExampleContentRoot, phExampleImage, phExamplePhonogramTv, phExampleTitle,
          phExampleTranslationTv, phExampleWordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
