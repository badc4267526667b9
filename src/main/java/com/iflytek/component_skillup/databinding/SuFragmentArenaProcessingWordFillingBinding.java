/*
 * Wraps the su_fragment_arena_processing_word_filling layout, a FrameLayout root holding a status
 * image, a text view and two RecyclerViews, in an object with one public final field per view.
 * Both inflate overloads end in bind, which searches the root for each required id and either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuFragmentArenaProcessingWordFillingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ansStatusIv;

  @NonNull
  public final RecyclerView beFilledRv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RecyclerView sampleAnsRv;

  private SuFragmentArenaProcessingWordFillingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ansStatusIv, @NonNull RecyclerView beFilledRv,
      @NonNull TextView contentTv, @NonNull RecyclerView sampleAnsRv) {
    this.rootView = rootView;
    this.ansStatusIv = ansStatusIv;
    this.beFilledRv = beFilledRv;
    this.contentTv = contentTv;
    this.sampleAnsRv = sampleAnsRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentArenaProcessingWordFillingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentArenaProcessingWordFillingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so parent only supplies layout params and the view is
    // added by hand below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.su_fragment_arena_processing_word_filling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentArenaProcessingWordFillingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in field order. If contentTv is absent, the block exits with id equal to
    // R.id.contentTv, and sampleAnsRv is never searched.
    missingId: {
      id = R.id.ansStatusIv;
      ImageView ansStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (ansStatusIv == null) {
        break missingId;
      }

      id = R.id.beFilledRv;
      RecyclerView beFilledRv = ViewBindings.findChildViewById(rootView, id);
      if (beFilledRv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.sampleAnsRv;
      RecyclerView sampleAnsRv = ViewBindings.findChildViewById(rootView, id);
      if (sampleAnsRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException here.
      return new SuFragmentArenaProcessingWordFillingBinding((FrameLayout) rootView, ansStatusIv,
          beFilledRv, contentTv, sampleAnsRv);
    }
    // getResourceName turns the int id into its full resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
