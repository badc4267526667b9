/*
 * Binds the navigation-content layout, rooted in a ConstraintLayout, to twenty-eight typed view
 * fields. The inflate methods build the tree from R.layout.main_layout_content_navigation and pass
 * its root to bind. bind looks up each id in field order and calls the private constructor only
 * when every view is present. The first id that is not found ends the lookup with a
 * NullPointerException naming it, so a returned binding has no null field. Field names and ids
 * don't always match: tvClearCache, for example, comes from R.id.tv_clear_cache.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 头像、账户名称修改、退出登录
 */
public final class MainLayoutContentNavigationBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts it to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adviceItemLayout;

  @NonNull
  public final LinearLayout appAboutRoot;

  @NonNull
  public final LinearLayout appDescRoot;

  @NonNull
  public final LinearLayout clearCacheRoot;

  @NonNull
  public final LinearLayout debuggingRoot;

  @NonNull
  public final LinearLayout editNameRoot;

  @NonNull
  public final LinearLayout loginOutRoot;

  @NonNull
  public final LinearLayout microphoneTestRoot;

  @NonNull
  public final LinearLayout mineCardRoot;

  @NonNull
  public final TextView openDebug;

  @NonNull
  public final LinearLayout resetPswRoot;

  @NonNull
  public final ImageView resetPswTipIv;

  /**
   * bind only checks that a ScrollView with this id exists somewhere under the root. It does not
   * check where in the tree it sits or what it contains.
   */
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final LinearLayout tutorialRoot;

  @NonNull
  public final TextView tvAppAbout;

  @NonNull
  public final TextView tvAppDesc;

  /**
   * This field and the following tv fields through tvUserCard are looked up by snake_case ids such
   * as R.id.tv_clear_cache, while tvAppAbout and tvAppDesc use ids spelled like their fields.
   * Renaming an id in the layout means changing the matching line in bind.
   */
  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvMicrophoneTest;

  @NonNull
  public final TextView tvMyCard;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvResetPsw;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvUserCard;

  @NonNull
  public final LinearLayout userCardRoot;

  /**
   * Typed as CircleImageView from the de.hdodenhof.circleimageview package, so that library must
   * be on the classpath. It is bound from R.id.user_icon_civ.
   */
  @NonNull
  public final CircleImageView userIconCiv;

  /**
   * Private, so a binding exists only after bind has checked every view. The twenty-nine
   * parameters, root included, must stay in the same order as the arguments in bind's constructor
   * call.
   */
  private MainLayoutContentNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adviceItemLayout, @NonNull LinearLayout appAboutRoot,
      @NonNull LinearLayout appDescRoot, @NonNull LinearLayout clearCacheRoot,
      @NonNull LinearLayout debuggingRoot, @NonNull LinearLayout editNameRoot,
      @NonNull LinearLayout loginOutRoot, @NonNull LinearLayout microphoneTestRoot,
      @NonNull LinearLayout mineCardRoot, @NonNull TextView openDebug,
      @NonNull LinearLayout resetPswRoot, @NonNull ImageView resetPswTipIv,
      @NonNull ScrollView scrollRoot, @NonNull LinearLayout tutorialRoot,
      @NonNull TextView tvAppAbout, @NonNull TextView tvAppDesc, @NonNull TextView tvClearCache,
      @NonNull TextView tvEditName, @NonNull TextView tvFeedback, @NonNull TextView tvLoginOut,
      @NonNull TextView tvMicrophoneTest, @NonNull TextView tvMyCard, @NonNull TextView tvNickName,
      @NonNull TextView tvResetPsw, @NonNull TextView tvTutorial, @NonNull TextView tvUserCard,
      @NonNull LinearLayout userCardRoot, @NonNull CircleImageView userIconCiv) {
    this.rootView = rootView;
    this.adviceItemLayout = adviceItemLayout;
    this.appAboutRoot = appAboutRoot;
    this.appDescRoot = appDescRoot;
    this.clearCacheRoot = clearCacheRoot;
    this.debuggingRoot = debuggingRoot;
    this.editNameRoot = editNameRoot;
    this.loginOutRoot = loginOutRoot;
    this.microphoneTestRoot = microphoneTestRoot;
    this.mineCardRoot = mineCardRoot;
    this.openDebug = openDebug;
    this.resetPswRoot = resetPswRoot;
    this.resetPswTipIv = resetPswTipIv;
    this.scrollRoot = scrollRoot;
    this.tutorialRoot = tutorialRoot;
    this.tvAppAbout = tvAppAbout;
    this.tvAppDesc = tvAppDesc;
    this.tvClearCache = tvClearCache;
    this.tvEditName = tvEditName;
    this.tvFeedback = tvFeedback;
    this.tvLoginOut = tvLoginOut;
    this.tvMicrophoneTest = tvMicrophoneTest;
    this.tvMyCard = tvMyCard;
    this.tvNickName = tvNickName;
    this.tvResetPsw = tvResetPsw;
    this.tvTutorial = tvTutorial;
    this.tvUserCard = tvUserCard;
    this.userCardRoot = userCardRoot;
    this.userIconCiv = userIconCiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no container layout params and is not attached, so the
   * caller adds it to a parent later.
   */
  @NonNull
  public static MainLayoutContentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the inflater still builds the root's layout params
   * from that parent. attachToParent true requires a non-null parent, since addView is called on
   * it.
   */
  @NonNull
  public static MainLayoutContentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent.
    // bind then searches the right tree, and the optional attach happens just below.
    View root = inflater.inflate(R.layout.main_layout_content_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns the expected type from a generic call, so a view of the wrong class under
   * a known id fails with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public static MainLayoutContentNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the same order as the fields. When several ids are missing, only the first in
    // that order is reported.
    missingId: {
      id = R.id.adviceItemLayout;
      LinearLayout adviceItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (adviceItemLayout == null) {
        break missingId;
      }

      id = R.id.appAboutRoot;
      LinearLayout appAboutRoot = ViewBindings.findChildViewById(rootView, id);
      if (appAboutRoot == null) {
        break missingId;
      }

      id = R.id.appDescRoot;
      LinearLayout appDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (appDescRoot == null) {
        break missingId;
      }

      id = R.id.clearCacheRoot;
      LinearLayout clearCacheRoot = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheRoot == null) {
        break missingId;
      }

      id = R.id.debuggingRoot;
      LinearLayout debuggingRoot = ViewBindings.findChildViewById(rootView, id);
      if (debuggingRoot == null) {
        break missingId;
      }

      id = R.id.editNameRoot;
      LinearLayout editNameRoot = ViewBindings.findChildViewById(rootView, id);
      if (editNameRoot == null) {
        break missingId;
      }

      id = R.id.loginOutRoot;
      LinearLayout loginOutRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginOutRoot == null) {
        break missingId;
      }

      id = R.id.microphoneTestRoot;
      LinearLayout microphoneTestRoot = ViewBindings.findChildViewById(rootView, id);
      if (microphoneTestRoot == null) {
        break missingId;
      }

      id = R.id.mineCardRoot;
      LinearLayout mineCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (mineCardRoot == null) {
        break missingId;
      }

      id = R.id.openDebug;
      TextView openDebug = ViewBindings.findChildViewById(rootView, id);
      if (openDebug == null) {
        break missingId;
      }

      id = R.id.resetPswRoot;
      LinearLayout resetPswRoot = ViewBindings.findChildViewById(rootView, id);
      if (resetPswRoot == null) {
        break missingId;
      }

      id = R.id.resetPswTipIv;
      ImageView resetPswTipIv = ViewBindings.findChildViewById(rootView, id);
      if (resetPswTipIv == null) {
        break missingId;
      }

      id = R.id.scrollRoot;
      ScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.tutorialRoot;
      LinearLayout tutorialRoot = ViewBindings.findChildViewById(rootView, id);
      if (tutorialRoot == null) {
        break missingId;
      }

      id = R.id.tvAppAbout;
      TextView tvAppAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAbout == null) {
        break missingId;
      }

      id = R.id.tvAppDesc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      // Example: if every earlier id is found but tv_clear_cache is absent, id holds
      // R.id.tv_clear_cache at the break. The message then ends with that resource's full name.
      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_edit_name;
      TextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_microphone_test;
      TextView tvMicrophoneTest = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophoneTest == null) {
        break missingId;
      }

      id = R.id.tv_my_card;
      TextView tvMyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCard == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_reset_psw;
      TextView tvResetPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPsw == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      id = R.id.tv_user_card;
      TextView tvUserCard = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCard == null) {
        break missingId;
      }

      id = R.id.userCardRoot;
      LinearLayout userCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (userCardRoot == null) {
        break missingId;
      }

      // Last lookup. Once it succeeds, all twenty-eight views are known to be non-null.
      id = R.id.user_icon_civ;
      CircleImageView userIconCiv = ViewBindings.findChildViewById(rootView, id);
      if (userIconCiv == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A root of another type that still
      // contains every id fails here with ClassCastException.
      return new MainLayoutContentNavigationBinding((ConstraintLayout) rootView, adviceItemLayout,
          appAboutRoot, appDescRoot, clearCacheRoot, debuggingRoot, editNameRoot, loginOutRoot,
          microphoneTestRoot, mineCardRoot, openDebug, resetPswRoot, resetPswTipIv, scrollRoot,
          tutorialRoot, tvAppAbout, tvAppDesc, tvClearCache, tvEditName, tvFeedback, tvLoginOut,
          tvMicrophoneTest, tvMyCard, tvNickName, tvResetPsw, tvTutorial, tvUserCard, userCardRoot,
          userIconCiv);
    }
    // id holds the value set just before the failed lookup. getResourceName expands it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field's non-null contract for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
