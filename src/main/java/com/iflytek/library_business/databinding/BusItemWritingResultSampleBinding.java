/*
 * Binds the essay result sample layout: a FrameLayout root holding one text view, tvSample.
 * inflate builds the tree from bus_item_writing_result_sample and passes it to bind. bind returns
 * the binding, or throws a NullPointerException naming tvSample when that view is missing.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * 作文结果范文布局
 */
public final class BusItemWritingResultSampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSample;

  private BusItemWritingResultSampleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.tvSample = tvSample;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemWritingResultSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemWritingResultSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches only when attachToParent is true, and fails on a null
    // parent in that case.
    View root = inflater.inflate(R.layout.bus_item_writing_result_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemWritingResultSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSample;
      // The search covers only the root's descendants, so a root that itself carries the tvSample
      // ID does not match.
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and a root of another type throws ClassCastException.
      return new BusItemWritingResultSampleBinding((FrameLayout) rootView, tvSample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
