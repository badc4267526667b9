/*
 * Gives typed access to the eight views of the eiken_item_quick_answer_main_content layout beneath
 * its ConstraintLayout root: three image views, four text views and an included translation block.
 * inflate creates the layout and passes the root to bind. bind resolves the views by id in
 * declaration order, wraps translationRoot in a BusLayoutCommonTranslationBinding and then calls
 * the private constructor. If any view is absent, bind throws naming the first missing id, so
 * returned instances always have every field set.
 */
package com.iflytek.component_eiken.databinding;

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

import com.iflytek.component_eiken.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

public final class EikenItemQuickAnswerMainContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView busWSPlayIv;

  @NonNull
  public final ImageView busWSRecordPlayIv;

  @NonNull
  public final TextView itemQAContentTrans;

  @NonNull
  public final TextView itemQAMainContent;

  @NonNull
  public final TextView itemQAMainContentScore;

  @NonNull
  public final ImageView itemQAMainPic;

  @NonNull
  public final TextView itemQATitleIndex;

  /**
   * A binding rather than a view, covering the children of the view found under
   * R.id.translationRoot.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  private EikenItemQuickAnswerMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView busWSPlayIv, @NonNull ImageView busWSRecordPlayIv,
      @NonNull TextView itemQAContentTrans, @NonNull TextView itemQAMainContent,
      @NonNull TextView itemQAMainContentScore, @NonNull ImageView itemQAMainPic,
      @NonNull TextView itemQATitleIndex,
      @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    this.rootView = rootView;
    this.busWSPlayIv = busWSPlayIv;
    this.busWSRecordPlayIv = busWSRecordPlayIv;
    this.itemQAContentTrans = itemQAContentTrans;
    this.itemQAMainContent = itemQAMainContent;
    this.itemQAMainContentScore = itemQAMainContentScore;
    this.itemQAMainPic = itemQAMainPic;
    this.itemQATitleIndex = itemQATitleIndex;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemQuickAnswerMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root stays detached and its layout_ attributes are not turned
    // into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemQuickAnswerMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false keeps the return value as the layout root, the
    // view bind expects; attaching follows only on request.
    View root = inflater.inflate(R.layout.eiken_item_quick_answer_main_content, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree as well, for example a reused item view; rootView must be a
   * ConstraintLayout, and each id is searched among its descendants only.
   */
  @NonNull
  public static EikenItemQuickAnswerMainContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // Order matters only for reporting: with both itemQAMainPic and itemQATitleIndex absent, the
      // break at itemQAMainPic fires first and that id is named.
      id = R.id.busWSPlayIv;
      ImageView busWSPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSPlayIv == null) {
        break missingId;
      }

      id = R.id.busWSRecordPlayIv;
      ImageView busWSRecordPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (busWSRecordPlayIv == null) {
        break missingId;
      }

      id = R.id.itemQAContentTrans;
      TextView itemQAContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (itemQAContentTrans == null) {
        break missingId;
      }

      id = R.id.itemQAMainContent;
      TextView itemQAMainContent = ViewBindings.findChildViewById(rootView, id);
      if (itemQAMainContent == null) {
        break missingId;
      }

      id = R.id.itemQAMainContentScore;
      TextView itemQAMainContentScore = ViewBindings.findChildViewById(rootView, id);
      if (itemQAMainContentScore == null) {
        break missingId;
      }

      id = R.id.itemQAMainPic;
      ImageView itemQAMainPic = ViewBindings.findChildViewById(rootView, id);
      if (itemQAMainPic == null) {
        break missingId;
      }

      id = R.id.itemQATitleIndex;
      TextView itemQATitleIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemQATitleIndex == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // Created as soon as translationRoot is found; this is the last lookup, so success here
      // leads straight to construction.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      return new EikenItemQuickAnswerMainContentBinding((ConstraintLayout) rootView, busWSPlayIv,
          busWSRecordPlayIv, itemQAContentTrans, itemQAMainContent, itemQAMainContentScore,
          itemQAMainPic, itemQATitleIndex, binding_translationRoot);
    }
    // id holds the id whose lookup failed; getResourceName turns it into a package:id/name string
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
