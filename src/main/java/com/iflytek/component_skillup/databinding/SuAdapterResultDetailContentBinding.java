/*
 * Binds the su_adapter_result_detail_content layout, a FrameLayout root that holds a single
 * content text view. inflate builds the tree and hands the root to bind. bind either returns the
 * root together with the text view or throws when the text view is absent.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuAdapterResultDetailContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  private SuAdapterResultDetailContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuAdapterResultDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuAdapterResultDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the root is attached to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.su_adapter_result_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuAdapterResultDetailContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any exception raised below always names tvContent.
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root given to bind is a FrameLayout.
      return new SuAdapterResultDetailContentBinding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
