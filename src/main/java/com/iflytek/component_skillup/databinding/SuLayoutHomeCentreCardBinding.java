/*
 * Wraps a layout whose root is itself a RecyclerView. The root is exposed both through getRoot and
 * as the cardRv field. No children are looked up, so bind only checks the root for null and casts
 * it.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuLayoutHomeCentreCardBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView cardRv;

  private SuLayoutHomeCentreCardBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView cardRv) {
    this.rootView = rootView;
    // rootView and cardRv always refer to the same RecyclerView instance.
    this.cardRv = cardRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuLayoutHomeCentreCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuLayoutHomeCentreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_layout_home_centre_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuLayoutHomeCentreCardBinding bind(@NonNull View rootView) {
    // Without child lookups, this check is what turns a null root into an exception with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardRv is the root view itself, so the same cast yields both constructor arguments. A root
    // of another type throws ClassCastException.
    RecyclerView cardRv = (RecyclerView) rootView;

    return new SuLayoutHomeCentreCardBinding((RecyclerView) rootView, cardRv);
  }
}
