/*
 * Wraps the fuzzy-search dialog layout, whose root view is itself the RecyclerView. No child
 * lookup is needed: inflate builds the view and bind casts it.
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

public final class SuDialogFuzzySearchBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView fuzzyRv;

  private SuDialogFuzzySearchBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView fuzzyRv) {
    this.rootView = rootView;
    this.fuzzyRv = fuzzyRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuDialogFuzzySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuDialogFuzzySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.su_dialog_fuzzy_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuDialogFuzzySearchBinding bind(@NonNull View rootView) {
    // The @NonNull annotation alone does not stop a null argument at run time, so it is checked
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView fuzzyRv = (RecyclerView) rootView;

    // rootView and fuzzyRv are the same object, so getRoot() and fuzzyRv return one view. A root
    // of any other type fails at the cast above with ClassCastException.
    return new SuDialogFuzzySearchBinding((RecyclerView) rootView, fuzzyRv);
  }
}
