/*
 * Wraps the tb_item_textbook_content_list layout, giving typed access to one ImageView and two
 * TextViews under a ConstraintLayout root. Callers either inflate, which builds the tree and then
 * binds it, or call bind on a tree they already have. bind resolves the children in order and
 * throws for the first one that is absent.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

public final class TbItemTextbookContentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentMarkIcon;

  @NonNull
  public final TextView gradeMarkTv;

  @NonNull
  public final TextView tbContentTv;

  /**
   * Private, so bind is the only path to an instance, and every field it receives has already
   * passed a null check.
   */
  private TbItemTextbookContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentMarkIcon, @NonNull TextView gradeMarkTv,
      @NonNull TextView tbContentTv) {
    this.rootView = rootView;
    this.contentMarkIcon = contentMarkIcon;
    this.gradeMarkTv = gradeMarkTv;
    this.tbContentTv = tbContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbItemTextbookContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbItemTextbookContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root and not the parent. addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.tb_item_textbook_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbItemTextbookContentListBinding bind(@NonNull View rootView) {
    int id;
    // Check order decides what is reported: contentMarkIcon, then gradeMarkTv, then tbContentTv.
    // With the last two missing, only gradeMarkTv is named.
    missingId: {
      id = R.id.contentMarkIcon;
      ImageView contentMarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentMarkIcon == null) {
        break missingId;
      }

      id = R.id.gradeMarkTv;
      TextView gradeMarkTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeMarkTv == null) {
        break missingId;
      }

      id = R.id.tbContentTv;
      TextView tbContentTv = ViewBindings.findChildViewById(rootView, id);
      if (tbContentTv == null) {
        break missingId;
      }

      return new TbItemTextbookContentListBinding((ConstraintLayout) rootView, contentMarkIcon,
          gradeMarkTv, tbContentTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
