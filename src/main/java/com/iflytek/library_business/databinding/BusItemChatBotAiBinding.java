/*
 * Binds the chat bot item layout: a ConstraintLayout root with a content TextView, a GifImageView,
 * a CircleImageView avatar and a name TextView. Both inflate overloads end in bind. bind finds the
 * four children by id in declaration order and throws NullPointerException naming the first one
 * missing, so every field of a built instance is non-null.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * AI对话：机器人信息
 */
public final class BusItemChatBotAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Must be a GifImageView from the pl.droidsonroids.gif library; bind's typed assignment throws
   * ClassCastException for any other class.
   */
  @NonNull
  public final GifImageView gifIv;

  /**
   * Must be a CircleImageView from the de.hdodenhof library for bind to succeed.
   */
  @NonNull
  public final CircleImageView personAvatarIv;

  @NonNull
  public final TextView personNameTv;

  /**
   * Private, so instances come only from bind, after all four lookups succeed.
   */
  private BusItemChatBotAiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
      @NonNull GifImageView gifIv, @NonNull CircleImageView personAvatarIv,
      @NonNull TextView personNameTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.gifIv = gifIv;
    this.personAvatarIv = personAvatarIv;
    this.personNameTv = personNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemChatBotAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemChatBotAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is left to addView, which needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.bus_item_chat_bot_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemChatBotAiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so after a break id holds the first child not found. If
    // contentTv and gifIv exist but personAvatarIv does not, the message names personAvatarIv.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.gifIv;
      GifImageView gifIv = ViewBindings.findChildViewById(rootView, id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.personAvatarIv;
      CircleImageView personAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (personAvatarIv == null) {
        break missingId;
      }

      id = R.id.personNameTv;
      TextView personNameTv = ViewBindings.findChildViewById(rootView, id);
      if (personNameTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new BusItemChatBotAiBinding((ConstraintLayout) rootView, contentTv, gifIv,
          personAvatarIv, personNameTv);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
