/*
 * Holds typed references to a scrolling caption layout whose root is a CommonAutoFitScrollView
 * holding a linear container and two text views for subtitle content and an id. bind treats the
 * root as captionCircleAsv without a lookup, then finds the other three children in order. Those
 * lookups use the underscore ids caption_circle_ll, caption_subtitle_content_tv and
 * caption_subtitle_id_tv, while the fields use camel case.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonAutoFitScrollView;

public final class BusLayoutCommonScrollCaptionBinding implements ViewBinding {
  @NonNull
  private final CommonAutoFitScrollView rootView;

  /**
   * The root view itself, so this field and getRoot() are the same object.
   */
  @NonNull
  public final CommonAutoFitScrollView captionCircleAsv;

  @NonNull
  public final LinearLayout captionCircleLl;

  @NonNull
  public final TextView captionSubtitleContentTv;

  @NonNull
  public final TextView captionSubtitleIdTv;

  private BusLayoutCommonScrollCaptionBinding(@NonNull CommonAutoFitScrollView rootView,
      @NonNull CommonAutoFitScrollView captionCircleAsv, @NonNull LinearLayout captionCircleLl,
      @NonNull TextView captionSubtitleContentTv, @NonNull TextView captionSubtitleIdTv) {
    this.rootView = rootView;
    this.captionCircleAsv = captionCircleAsv;
    this.captionCircleLl = captionCircleLl;
    this.captionSubtitleContentTv = captionSubtitleContentTv;
    this.captionSubtitleIdTv = captionSubtitleIdTv;
  }

  @Override
  @NonNull
  public CommonAutoFitScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonScrollCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonScrollCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the root is added below if asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bus_layout_common_scroll_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonScrollCaptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      CommonAutoFitScrollView captionCircleAsv = (CommonAutoFitScrollView) rootView;

      // From here on each id is stored before its lookup, so a break reports that id.
      id = R.id.caption_circle_ll;
      LinearLayout captionCircleLl = ViewBindings.findChildViewById(rootView, id);
      if (captionCircleLl == null) {
        break missingId;
      }

      id = R.id.caption_subtitle_content_tv;
      TextView captionSubtitleContentTv = ViewBindings.findChildViewById(rootView, id);
      if (captionSubtitleContentTv == null) {
        break missingId;
      }

      id = R.id.caption_subtitle_id_tv;
      TextView captionSubtitleIdTv = ViewBindings.findChildViewById(rootView, id);
      if (captionSubtitleIdTv == null) {
        break missingId;
      }

      return new BusLayoutCommonScrollCaptionBinding((CommonAutoFitScrollView) rootView,
          captionCircleAsv, captionCircleLl, captionSubtitleContentTv, captionSubtitleIdTv);
    }
    // Reached only by a break; id then holds the id of the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
