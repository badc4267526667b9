/*
 * Inflates su_item_dictionary_introduce, whose root is a single TextView, and wraps it so it is
 * reachable both as the root and as introduceTv. With no children to search, bind only rejects a
 * null root and casts.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

public final class SuItemDictionaryIntroduceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView introduceTv;

  private SuItemDictionaryIntroduceBinding(@NonNull TextView rootView,
      @NonNull TextView introduceTv) {
    this.rootView = rootView;
    this.introduceTv = introduceTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemDictionaryIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemDictionaryIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the flag decides the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.su_item_dictionary_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemDictionaryIntroduceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a TextView fails here with ClassCastException.
    TextView introduceTv = (TextView) rootView;

    return new SuItemDictionaryIntroduceBinding((TextView) rootView, introduceTv);
  }
}
