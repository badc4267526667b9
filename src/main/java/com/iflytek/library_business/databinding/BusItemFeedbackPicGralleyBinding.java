/*
 * Binds bus_item_feedback_pic_gralley: a ConstraintLayout root holding two ImageViews, closeIv and
 * picContentIv. inflate creates the view tree and hands it to bind. bind requires both images to
 * exist before it builds a binding.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusItemFeedbackPicGralleyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView picContentIv;

  private BusItemFeedbackPicGralleyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView picContentIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.picContentIv = picContentIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemFeedbackPicGralleyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemFeedbackPicGralleyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true the root is added after
    // inflation, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.bus_item_feedback_pic_gralley, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemFeedbackPicGralleyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // closeIv is searched first, then picContentIv. id always holds the ID of the latest search,
    // so if closeIv is missing the error names closeIv even when picContentIv is missing too.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.picContentIv;
      ImageView picContentIv = ViewBindings.findChildViewById(rootView, id);
      if (picContentIv == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new BusItemFeedbackPicGralleyBinding((ConstraintLayout) rootView, closeIv,
          picContentIv);
    }
    // Only reached after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
