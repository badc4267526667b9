/*
 * Binds the main_item_msg layout to typed fields. It is a ConstraintLayout root containing a
 * calendar icon, an ImageView named checkBox, title, content, time and detail labels, and a plain
 * View called redDot. Both inflate overloads inflate the layout detached and delegate to bind.
 * bind resolves seven children by ID in a fixed order and fails on the first missing one. cardRoot
 * is not searched, because it is the root, so cardRoot and getRoot refer to the same
 * ConstraintLayout.
 */
package com.iflytek.component_main.databinding;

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

import com.iflytek.component_main.R;

public final class MainItemMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarIv;

  @NonNull
  public final ConstraintLayout cardRoot;

  /**
   * Typed as ImageView, so this view has no checked state of its own.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView goDetailText;

  @NonNull
  public final TextView itemBigTitle;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemTimeText;

  /**
   * Typed as a plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View redDot;

  private MainItemMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView calendarIv,
      @NonNull ConstraintLayout cardRoot, @NonNull ImageView checkBox,
      @NonNull TextView goDetailText, @NonNull TextView itemBigTitle,
      @NonNull TextView itemContent, @NonNull TextView itemTimeText, @NonNull View redDot) {
    this.rootView = rootView;
    this.calendarIv = calendarIv;
    this.cardRoot = cardRoot;
    this.checkBox = checkBox;
    this.goDetailText = goDetailText;
    this.itemBigTitle = itemBigTitle;
    this.itemContent = itemContent;
    this.itemTimeText = itemTimeText;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root for bind to cast. The parent is used only for
    // layout parameters unless attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the ID of the first view not found. For example, if calendarIv and
    // checkBox are present but goDetailText is not, the exception names goDetailText, and
    // itemBigTitle, itemContent, itemTimeText and redDot are never searched.
    missingId: {
      id = R.id.calendarIv;
      ImageView calendarIv = ViewBindings.findChildViewById(rootView, id);
      if (calendarIv == null) {
        break missingId;
      }

      // cardRoot is taken from the root between the lookups, following the order of the fields.
      // The cast throws ClassCastException if the root is not a ConstraintLayout, before checkBox
      // is searched.
      ConstraintLayout cardRoot = (ConstraintLayout) rootView;

      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.goDetailText;
      TextView goDetailText = ViewBindings.findChildViewById(rootView, id);
      if (goDetailText == null) {
        break missingId;
      }

      id = R.id.itemBigTitle;
      TextView itemBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBigTitle == null) {
        break missingId;
      }

      id = R.id.itemContent;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemTimeText;
      TextView itemTimeText = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeText == null) {
        break missingId;
      }

      id = R.id.redDot;
      // This is the last lookup. If it fails, all six earlier views were found and the message
      // names redDot.
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      return new MainItemMsgBinding((ConstraintLayout) rootView, calendarIv, cardRoot, checkBox,
          goDetailText, itemBigTitle, itemContent, itemTimeText, redDot);
    }
    // Reached only through a break. getResourceName turns the ID into its package:type/name form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
