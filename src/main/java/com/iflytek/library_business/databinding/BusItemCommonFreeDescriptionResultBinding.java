/*
 * Binds the free-description result card, exposing fourteen child views, among them a
 * RecyclerView, and a nested translation binding as typed, non-null fields. inflate creates the
 * card from its layout and passes the root to bind. Code that already holds the inflated view
 * calls bind directly. bind resolves the ids one at a time in a fixed sequence and returns a
 * binding only when every one exists. The first absent id causes an exception that names it. Apart
 * from the final view references set in the constructor, the class keeps no state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;

public final class BusItemCommonFreeDescriptionResultBinding implements ViewBinding {
  /**
   * The card root. getRoot hands it back as a MaterialCardView, so card properties are reachable
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * bind only finds this list by id. It sets no adapter on it, so it displays nothing until the
   * caller supplies one.
   */
  @NonNull
  public final RecyclerView answerRv;

  @NonNull
  public final ImageView audioBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView index;

  @NonNull
  public final LinearLayout indexRoot;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final TextView subtitleOriginTitleTv;

  @NonNull
  public final TextView subtitleOriginTv;

  @NonNull
  public final TextView subtitleTranslationTv;

  @NonNull
  public final TextView sufInnerAnswerMark;

  @NonNull
  public final TextView topic;

  /**
   * Typed binding for the included translation layout rather than its bare root view.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot;

  @NonNull
  public final TextView tvExtraInfo;

  @NonNull
  public final TextView userAnsContentText;

  @NonNull
  public final TextView userAnsTv;

  /**
   * Private, so instances exist only through bind, after all fifteen references were found.
   */
  private BusItemCommonFreeDescriptionResultBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView answerRv, @NonNull ImageView audioBtn, @NonNull TextView content,
      @NonNull TextView index, @NonNull LinearLayout indexRoot, @NonNull ImageView pictureIv,
      @NonNull TextView subtitleOriginTitleTv, @NonNull TextView subtitleOriginTv,
      @NonNull TextView subtitleTranslationTv, @NonNull TextView sufInnerAnswerMark,
      @NonNull TextView topic, @NonNull BusLayoutCommonTranslationBinding translationRoot,
      @NonNull TextView tvExtraInfo, @NonNull TextView userAnsContentText,
      @NonNull TextView userAnsTv) {
    this.rootView = rootView;
    this.answerRv = answerRv;
    this.audioBtn = audioBtn;
    this.content = content;
    this.index = index;
    this.indexRoot = indexRoot;
    this.pictureIv = pictureIv;
    this.subtitleOriginTitleTv = subtitleOriginTitleTv;
    this.subtitleOriginTv = subtitleOriginTv;
    this.subtitleTranslationTv = subtitleTranslationTv;
    this.sufInnerAnswerMark = sufInnerAnswerMark;
    this.topic = topic;
    this.translationRoot = translationRoot;
    this.tvExtraInfo = tvExtraInfo;
    this.userAnsContentText = userAnsContentText;
    this.userAnsTv = userAnsTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means container-dependent layout attributes on the card's root are
   * not applied.
   */
  @NonNull
  public static BusItemCommonFreeDescriptionResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemCommonFreeDescriptionResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the card. A supplied parent still
    // decides the card's layout params.
    View root = inflater.inflate(R.layout.bus_item_common_free_description_result, parent, false);
    // addView is called on parent without a check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The card is bound after being attached, so a missing view raises the exception while the
    // card is already in the parent.
    return bind(root);
  }

  /**
   * Ids are checked from answerRv to userAnsTv. For example, if answerRv, audioBtn and content
   * exist but index does not, the search stops at index, the three found views are dropped, and
   * the message names index. rootView must be a MaterialCardView, otherwise the cast in the return
   * statement throws ClassCastException.
   */
  @NonNull
  public static BusItemCommonFreeDescriptionResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.answerRv;
      RecyclerView answerRv = ViewBindings.findChildViewById(rootView, id);
      if (answerRv == null) {
        break missingId;
      }

      id = R.id.audioBtn;
      ImageView audioBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.indexRoot;
      LinearLayout indexRoot = ViewBindings.findChildViewById(rootView, id);
      if (indexRoot == null) {
        break missingId;
      }

      id = R.id.pictureIv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.subtitleOriginTitleTv;
      TextView subtitleOriginTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOriginTitleTv == null) {
        break missingId;
      }

      id = R.id.subtitleOriginTv;
      TextView subtitleOriginTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOriginTv == null) {
        break missingId;
      }

      id = R.id.subtitleTranslationTv;
      TextView subtitleTranslationTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTranslationTv == null) {
        break missingId;
      }

      id = R.id.sufInnerAnswerMark;
      TextView sufInnerAnswerMark = ViewBindings.findChildViewById(rootView, id);
      if (sufInnerAnswerMark == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.translationRoot;
      View translationRoot = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot == null) {
        break missingId;
      }
      // The included translation root goes through its own binding's bind, which enforces that
      // layout's required children and may throw for them.
      BusLayoutCommonTranslationBinding translationRootBinding = BusLayoutCommonTranslationBinding.bind(translationRoot);

      id = R.id.tvExtraInfo;
      TextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraInfo == null) {
        break missingId;
      }

      id = R.id.userAnsContentText;
      TextView userAnsContentText = ViewBindings.findChildViewById(rootView, id);
      if (userAnsContentText == null) {
        break missingId;
      }

      id = R.id.userAnsTv;
      TextView userAnsTv = ViewBindings.findChildViewById(rootView, id);
      if (userAnsTv == null) {
        break missingId;
      }

      // Only reached when every lookup in the block succeeded, so no argument is null.
      return new BusItemCommonFreeDescriptionResultBinding((MaterialCardView) rootView, answerRv,
          audioBtn, content, index, indexRoot, pictureIv, subtitleOriginTitleTv, subtitleOriginTv,
          subtitleTranslationTv, sufInnerAnswerMark, topic, translationRootBinding, tvExtraInfo,
          userAnsContentText, userAnsTv);
    }
    // id still holds the failed lookup. getResourceName yields its package:type/entry name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
