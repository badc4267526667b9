/*
 * Wraps the bus_item_chat_bot_empty layout, whose root is a ConstraintLayout with no child views
 * exposed by id. Both inflate overloads end in bind, which can also wrap an already inflated view,
 * and getRoot then returns that same root.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusItemChatBotEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BusItemChatBotEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemChatBotEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemChatBotEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params to the
    // root, and attaching happens separately below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.bus_item_chat_bot_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemChatBotEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BusItemChatBotEmptyBinding((ConstraintLayout) rootView);
  }
}
