/*
 * Binds the one RelativeLayout of the bus_layout_common_btn_caption layout, which has a
 * FrameLayout root rather than a ConstraintLayout, to a field. Both inflate overloads end in bind.
 * bind throws a NullPointerException naming rl_caption when that view is absent.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutCommonBtnCaptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlCaption;

  private BusLayoutCommonBtnCaptionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlCaption) {
    this.rootView = rootView;
    this.rlCaption = rlCaption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonBtnCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonBtnCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; it is added to parent only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_layout_common_btn_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonBtnCaptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The layout id is rl_caption, while the field holding the found view is rlCaption.
      id = R.id.rl_caption;
      RelativeLayout rlCaption = ViewBindings.findChildViewById(rootView, id);
      if (rlCaption == null) {
        break missingId;
      }

      // The cast here is to FrameLayout, so bind throws ClassCastException for any other root
      // type.
      return new BusLayoutCommonBtnCaptionBinding((FrameLayout) rootView, rlCaption);
    }
    // The exception message carries the resource name of rl_caption, the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
