/*
 * Gives typed access to one su_item_skill_up_type_list item: a function name, description and
 * icon, plus a favourite icon, under a FrameLayout root. inflate builds the item from the layout
 * and hands the root to bind. bind looks up the four children in order and reuses the root itself
 * as funcRoot, then fills an immutable holder. A missing child makes bind throw a
 * NullPointerException naming that resource.
 */
package com.iflytek.component_skillup.databinding;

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

import com.iflytek.component_skillup.R;

public final class SuItemSkillUpTypeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView favoriteIconIv;

  @NonNull
  public final TextView funcDesTv;

  @NonNull
  public final ImageView funcIconIv;

  @NonNull
  public final TextView funcNameTv;

  /**
   * funcRoot is the same FrameLayout as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final FrameLayout funcRoot;

  private SuItemSkillUpTypeListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView favoriteIconIv, @NonNull TextView funcDesTv,
      @NonNull ImageView funcIconIv, @NonNull TextView funcNameTv,
      @NonNull FrameLayout funcRoot) {
    this.rootView = rootView;
    this.favoriteIconIv = favoriteIconIv;
    this.funcDesTv = funcDesTv;
    this.funcIconIv = funcIconIv;
    this.funcNameTv = funcNameTv;
    this.funcRoot = funcRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemSkillUpTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemSkillUpTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attachToParent is applied below,
    // so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.su_item_skill_up_type_list, parent, false);
    // Requesting attachment with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemSkillUpTypeListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break hands the error path the exact
    // missing view.
    missingId: {
      id = R.id.favoriteIconIv;
      ImageView favoriteIconIv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconIv == null) {
        break missingId;
      }

      id = R.id.funcDesTv;
      TextView funcDesTv = ViewBindings.findChildViewById(rootView, id);
      if (funcDesTv == null) {
        break missingId;
      }

      id = R.id.funcIconIv;
      ImageView funcIconIv = ViewBindings.findChildViewById(rootView, id);
      if (funcIconIv == null) {
        break missingId;
      }

      id = R.id.funcNameTv;
      TextView funcNameTv = ViewBindings.findChildViewById(rootView, id);
      if (funcNameTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found, so a missing child
      // is reported before a wrong root type would show up as ClassCastException.
      FrameLayout funcRoot = (FrameLayout) rootView;

      return new SuItemSkillUpTypeListBinding((FrameLayout) rootView, favoriteIconIv, funcDesTv,
          funcIconIv, funcNameTv, funcRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named; for example, a layout lacking both
    // funcDesTv and funcNameTv reports funcDesTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
