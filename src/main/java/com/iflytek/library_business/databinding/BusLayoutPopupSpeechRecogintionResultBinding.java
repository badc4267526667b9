/*
 * Gives typed access to bus_layout_popup_speech_recogintion_result: a RelativeLayout root with a
 * LinearLayout llSr, a ScrollView scSr and a TextView tvContent. inflate creates the tree and
 * passes it to bind. bind looks up the three children by id and also exposes the root itself as
 * rlSr.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusLayoutPopupSpeechRecogintionResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSr;

  /**
   * This is the same object as rootView; bind fills it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlSr;

  @NonNull
  public final ScrollView scSr;

  @NonNull
  public final TextView tvContent;

  private BusLayoutPopupSpeechRecogintionResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSr, @NonNull RelativeLayout rlSr, @NonNull ScrollView scSr,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llSr = llSr;
    this.rlSr = rlSr;
    this.scSr = scSr;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusLayoutPopupSpeechRecogintionResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusLayoutPopupSpeechRecogintionResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the RelativeLayout as the returned root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_layout_popup_speech_recogintion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusLayoutPopupSpeechRecogintionResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_sr;
      LinearLayout llSr = ViewBindings.findChildViewById(rootView, id);
      if (llSr == null) {
        break missingId;
      }

      // No id is assigned for this step, so id still holds R.id.ll_sr. A root that is not a
      // RelativeLayout throws ClassCastException here rather than the missing-view error.
      RelativeLayout rlSr = (RelativeLayout) rootView;

      id = R.id.sc_sr;
      ScrollView scSr = ViewBindings.findChildViewById(rootView, id);
      if (scSr == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new BusLayoutPopupSpeechRecogintionResultBinding((RelativeLayout) rootView, llSr, rlSr,
          scSr, tvContent);
    }
    // id refers to ll_sr, sc_sr or tv_content, whichever lookup failed first, and its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
