/*
 * Binds the shared toolbar layout: a ConstraintLayout root with left and right groups, a title
 * area, a return area and two icon slots. bind checks eleven child IDs in a fixed order and stops
 * at the first one not found, throwing with that view's resource name. The root itself is not
 * looked up but cast, and it is exposed both as getRoot and as toolbarRoot. BaseAtyMvvmBinding
 * reaches this class through bind on its included toolbar view, so a missing toolbar child
 * surfaces as an error from that activity binding too.
 */
package com.iflytek.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_base.R;

public final class BaseLayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView baseRightIcon;

  @NonNull
  public final FrameLayout extraIvRoot;

  @NonNull
  public final ImageView extraRightIcon;

  @NonNull
  public final LinearLayout leftGroup;

  @NonNull
  public final AppCompatTextView leftTitle;

  @NonNull
  public final FrameLayout returnRoot;

  @NonNull
  public final LinearLayout rightGroup;

  @NonNull
  public final FrameLayout rightIvRoot;

  @NonNull
  public final AppCompatTextView rightTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * This field is not looked up by ID: bind fills it by casting the root, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout toolbarRoot;

  private BaseLayoutToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView baseRightIcon, @NonNull FrameLayout extraIvRoot,
      @NonNull ImageView extraRightIcon, @NonNull LinearLayout leftGroup,
      @NonNull AppCompatTextView leftTitle, @NonNull FrameLayout returnRoot,
      @NonNull LinearLayout rightGroup, @NonNull FrameLayout rightIvRoot,
      @NonNull AppCompatTextView rightTitle, @NonNull TextView title,
      @NonNull FrameLayout titleLayout, @NonNull ConstraintLayout toolbarRoot) {
    this.rootView = rootView;
    this.baseRightIcon = baseRightIcon;
    this.extraIvRoot = extraIvRoot;
    this.extraRightIcon = extraRightIcon;
    this.leftGroup = leftGroup;
    this.leftTitle = leftTitle;
    this.returnRoot = returnRoot;
    this.rightGroup = rightGroup;
    this.rightIvRoot = rightIvRoot;
    this.rightTitle = rightTitle;
    this.title = title;
    this.titleLayout = titleLayout;
    this.toolbarRoot = toolbarRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw; otherwise parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.base_layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so on a break it holds the first absent view in this order. If
    // baseRightIcon and extraIvRoot are found but extraRightIcon is not, the message names
    // extraRightIcon and the later IDs are never checked.
    missingId: {
      id = R.id.baseRightIcon;
      // ViewBindings.findChildViewById searches only the root's descendants, which is why the
      // toolbar root is cast below rather than found by ID.
      ImageView baseRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseRightIcon == null) {
        break missingId;
      }

      id = R.id.extraIvRoot;
      FrameLayout extraIvRoot = ViewBindings.findChildViewById(rootView, id);
      if (extraIvRoot == null) {
        break missingId;
      }

      id = R.id.extraRightIcon;
      ImageView extraRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraRightIcon == null) {
        break missingId;
      }

      id = R.id.leftGroup;
      LinearLayout leftGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftGroup == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      AppCompatTextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.returnRoot;
      FrameLayout returnRoot = ViewBindings.findChildViewById(rootView, id);
      if (returnRoot == null) {
        break missingId;
      }

      id = R.id.rightGroup;
      LinearLayout rightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightGroup == null) {
        break missingId;
      }

      id = R.id.rightIvRoot;
      FrameLayout rightIvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rightIvRoot == null) {
        break missingId;
      }

      id = R.id.rightTitle;
      AppCompatTextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      // title is a plain TextView, unlike leftTitle and rightTitle, which are AppCompatTextView.
      // Changing a view's type in the layout requires changing the declared type here, or the
      // assignment fails with ClassCastException.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      ConstraintLayout toolbarRoot = (ConstraintLayout) rootView;

      return new BaseLayoutToolbarBinding((ConstraintLayout) rootView, baseRightIcon, extraIvRoot,
          extraRightIcon, leftGroup, leftTitle, returnRoot, rightGroup, rightIvRoot, rightTitle,
          title, titleLayout, toolbarRoot);
    }
    // This point is reached only through a break, so id always names a view that was looked up and
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
