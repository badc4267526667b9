/*
 * Binds a layout whose root is itself a CommonDotTextView, so there are no children to find. bind
 * checks the root for null, casts it, and stores the same object both as the root and as the
 * tabDotTitleTv field.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_main.R;
import com.iflytek.library_common.widget.CommonDotTextView;

public final class MainLayoutMsgTabLayoutBinding implements ViewBinding {
  @NonNull
  private final CommonDotTextView rootView;

  @NonNull
  public final CommonDotTextView tabDotTitleTv;

  private MainLayoutMsgTabLayoutBinding(@NonNull CommonDotTextView rootView,
      @NonNull CommonDotTextView tabDotTitleTv) {
    this.rootView = rootView;
    this.tabDotTitleTv = tabDotTitleTv;
  }

  @Override
  @NonNull
  public CommonDotTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutMsgTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutMsgTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout_msg_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutMsgTabLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root refer to one view, so changes made through tabDotTitleTv show on the
    // view getRoot returns. A root of any other type fails this cast with ClassCastException.
    CommonDotTextView tabDotTitleTv = (CommonDotTextView) rootView;

    return new MainLayoutMsgTabLayoutBinding((CommonDotTextView) rootView, tabDotTitleTv);
  }
}
