/*
 * Gives typed access to bus_layout_home_skill_up_guide_dialog, whose FrameLayout root holds an
 * ImageView closeIv and a TextView contentTv. inflate builds the tree and delegates to bind. bind
 * finds the two children by id and exposes the root twice, through getRoot() and as contentRoot.
 */
package com.iflytek.library_business.databinding;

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

import com.iflytek.library_business.R;

public final class BusLayoutHomeSkillUpGuideDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * This is the same object as rootView, since bind assigns the cast root here rather than looking
   * up a child.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final TextView contentTv;

  private BusLayoutHomeSkillUpGuideDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIv, @NonNull FrameLayout contentRoot, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentRoot = contentRoot;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutHomeSkillUpGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutHomeSkillUpGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.bus_layout_home_skill_up_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutHomeSkillUpGuideDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // There is no lookup for contentRoot, so id still holds R.id.closeIv at this point. A
      // failure at this step is a ClassCastException, not the missing-view error.
      FrameLayout contentRoot = (FrameLayout) rootView;

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new BusLayoutHomeSkillUpGuideDialogBinding((FrameLayout) rootView, closeIv,
          contentRoot, contentTv);
    }
    // id names either closeIv or contentTv, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
