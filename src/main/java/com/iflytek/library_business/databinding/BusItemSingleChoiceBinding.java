/*
 * Binds the single-choice option layout to typed fields. inflate builds the view tree from
 * bus_item_single_choice and hands it to bind, which finds the check image and the text view by ID
 * and wraps them with the root. The root RelativeLayout also serves as llContain, so those two
 * fields refer to the same view object. A missing child stops bind with a NullPointerException
 * naming the first absent ID.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * 选择题选项布局
 */
public final class BusItemSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout llContain;

  @NonNull
  public final TextView tvContent;

  private BusItemSingleChoiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRight,
      @NonNull RelativeLayout llContain, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.llContain = llContain;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params. Attaching is left to the addView below, which throws if the flag is true and parent
    // is null.
    View root = inflater.inflate(R.layout.bus_item_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemSingleChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the failed ID. For example, if
    // iv_right is found but tv_content is not, the message names tv_content.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // There is no lookup here: llContain is the root itself cast to RelativeLayout, and a root
      // of another type throws ClassCastException.
      RelativeLayout llContain = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new BusItemSingleChoiceBinding((RelativeLayout) rootView, ivRight, llContain,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
