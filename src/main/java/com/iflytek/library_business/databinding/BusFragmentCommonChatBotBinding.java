/*
 * Wraps the bus_fragment_common_chat_bot layout in an object with typed references to its
 * ConstraintLayout root and four required child views. The inflate methods create the view tree
 * and pass its root to bind. bind finds each child by id and builds the immutable binding only
 * when all of them are present. If any lookup fails, bind throws NullPointerException naming the
 * first missing id in lookup order.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;

public final class BusFragmentCommonChatBotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomCountTv;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final RecyclerView busDCRv;

  @NonNull
  public final StatusSingleButton singleStateBtn;

  private BusFragmentCommonChatBotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomCountTv, @NonNull ConstraintLayout bottomRoot,
      @NonNull RecyclerView busDCRv, @NonNull StatusSingleButton singleStateBtn) {
    this.rootView = rootView;
    this.bottomCountTv = bottomCountTv;
    this.bottomRoot = bottomRoot;
    this.busDCRv = busDCRv;
    this.singleStateBtn = singleStateBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentCommonChatBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentCommonChatBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, because inflating with true would return parent
    // instead of the layout root. Passing parent still supplies layout params. The root is then
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_fragment_common_chat_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentCommonChatBotBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break out of this block leaves it holding the id
    // that was not found.
    missingId: {
      id = R.id.bottomCountTv;
      TextView bottomCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomCountTv == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.busDCRv;
      RecyclerView busDCRv = ViewBindings.findChildViewById(rootView, id);
      if (busDCRv == null) {
        break missingId;
      }

      id = R.id.singleStateBtn;
      StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      return new BusFragmentCommonChatBotBinding((ConstraintLayout) rootView, bottomCountTv,
          bottomRoot, busDCRv, singleStateBtn);
    }
    // getResourceName gives the readable package:type/entry name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
