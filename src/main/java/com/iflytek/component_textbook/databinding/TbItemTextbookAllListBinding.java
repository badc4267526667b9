/*
 * Wraps the tb_item_textbook_all_list layout, exposing a FrameLayout and two ImageViews found
 * below its FrameLayout root. inflate creates the tree and passes it to bind. bind looks up each
 * child by id in order and either builds the binding or throws with the first id not found.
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

public final class TbItemTextbookAllListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id as a descendant, so it is a separate view from rootView; the child search skips
   * the root itself.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final ImageView currentLabelTv;

  @NonNull
  public final ImageView textbookCoverIv;

  private TbItemTextbookAllListBinding(@NonNull FrameLayout rootView,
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
  public static TbItemTextbookAllListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root's layout_ attributes have no parent to
    // produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemTextbookAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tb_item_textbook_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemTextbookAllListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor, and id then still names the lookup that failed. For
    // example, it holds R.id.currentLabelTv when contentRoot was found but currentLabelTv was not.
    missingId: {
      id = R.id.contentRoot;
      FrameLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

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

      return new TbItemTextbookAllListBinding((FrameLayout) rootView, contentRoot, currentLabelTv,
          textbookCoverIv);
    }
    // Throws NullPointerException rather than returning null, so a caller either gets a binding
    // with every field set or an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
