/*
 * Binds eiken_activity_speaking_category, whose root is itself the RecyclerView exposed as
 * categoryRv, so there are no child lookups. Both inflate overloads inflate the layout detached,
 * add it to the parent when asked, and then call bind.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_eiken.R;

public final class EikenActivitySpeakingCategoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView categoryRv;

  private EikenActivitySpeakingCategoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView categoryRv) {
    this.rootView = rootView;
    this.categoryRv = categoryRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenActivitySpeakingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenActivitySpeakingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a null parent together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.eiken_activity_speaking_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenActivitySpeakingCategoryBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, this null check is the only validation; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is cast here; a root of any other type fails with ClassCastException.
    RecyclerView categoryRv = (RecyclerView) rootView;

    return new EikenActivitySpeakingCategoryBinding((RecyclerView) rootView, categoryRv);
  }
}
