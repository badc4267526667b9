/*
 * Wraps the su_fragment_arena_user_preview layout, whose root is a ConstraintLayout, in an object
 * with one public final field per required view. One of these, avatarRoot, is exposed as a nested
 * SuLayoutPkAvatarBinding instead of a plain view. inflate creates the view tree and hands it to
 * bind. bind searches the root for each id in turn and returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;

public final class SuFragmentArenaUserPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDownIv;

  @NonNull
  public final SuLayoutPkAvatarBinding avatarRoot;

  @NonNull
  public final TextView levelNameTv;

  @NonNull
  public final TextView levelTitleTv;

  @NonNull
  public final LinearLayout questionRoot;

  @NonNull
  public final RecyclerView ruleRv;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so instances come only from bind, which passes a value it has found for every
   * argument.
   */
  private SuFragmentArenaUserPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowDownIv, @NonNull SuLayoutPkAvatarBinding avatarRoot,
      @NonNull TextView levelNameTv, @NonNull TextView levelTitleTv,
      @NonNull LinearLayout questionRoot, @NonNull RecyclerView ruleRv, @NonNull TextView startBtn,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.arrowDownIv = arrowDownIv;
    this.avatarRoot = avatarRoot;
    this.levelNameTv = levelNameTv;
    this.levelTitleTv = levelTitleTv;
    this.questionRoot = questionRoot;
    this.ruleRv = ruleRv;
    this.startBtn = startBtn;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuFragmentArenaUserPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuFragmentArenaUserPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent as the source of layout params only.
    // Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.su_fragment_arena_user_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuFragmentArenaUserPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both levelTitleTv and startBtn are missing, only levelTitleTv is reported, because the
    // block exits at the first null in this order.
    missingId: {
      id = R.id.arrowDownIv;
      ImageView arrowDownIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIv == null) {
        break missingId;
      }

      id = R.id.avatarRoot;
      // Looked up as a plain View; the typed child fields come from the nested binding built next.
      View avatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (avatarRoot == null) {
        break missingId;
      }
      // The included view is bound by its own class before the remaining ids are checked. Any
      // exception from that bind propagates out of this one, and levelNameTv onward are never
      // looked up.
      SuLayoutPkAvatarBinding binding_avatarRoot = SuLayoutPkAvatarBinding.bind(avatarRoot);

      id = R.id.levelNameTv;
      TextView levelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (levelNameTv == null) {
        break missingId;
      }

      id = R.id.levelTitleTv;
      TextView levelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTitleTv == null) {
        break missingId;
      }

      id = R.id.questionRoot;
      LinearLayout questionRoot = ViewBindings.findChildViewById(rootView, id);
      if (questionRoot == null) {
        break missingId;
      }

      id = R.id.ruleRv;
      RecyclerView ruleRv = ViewBindings.findChildViewById(rootView, id);
      if (ruleRv == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SuFragmentArenaUserPreviewBinding((ConstraintLayout) rootView, arrowDownIv,
          binding_avatarRoot, levelNameTv, levelTitleTv, questionRoot, ruleRv, startBtn,
          userNameTv);
    }
    // Converts the int id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
