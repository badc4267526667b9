/*
 * Binds the bus_layout_common_multi_state_button layout, which has a ConstraintLayout root, to two
 * CommonPlayRecordButton fields and one nested binding. The nested binding wraps the included view
 * found under multiWaveView. Both inflate overloads lead to bind, which finds the three ids in
 * order and throws a NullPointerException naming the first one absent. The wave view is not stored
 * as a plain View. bind passes it to BusLayoutCommonRecordingWaveBinding.bind, so callers reach
 * its children through multiWaveView.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_common.widget.CommonPlayRecordButton;

public final class BusLayoutCommonMultiStateButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonPlayRecordButton multiPlayBtn;

  @NonNull
  public final CommonPlayRecordButton multiRecordBtn;

  /**
   * This field holds the nested binding for the included wave layout rather than the view itself;
   * its root view is reached through getRoot on this field.
   */
  @NonNull
  public final BusLayoutCommonRecordingWaveBinding multiWaveView;

  private BusLayoutCommonMultiStateButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonPlayRecordButton multiPlayBtn, @NonNull CommonPlayRecordButton multiRecordBtn,
      @NonNull BusLayoutCommonRecordingWaveBinding multiWaveView) {
    this.rootView = rootView;
    this.multiPlayBtn = multiPlayBtn;
    this.multiRecordBtn = multiRecordBtn;
    this.multiWaveView = multiWaveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonMultiStateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonMultiStateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true; that
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_layout_common_multi_state_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonMultiStateButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break names the first absent view. For example, if
    // multiRecordBtn is missing, multiWaveView is never searched and the message names
    // multiRecordBtn.
    missingId: {
      id = R.id.multiPlayBtn;
      CommonPlayRecordButton multiPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiPlayBtn == null) {
        break missingId;
      }

      id = R.id.multiRecordBtn;
      CommonPlayRecordButton multiRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (multiRecordBtn == null) {
        break missingId;
      }

      id = R.id.multiWaveView;
      // Typed as a plain View because it is only passed on to the nested binding below, not stored
      // directly.
      View multiWaveView = ViewBindings.findChildViewById(rootView, id);
      if (multiWaveView == null) {
        break missingId;
      }
      // This step runs only after the wave view has been found, and it hands that view to the
      // nested binding class to resolve its own children.
      BusLayoutCommonRecordingWaveBinding binding_multiWaveView = BusLayoutCommonRecordingWaveBinding.bind(multiWaveView);

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new BusLayoutCommonMultiStateButtonBinding((ConstraintLayout) rootView, multiPlayBtn,
          multiRecordBtn, binding_multiWaveView);
    }
    // Reports the resource name of whichever of the three ids caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
