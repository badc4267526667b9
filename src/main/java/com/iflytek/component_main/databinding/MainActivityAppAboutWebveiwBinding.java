/*
 * Wraps a RelativeLayout-rooted page holding a single CommonWebView, reached by inflating the
 * layout or by binding an existing view. Since there is only one required child, bind checks it
 * directly rather than through a labelled block.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;
import com.iflytek.library_business.widget.CommonWebView;

public final class MainActivityAppAboutWebveiwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonWebView aboutWebView;

  private MainActivityAppAboutWebveiwBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonWebView aboutWebView) {
    this.rootView = rootView;
    this.aboutWebView = aboutWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAppAboutWebveiwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAppAboutWebveiwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true the view is added by hand,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.main_activity_app_about_webveiw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAppAboutWebveiwBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants, so the web view may sit at any depth but
    // cannot be the root itself.
    int id = R.id.aboutWebView;
    CommonWebView aboutWebView = ViewBindings.findChildViewById(rootView, id);
    if (aboutWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout for this cast to succeed.
    return new MainActivityAppAboutWebveiwBinding((RelativeLayout) rootView, aboutWebView);
  }
}
