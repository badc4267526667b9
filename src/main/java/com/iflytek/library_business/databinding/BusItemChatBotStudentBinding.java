/*
 * Binds the bus_item_chat_bot_student layout, a ConstraintLayout row with an avatar in a
 * CircleImageView, a name text and a content text. inflate always inflates detached, optionally
 * adds the row to parent and hands it to bind, which finds contentTv, personAvatarIv and
 * personNameTv in that order and builds the binding only if all three exist.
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

public final class BusItemChatBotStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final CircleImageView personAvatarIv;

  @NonNull
  public final TextView personNameTv;

  private BusItemChatBotStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull CircleImageView personAvatarIv,
      @NonNull TextView personNameTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.personAvatarIv = personAvatarIv;
    this.personNameTv = personNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemChatBotStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemChatBotStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the row is added to it only after
    // inflation.
    View root = inflater.inflate(R.layout.bus_item_chat_bot_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemChatBotStudentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is not found.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.personAvatarIv;
      // The lookup result is typed as CircleImageView, so the view with this id must be one, or
      // the assignment fails with a ClassCastException.
      CircleImageView personAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (personAvatarIv == null) {
        break missingId;
      }

      id = R.id.personNameTv;
      TextView personNameTv = ViewBindings.findChildViewById(rootView, id);
      if (personNameTv == null) {
        break missingId;
      }

      return new BusItemChatBotStudentBinding((ConstraintLayout) rootView, contentTv,
          personAvatarIv, personNameTv);
    }
    // Example: if contentTv exists but personAvatarIv does not, id is R.id.personAvatarIv here,
    // and personNameTv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
