/*
 * Binds the listening result content item layout, with a LinearLayout root, to seven typed child
 * references. inflate produces the view tree and always passes it to bind. bind checks each id in
 * order, binds the included translation layout separately, and either returns a fully populated
 * instance or throws a NullPointerException that names the first absent id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * Holds the resolved views of one content item; all references are final and non-null once
 * construction finishes.
 */
public final class BusItemCommonListeningResultContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContentPlay;

  @NonNull
  public final ImageView pictureIv;

  /**
   * Binding object for the included translation layout; callers go through it to reach the views
   * inside.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTrans;

  @NonNull
  public final TextView tvExtraInfo;

  @NonNull
  public final TextView tvIndex;

  /**
   * Reachable only from bind, after every lookup has produced a non-null view.
   */
  private BusItemCommonListeningResultContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContentPlay, @NonNull ImageView pictureIv,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2, @NonNull TextView tvContent,
      @NonNull TextView tvContentTrans, @NonNull TextView tvExtraInfo, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivContentPlay = ivContentPlay;
    this.pictureIv = pictureIv;
    this.translationRoot2 = translationRoot2;
    this.tvContent = tvContent;
    this.tvContentTrans = tvContentTrans;
    this.tvExtraInfo = tvExtraInfo;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are applied later by whatever container
   * it is added to.
   */
  @NonNull
  public static BusItemCommonListeningResultContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonListeningResultContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens through addView when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_common_listening_result_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemCommonListeningResultContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The label lets any failed lookup jump past construction, with id left on the view that was
    // missing.
    missingId: {
      id = R.id.ivContentPlay;
      ImageView ivContentPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivContentPlay == null) {
        break missingId;
      }

      id = R.id.pictureIv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      // Looked up as a View and then bound by its own binding class, which handles the children of
      // the included layout.
      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentTrans;
      TextView tvContentTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTrans == null) {
        break missingId;
      }

      id = R.id.tvExtraInfo;
      TextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfo == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must actually be a LinearLayout for this cast to
      // pass.
      return new BusItemCommonListeningResultContentBinding((LinearLayout) rootView, ivContentPlay,
          pictureIv, binding_translationRoot2, tvContent, tvContentTrans, tvExtraInfo, tvIndex);
    }
    // Resolves the failing numeric id to its resource name so the thrown message says which view
    // is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
