/*
 * Binds the eiken_item_flow_main_content layout: three ImageViews, two TextViews and an included
 * translation layout under a ConstraintLayout root. Both inflate overloads funnel into bind, which
 * resolves each child in order and wraps the include in BusLayoutCommonTranslationBinding. It then
 * builds a binding whose fields never change, or throws an exception naming the first id it could
 * not find. Callers reach the include's inner views only through translationRoot, never directly
 * from this class.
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

public final class EikenItemFlowMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView busWSPlayIv;

  @NonNull
  public final ImageView busWSRecordPlayIv;

  @NonNull
  public final TextView itemContentTrans;

  @NonNull
  public final TextView itemMainContent;

  @NonNull
  public final ImageView itemMainPic;

  /**
   * A nested binding rather than a view, so the include's inner children are reached through its
   * fields.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  private EikenItemFlowMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView busWSPlayIv, @NonNull ImageView busWSRecordPlayIv,
      @NonNull TextView itemContentTrans, @NonNull TextView itemMainContent,
      @NonNull ImageView itemMainPic,
      @NonNull BusLayoutCommonTranslationBinding translationRoot) {
    // Each argument is stored as given; bind has already confirmed that none is null.
    this.rootView = rootView;
    this.busWSPlayIv = busWSPlayIv;
    this.busWSRecordPlayIv = busWSRecordPlayIv;
    this.itemContentTrans = itemContentTrans;
    this.itemMainContent = itemMainContent;
    this.itemMainPic = itemMainPic;
    this.translationRoot = translationRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EikenItemFlowMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemFlowMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as this layout's root; a given parent only lends layout params
    // until the optional addView.
    View root = inflater.inflate(R.layout.eiken_item_flow_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemFlowMainContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, and id keeps that view's id for the
    // message after the block.
    missingId: {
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

      id = R.id.itemContentTrans;
      TextView itemContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTrans == null) {
        break missingId;
      }

      id = R.id.itemMainContent;
      TextView itemMainContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMainContent == null) {
        break missingId;
      }

      id = R.id.itemMainPic;
      ImageView itemMainPic = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPic == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      // Looked up as plain View because only the include's root is needed here; its children are
      // resolved by the nested bind.
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // Runs only after the include's root has been found, so the nested binding always receives a
      // non-null view.
      BusLayoutCommonTranslationBinding binding_translationRoot = BusLayoutCommonTranslationBinding.bind(translationRoot);

      // The cast requires a ConstraintLayout root, matching the rootView field and getRoot's
      // return type.
      return new EikenItemFlowMainContentBinding((ConstraintLayout) rootView, busWSPlayIv,
          busWSRecordPlayIv, itemContentTrans, itemMainContent, itemMainPic, binding_translationRoot
          );
    }
    // For example, if busWSRecordPlayIv is missing but busWSPlayIv exists, id holds
    // R.id.busWSRecordPlayIv and the message ends with package:id/busWSRecordPlayIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
