/*
 * Inflates or wraps the bus_activity_common_chat_bot_result layout and exposes its
 * NestedScrollView root, a RecyclerView, a header FrameLayout and a LeftMarkTextView title as
 * fields. Both inflate overloads end in bind. bind looks up the three required children in a fixed
 * order and builds the binding only when all of them are found. The first child that is absent
 * stops the lookups and raises a NullPointerException naming its resource.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.LeftMarkTextView;

public final class BusActivityCommonChatBotResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final LeftMarkTextView resultTitle;

  private BusActivityCommonChatBotResultBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView contentRv, @NonNull FrameLayout headerContainer,
      @NonNull LeftMarkTextView resultTitle) {
    this.rootView = rootView;
    this.contentRv = contentRv;
    this.headerContainer = headerContainer;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityCommonChatBotResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityCommonChatBotResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not parent. The root is
    // added to parent by hand only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bus_activity_common_chat_bot_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityCommonChatBotResultBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being tried, so after a break it names the view that was not found.
    // For example, if contentRv exists but headerContainer does not, the message carries
    // headerContainer's resource name and resultTitle is never looked up.
    missingId: {
      id = R.id.contentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      LeftMarkTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a root of any other type fails here with a
      // ClassCastException.
      return new BusActivityCommonChatBotResultBinding((NestedScrollView) rootView, contentRv,
          headerContainer, resultTitle);
    }
    // Reached only through a break. getResourceName turns the missing ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
