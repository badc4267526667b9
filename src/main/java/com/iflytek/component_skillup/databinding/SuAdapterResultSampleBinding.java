/*
 * Binds the su_adapter_result_sample layout, a LinearLayout root that holds one sample text view.
 * inflate creates the tree and passes it to bind. bind finds the text view and returns it together
 * with the root, or throws naming its ID when the text view is missing.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuAdapterResultSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSample;

  private SuAdapterResultSampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.tvSample = tvSample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuAdapterResultSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuAdapterResultSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done against the parent for layout params only; attaching is a separate step
    // controlled by attachToParent.
    View root = inflater.inflate(R.layout.su_adapter_result_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuAdapterResultSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup means the error message, when raised, always refers to tvSample.
      id = R.id.tvSample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SuAdapterResultSampleBinding((LinearLayout) rootView, tvSample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
