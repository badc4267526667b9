/*
 * Holds typed references to a subtitle popup with a default page, an expanded list area and a
 * packed text. bind finds six children by id in a fixed order and reports the first one that is
 * absent. subtitleRoot is the root itself, so it and getRoot() are one object. The flow matches
 * the sample-answer popup binding, except that the expanded inner container here is a
 * ConstraintLayout.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutCommonSubtitlesPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id in bind, unlike subtitleRoot, so the layout must declare defaultRoot inside
   * the root.
   */
  @NonNull
  public final ConstraintLayout defaultRoot;

  /**
   * 字幕
   */
  @NonNull
  public final ConstraintLayout subtitleRoot;

  @NonNull
  public final TextView subtitlesExpandContentTv;

  @NonNull
  public final TextView subtitlesExpandIndexTv;

  /**
   * Typed ConstraintLayout; a view of another type under this id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout subtitlesExpandInnerRoot;

  /**
   * 展开字幕列表
   */
  @NonNull
  public final FrameLayout subtitlesExpandRoot;

  /**
   * 折叠视图
   */
  @NonNull
  public final TextView subtitlesPackedRoot;

  private BusLayoutCommonSubtitlesPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout defaultRoot, @NonNull ConstraintLayout subtitleRoot,
      @NonNull TextView subtitlesExpandContentTv, @NonNull TextView subtitlesExpandIndexTv,
      @NonNull ConstraintLayout subtitlesExpandInnerRoot, @NonNull FrameLayout subtitlesExpandRoot,
      @NonNull TextView subtitlesPackedRoot) {
    this.rootView = rootView;
    this.defaultRoot = defaultRoot;
    this.subtitleRoot = subtitleRoot;
    this.subtitlesExpandContentTv = subtitlesExpandContentTv;
    this.subtitlesExpandIndexTv = subtitlesExpandIndexTv;
    this.subtitlesExpandInnerRoot = subtitlesExpandInnerRoot;
    this.subtitlesExpandRoot = subtitlesExpandRoot;
    this.subtitlesPackedRoot = subtitlesPackedRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutCommonSubtitlesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutCommonSubtitlesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so only the addView below attaches it; attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.bus_layout_common_subtitles_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutCommonSubtitlesPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view and skips
    // the rest.
    missingId: {
      id = R.id.defaultRoot;
      ConstraintLayout defaultRoot = ViewBindings.findChildViewById(rootView, id);
      if (defaultRoot == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup; a root that is not a ConstraintLayout fails
      // here before the remaining children are checked.
      ConstraintLayout subtitleRoot = (ConstraintLayout) rootView;

      id = R.id.subtitlesExpandContentTv;
      TextView subtitlesExpandContentTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesExpandContentTv == null) {
        break missingId;
      }

      id = R.id.subtitlesExpandIndexTv;
      TextView subtitlesExpandIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesExpandIndexTv == null) {
        break missingId;
      }

      id = R.id.subtitlesExpandInnerRoot;
      ConstraintLayout subtitlesExpandInnerRoot = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesExpandInnerRoot == null) {
        break missingId;
      }

      id = R.id.subtitlesExpandRoot;
      FrameLayout subtitlesExpandRoot = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesExpandRoot == null) {
        break missingId;
      }

      id = R.id.subtitlesPackedRoot;
      TextView subtitlesPackedRoot = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesPackedRoot == null) {
        break missingId;
      }

      // The root appears twice, as the binding root and as subtitleRoot; every argument is
      // non-null by this point.
      return new BusLayoutCommonSubtitlesPopupBinding((ConstraintLayout) rootView, defaultRoot,
          subtitleRoot, subtitlesExpandContentTv, subtitlesExpandIndexTv,
          subtitlesExpandInnerRoot, subtitlesExpandRoot, subtitlesPackedRoot);
    }
    // The message ends with the package-qualified resource name of that missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
