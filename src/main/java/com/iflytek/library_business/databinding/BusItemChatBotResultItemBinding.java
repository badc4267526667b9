/*
 * Gives typed access to the eight views of the bus_item_chat_bot_result_item layout, whose root is
 * a MaterialCardView holding question-side views (index, speaker, content, audio icon) and
 * answer-side views (speaker, content, audio and record icons). Both inflate overloads funnel into
 * bind, which looks up each child by id in a fixed order and stores the results in public final
 * fields, so a binding that gets built holds all eight views. A layout lacking any of them fails
 * in bind with a NullPointerException naming the first absent id.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.iflytek.library_business.R;

public final class BusItemChatBotResultItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView busAnswerAudioIv;

  @NonNull
  public final TextView busAnswerContentTv;

  @NonNull
  public final ImageView busAnswerRecordIv;

  @NonNull
  public final TextView busAnswerSpeakerTv;

  @NonNull
  public final ImageView busQuestionAudioIv;

  @NonNull
  public final TextView busQuestionContentTv;

  @NonNull
  public final TextView busQuestionIndexTv;

  @NonNull
  public final TextView busQuestionSpeakerTv;

  /**
   * Private so instances only come from bind, which has already checked every argument for null.
   */
  private BusItemChatBotResultItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView busAnswerAudioIv, @NonNull TextView busAnswerContentTv,
      @NonNull ImageView busAnswerRecordIv, @NonNull TextView busAnswerSpeakerTv,
      @NonNull ImageView busQuestionAudioIv, @NonNull TextView busQuestionContentTv,
      @NonNull TextView busQuestionIndexTv, @NonNull TextView busQuestionSpeakerTv) {
    this.rootView = rootView;
    this.busAnswerAudioIv = busAnswerAudioIv;
    this.busAnswerContentTv = busAnswerContentTv;
    this.busAnswerRecordIv = busAnswerRecordIv;
    this.busAnswerSpeakerTv = busAnswerSpeakerTv;
    this.busQuestionAudioIv = busQuestionAudioIv;
    this.busQuestionContentTv = busQuestionContentTv;
    this.busQuestionIndexTv = busQuestionIndexTv;
    this.busQuestionSpeakerTv = busQuestionSpeakerTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemChatBotResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the card, so its layout_
    // attributes do not take effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemChatBotResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the card is added by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_item_chat_bot_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemChatBotResultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is not found.
    int id;
    missingId: {
      id = R.id.busAnswerAudioIv;
      ImageView busAnswerAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (busAnswerAudioIv == null) {
        break missingId;
      }

      id = R.id.busAnswerContentTv;
      TextView busAnswerContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busAnswerContentTv == null) {
        break missingId;
      }

      id = R.id.busAnswerRecordIv;
      ImageView busAnswerRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (busAnswerRecordIv == null) {
        break missingId;
      }

      id = R.id.busAnswerSpeakerTv;
      TextView busAnswerSpeakerTv = ViewBindings.findChildViewById(rootView, id);
      if (busAnswerSpeakerTv == null) {
        break missingId;
      }

      id = R.id.busQuestionAudioIv;
      ImageView busQuestionAudioIv = ViewBindings.findChildViewById(rootView, id);
      if (busQuestionAudioIv == null) {
        break missingId;
      }

      id = R.id.busQuestionContentTv;
      TextView busQuestionContentTv = ViewBindings.findChildViewById(rootView, id);
      if (busQuestionContentTv == null) {
        break missingId;
      }

      id = R.id.busQuestionIndexTv;
      TextView busQuestionIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (busQuestionIndexTv == null) {
        break missingId;
      }

      id = R.id.busQuestionSpeakerTv;
      TextView busQuestionSpeakerTv = ViewBindings.findChildViewById(rootView, id);
      if (busQuestionSpeakerTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast to MaterialCardView throws
      // ClassCastException if the layout's root is another type.
      return new BusItemChatBotResultItemBinding((MaterialCardView) rootView, busAnswerAudioIv,
          busAnswerContentTv, busAnswerRecordIv, busAnswerSpeakerTv, busQuestionAudioIv,
          busQuestionContentTv, busQuestionIndexTv, busQuestionSpeakerTv);
    }
    // Example: if busAnswerAudioIv, busAnswerContentTv and busAnswerRecordIv are found but
    // busAnswerSpeakerTv is not, id still holds R.id.busAnswerSpeakerTv here, its full resource
    // name goes into the message, and the four question views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
