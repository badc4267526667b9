/*
 * Binds the word-dictionary description layout: an intro list, an image, a LinearLayout, and name
 * and source text views under a ConstraintLayout root. inflate creates the view tree and
 * optionally adds it to the parent. bind then resolves all five children by id, in field order,
 * before building the instance. A missing child stops binding with a NullPointerException that
 * names its resource, and no partial binding is returned.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuActivityWordDictionaryDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dicIntroRv;

  @NonNull
  public final ImageView dicIv;

  @NonNull
  public final LinearLayout dicLayout;

  @NonNull
  public final TextView dicName;

  @NonNull
  public final TextView dicSource;

  private SuActivityWordDictionaryDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dicIntroRv, @NonNull ImageView dicIv, @NonNull LinearLayout dicLayout,
      @NonNull TextView dicName, @NonNull TextView dicSource) {
    this.rootView = rootView;
    this.dicIntroRv = dicIntroRv;
    this.dicIv = dicIv;
    this.dicLayout = dicLayout;
    this.dicName = dicName;
    this.dicSource = dicSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuActivityWordDictionaryDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuActivityWordDictionaryDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so inflate does not add the view itself. The parent is still passed so
    // its layout params apply, and addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.su_activity_word_dictionary_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuActivityWordDictionaryDescBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup. With dicIntroRv and dicIv
    // present but dicLayout absent, the third check breaks out with id equal to R.id.dicLayout,
    // and that id's name goes into the message.
    missingId: {
      id = R.id.dicIntroRv;
      RecyclerView dicIntroRv = ViewBindings.findChildViewById(rootView, id);
      if (dicIntroRv == null) {
        break missingId;
      }

      id = R.id.dicIv;
      ImageView dicIv = ViewBindings.findChildViewById(rootView, id);
      if (dicIv == null) {
        break missingId;
      }

      id = R.id.dicLayout;
      LinearLayout dicLayout = ViewBindings.findChildViewById(rootView, id);
      if (dicLayout == null) {
        break missingId;
      }

      id = R.id.dicName;
      TextView dicName = ViewBindings.findChildViewById(rootView, id);
      if (dicName == null) {
        break missingId;
      }

      id = R.id.dicSource;
      TextView dicSource = ViewBindings.findChildViewById(rootView, id);
      if (dicSource == null) {
        break missingId;
      }

      return new SuActivityWordDictionaryDescBinding((ConstraintLayout) rootView, dicIntroRv, dicIv,
          dicLayout, dicName, dicSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
