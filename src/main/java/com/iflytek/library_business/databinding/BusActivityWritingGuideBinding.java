/*
 * Binds the bus_activity_writing_guide layout, whose only view is a WebView root. Callers get that
 * WebView both from getRoot and from recognitionTipsWv. The inflate overloads end in bind, which
 * needs no id lookup because the bound view is the root.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusActivityWritingGuideBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView recognitionTipsWv;

  private BusActivityWritingGuideBinding(@NonNull WebView rootView,
      @NonNull WebView recognitionTipsWv) {
    this.rootView = rootView;
    this.recognitionTipsWv = recognitionTipsWv;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusActivityWritingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusActivityWritingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the WebView itself. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.bus_activity_writing_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusActivityWritingGuideBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time, so this check fails early with the
    // argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point at the same WebView. A root of another type fails this cast.
    WebView webView = (WebView) rootView;

    return new BusActivityWritingGuideBinding((WebView) rootView, webView);
  }
}
