/*
 * Holds typed references to the views of the point_activity_main layout so callers need not look
 * them up by ID. Either inflate overload creates the layout and hands its root to bind, which
 * resolves each required child under that root. bind either builds an immutable holder or throws,
 * naming the first missing ID. Fields are final and set once in the private constructor, so bind,
 * directly or through inflate, is the only way to get an instance.
 */
package com.iflytek.elst.component_point.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.elst.component_point.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is non-null once an instance exists, because bind refuses to construct the
 * object when any lookup fails.
 */
public final class PointActivityMainBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the inflated root to ConstraintLayout,
   * so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerBg;

  @NonNull
  public final FrameLayout instructionRoot;

  @NonNull
  public final ViewPager2 missionContentVp;

  @NonNull
  public final AppCompatButton missionDetailBtn;

  @NonNull
  public final ConstraintLayout missionHeader;

  @NonNull
  public final FrameLayout missionReturnRoot;

  @NonNull
  public final TabLayout missionTab;

  @NonNull
  public final TextView missionTitle;

  @NonNull
  public final ImageView pointJumpIv;

  @NonNull
  public final TextView pointMainTitle;

  @NonNull
  public final TextView todayScoreTv;

  @NonNull
  public final TextView totalScoreTv;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final ConstraintLayout userInfoBar;

  /**
   * Private, so instances come only from bind after the root and all fourteen child views were
   * found; it stores the references without further checks.
   */
  private PointActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View headerBg,
      @NonNull FrameLayout instructionRoot, @NonNull ViewPager2 missionContentVp,
      @NonNull AppCompatButton missionDetailBtn, @NonNull ConstraintLayout missionHeader,
      @NonNull FrameLayout missionReturnRoot, @NonNull TabLayout missionTab,
      @NonNull TextView missionTitle, @NonNull ImageView pointJumpIv,
      @NonNull TextView pointMainTitle, @NonNull TextView todayScoreTv,
      @NonNull TextView totalScoreTv, @NonNull CircleImageView userAvatar,
      @NonNull ConstraintLayout userInfoBar) {
    this.rootView = rootView;
    this.headerBg = headerBg;
    this.instructionRoot = instructionRoot;
    this.missionContentVp = missionContentVp;
    this.missionDetailBtn = missionDetailBtn;
    this.missionHeader = missionHeader;
    this.missionReturnRoot = missionReturnRoot;
    this.missionTab = missionTab;
    this.missionTitle = missionTitle;
    this.pointJumpIv = pointJumpIv;
    this.pointMainTitle = pointMainTitle;
    this.todayScoreTv = todayScoreTv;
    this.totalScoreTv = totalScoreTv;
    this.userAvatar = userAvatar;
    this.userInfoBar = userInfoBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; the returned tree is detached until the caller adds
   * getRoot() somewhere.
   */
  @NonNull
  public static PointActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.point_activity_main, parent, false);
    // Attachment is done by hand after inflation, which means attachToParent true with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated instance of this layout; lookups search below rootView, and the
   * view IDs must match the layout's resource IDs.
   */
  @NonNull
  public static PointActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so its ID can be reported.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names exactly the
    // absent view; if headerBg exists but instructionRoot does not, id equals
    // R.id.instructionRoot.
    missingId: {
      id = R.id.headerBg;
      // Lookups run in alphabetical field order; that order only decides which ID gets reported
      // when several views are missing.
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.instructionRoot;
      FrameLayout instructionRoot = ViewBindings.findChildViewById(rootView, id);
      if (instructionRoot == null) {
        break missingId;
      }

      id = R.id.missionContentVp;
      ViewPager2 missionContentVp = ViewBindings.findChildViewById(rootView, id);
      if (missionContentVp == null) {
        break missingId;
      }

      id = R.id.missionDetailBtn;
      AppCompatButton missionDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailBtn == null) {
        break missingId;
      }

      id = R.id.missionHeader;
      ConstraintLayout missionHeader = ViewBindings.findChildViewById(rootView, id);
      if (missionHeader == null) {
        break missingId;
      }

      id = R.id.missionReturnRoot;
      FrameLayout missionReturnRoot = ViewBindings.findChildViewById(rootView, id);
      if (missionReturnRoot == null) {
        break missingId;
      }

      id = R.id.missionTab;
      TabLayout missionTab = ViewBindings.findChildViewById(rootView, id);
      if (missionTab == null) {
        break missingId;
      }

      id = R.id.missionTitle;
      TextView missionTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle == null) {
        break missingId;
      }

      id = R.id.pointJumpIv;
      ImageView pointJumpIv = ViewBindings.findChildViewById(rootView, id);
      if (pointJumpIv == null) {
        break missingId;
      }

      id = R.id.pointMainTitle;
      TextView pointMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointMainTitle == null) {
        break missingId;
      }

      id = R.id.todayScoreTv;
      TextView todayScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (todayScoreTv == null) {
        break missingId;
      }

      id = R.id.totalScoreTv;
      TextView totalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreTv == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userInfoBar;
      ConstraintLayout userInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new PointActivityMainBinding((ConstraintLayout) rootView, headerBg, instructionRoot,
          missionContentVp, missionDetailBtn, missionHeader, missionReturnRoot, missionTab,
          missionTitle, pointJumpIv, pointMainTitle, todayScoreTv, totalScoreTv, userAvatar,
          userInfoBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // in something like id/headerBg rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a fully populated binding or
    // an exception naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
