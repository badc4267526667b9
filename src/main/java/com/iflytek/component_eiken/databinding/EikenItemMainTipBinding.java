/*
 * Binds the eiken_item_main_tip layout, whose root is itself a TextView with no children to look
 * up. inflate produces that TextView and bind stores it as both the root and contentTipTv.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_eiken.R;

public final class EikenItemMainTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; bind passes the one TextView for both constructor arguments.
   */
  @NonNull
  public final TextView contentTipTv;

  private EikenItemMainTipBinding(@NonNull TextView rootView, @NonNull TextView contentTipTv) {
    this.rootView = rootView;
    this.contentTipTv = contentTipTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemMainTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemMainTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eiken_item_main_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemMainTipBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with the message "rootView" instead of
    // a failure inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView; no child lookup is made, so
    // nothing else can be missing.
    TextView view = (TextView) rootView;
    return new EikenItemMainTipBinding((TextView) rootView, view);
  }
}
