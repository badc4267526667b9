/*
 * Inflates the su_item_arena_preview_introduction layout and binds its ConstraintLayout root, an
 * image child and a text child into final fields. Both inflate overloads end in bind, which looks
 * up each required child by id in a fixed order and builds the binding only when all are found.
 * The first missing child stops the lookups and is reported by resource name.
 */
package com.iflytek.component_skillup.databinding;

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

import com.iflytek.component_skillup.R;

public final class SuItemArenaPreviewIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view; bind fills both from the one cast.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final ImageView ruleDetailIv;

  @NonNull
  public final TextView ruleDetailTv;

  private SuItemArenaPreviewIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogRoot, @NonNull ImageView ruleDetailIv,
      @NonNull TextView ruleDetailTv) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.ruleDetailIv = ruleDetailIv;
    this.ruleDetailTv = ruleDetailTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuItemArenaPreviewIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuItemArenaPreviewIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params and addView below
    // attaches when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.su_item_arena_preview_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuItemArenaPreviewIntroductionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.ruleDetailIv;
      ImageView ruleDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (ruleDetailIv == null) {
        break missingId;
      }

      id = R.id.ruleDetailTv;
      TextView ruleDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleDetailTv == null) {
        break missingId;
      }

      return new SuItemArenaPreviewIntroductionBinding((ConstraintLayout) rootView, dialogRoot,
          ruleDetailIv, ruleDetailTv);
    }
    // If ruleDetailIv is found but ruleDetailTv is not, id still holds R.id.ruleDetailTv, so the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
