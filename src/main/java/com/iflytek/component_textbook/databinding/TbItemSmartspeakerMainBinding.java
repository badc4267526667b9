/*
 * Wraps the tb_item_smartspeaker_main layout, whose FrameLayout root is exposed twice: as rootView
 * and as unitCover. inflate builds the tree and hands it to bind. bind casts the root, looks up
 * the image and text children, and either constructs the binding or throws, naming the missing id.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

public final class TbItemSmartspeakerMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout unitCover;

  @NonNull
  public final ImageView unitCoverIV;

  @NonNull
  public final TextView unitName;

  private TbItemSmartspeakerMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout unitCover, @NonNull ImageView unitCoverIV,
      @NonNull TextView unitName) {
    this.rootView = rootView;
    this.unitCover = unitCover;
    this.unitCoverIV = unitCoverIV;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemSmartspeakerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemSmartspeakerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if asked for, is a separate addView
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.tb_item_smartspeaker_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemSmartspeakerMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a FrameLayout therefore fails with
      // ClassCastException before any missing-view error can arise.
      FrameLayout unitCover = (FrameLayout) rootView;

      id = R.id.unitCoverIV;
      ImageView unitCoverIV = ViewBindings.findChildViewById(rootView, id);
      if (unitCoverIV == null) {
        break missingId;
      }

      id = R.id.unitName;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      return new TbItemSmartspeakerMainBinding((FrameLayout) rootView, unitCover, unitCoverIV,
          unitName);
    }
    // Example: with unitCoverIV present and unitName absent, id is R.id.unitName and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
