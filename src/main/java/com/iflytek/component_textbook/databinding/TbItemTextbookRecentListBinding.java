/*
 * Wraps the tb_item_textbook_recent_list layout, whose FrameLayout root doubles as contentRoot and
 * contains two ImageViews. inflate builds the tree and calls bind. bind casts the root, finds both
 * images by id, and either constructs the binding or throws, naming the missing id.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

public final class TbItemTextbookRecentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root here instead of searching for a
   * child with this id.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final ImageView currentLabelTv;

  @NonNull
  public final ImageView textbookCoverIv;

  private TbItemTextbookRecentListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentRoot, @NonNull ImageView currentLabelTv,
      @NonNull ImageView textbookCoverIv) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.currentLabelTv = currentLabelTv;
    this.textbookCoverIv = textbookCoverIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemTextbookRecentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemTextbookRecentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true it must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.tb_item_textbook_recent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemTextbookRecentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first, so a root that is not a FrameLayout throws ClassCastException
      // before either image lookup runs.
      FrameLayout contentRoot = (FrameLayout) rootView;

      id = R.id.currentLabelTv;
      ImageView currentLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLabelTv == null) {
        break missingId;
      }

      id = R.id.textbookCoverIv;
      ImageView textbookCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (textbookCoverIv == null) {
        break missingId;
      }

      return new TbItemTextbookRecentListBinding((FrameLayout) rootView, contentRoot,
          currentLabelTv, textbookCoverIv);
    }
    // Example: with currentLabelTv present but textbookCoverIv absent, the message ends with the
    // resource name for R.id.textbookCoverIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
