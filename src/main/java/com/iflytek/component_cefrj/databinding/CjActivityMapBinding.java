/*
 * Binds the cj_activity_map layout: a RelativeLayout root, also exposed as conContainer, holding a
 * BaseWebView found under the wordMapWv ID. inflate creates the tree and passes it to bind, which
 * requires that web view to exist somewhere below the root.
 */
package com.iflytek.component_cefrj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_cefrj.R;
import com.iflytek.library_common.webview.BaseWebView;

/**
 * CjActivityMapBinding
 * 词图
 */
public final class CjActivityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout conContainer;

  @NonNull
  public final BaseWebView wordMapWv;

  private CjActivityMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout conContainer, @NonNull BaseWebView wordMapWv) {
    this.rootView = rootView;
    this.conContainer = conContainer;
    this.wordMapWv = wordMapWv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CjActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CjActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cj_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CjActivityMapBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
    // before the child lookup runs. conContainer and rootView end up as the same object.
    RelativeLayout conContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.wordMapWv;
      BaseWebView wordMapWv = ViewBindings.findChildViewById(rootView, id);
      if (wordMapWv == null) {
        break missingId;
      }

      return new CjActivityMapBinding((RelativeLayout) rootView, conContainer, wordMapWv);
    }
    // Reached only when wordMapWv is absent, since it is the sole lookup. The message carries that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
