/*
 * Wraps the views of the eiken_item_listening_result layout so callers can use typed fields
 * instead of repeated lookups. The two inflate methods create the view tree and pass its root to
 * bind, which finds each required child by id and builds the object through the private
 * constructor. The root card is exposed twice, as getRoot() and as cvResultDetail. The translation
 * section is exposed as a nested BusLayoutCommonTranslationBinding. A missing child ends bind with
 * a NullPointerException naming the first absent id.
 */
package com.iflytek.component_eiken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.component_eiken.R;
import com.iflytek.library_business.databinding.BusLayoutCommonTranslationBinding;

public final class EikenItemListeningResultBinding implements ViewBinding {
  /**
   * Holds the same object as cvResultDetail, because bind casts the one root view to
   * MaterialCardView for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView answerRv;

  @NonNull
  public final MaterialCardView cvResultDetail;

  @NonNull
  public final ImageView ivContentPlay;

  @NonNull
  public final ImageView pictureIv;

  /**
   * A nested binding rather than a plain view, so the translation section's own children are
   * reached through this object.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTrans;

  @NonNull
  public final TextView tvIndex;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private EikenItemListeningResultBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView answerRv, @NonNull MaterialCardView cvResultDetail,
      @NonNull ImageView ivContentPlay, @NonNull ImageView pictureIv,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2, @NonNull TextView tvContent,
      @NonNull TextView tvContentTrans, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.answerRv = answerRv;
    this.cvResultDetail = cvResultDetail;
    this.ivContentPlay = ivContentPlay;
    this.pictureIv = pictureIv;
    this.translationRoot2 = translationRoot2;
    this.tvContent = tvContent;
    this.tvContentTrans = tvContentTrans;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes take effect only once some parent adds the view.
   */
  @NonNull
  public static EikenItemListeningResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EikenItemListeningResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the parent is used only to create layout params; with
    // true the inflater would return the parent, and bind would then receive the wrong root.
    View root = inflater.inflate(R.layout.eiken_item_listening_result, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EikenItemListeningResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves its own id in id and breaks out of the labelled block, so the
    // return inside is reached only when every child is found.
    missingId: {
      id = R.id.answerRv;
      RecyclerView answerRv = ViewBindings.findChildViewById(rootView, id);
      if (answerRv == null) {
        break missingId;
      }

      // Not a lookup: this cast cannot fail the null check, but it throws ClassCastException if
      // the layout root is not a MaterialCardView.
      MaterialCardView cvResultDetail = (MaterialCardView) rootView;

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

      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // Reached only after translationRoot2 is non-null, so the nested bind always gets a real
      // view.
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

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      return new EikenItemListeningResultBinding((MaterialCardView) rootView, answerRv,
          cvResultDetail, ivContentPlay, pictureIv, binding_translationRoot2, tvContent,
          tvContentTrans, tvIndex);
    }
    // Turns the numeric id into its resource name; for example, if only tvContent is missing, id
    // still holds R.id.tvContent and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
