/*
 * Binds the views of the bus_adapter_sequence_sentence layout to typed fields, so callers reach
 * its two RecyclerViews, five text views, linear layout and auto-fit scroll view without looking
 * each one up. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated root straight to bind. bind resolves all nine
 * child ids in a fixed order and builds the instance only when every one is found. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonAutoFitScrollView;

public final class BusAdapterSequenceSentenceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView answerBlankRy;

  @NonNull
  public final CommonAutoFitScrollView itemFbAnswerAsv;

  @NonNull
  public final TextView itemFbAnswerContentTv;

  @NonNull
  public final LinearLayout itemFbAnswerLl;

  @NonNull
  public final TextView itemFbAnswerTitleTv;

  @NonNull
  public final TextView itemFbTitleTv;

  @NonNull
  public final TextView itemNumTv;

  @NonNull
  public final RecyclerView questionBlankRy;

  @NonNull
  public final TextView translatorTv;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling here.
   */
  private BusAdapterSequenceSentenceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView answerBlankRy, @NonNull CommonAutoFitScrollView itemFbAnswerAsv,
      @NonNull TextView itemFbAnswerContentTv, @NonNull LinearLayout itemFbAnswerLl,
      @NonNull TextView itemFbAnswerTitleTv, @NonNull TextView itemFbTitleTv,
      @NonNull TextView itemNumTv, @NonNull RecyclerView questionBlankRy,
      @NonNull TextView translatorTv) {
    this.rootView = rootView;
    this.answerBlankRy = answerBlankRy;
    this.itemFbAnswerAsv = itemFbAnswerAsv;
    this.itemFbAnswerContentTv = itemFbAnswerContentTv;
    this.itemFbAnswerLl = itemFbAnswerLl;
    this.itemFbAnswerTitleTv = itemFbAnswerTitleTv;
    this.itemFbTitleTv = itemFbTitleTv;
    this.itemNumTv = itemNumTv;
    this.questionBlankRy = questionBlankRy;
    this.translatorTv = translatorTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container, so the root gets no layout params from a parent and is
   * attached nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BusAdapterSequenceSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params suit that container, while
   * attach is always false; attaching is done afterwards by addView, so bind gets the layout's own
   * root rather than the parent.
   */
  @NonNull
  public static BusAdapterSequenceSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_adapter_sequence_sentence, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAdapterSequenceSentenceBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the throw below with id still holding the id that failed.
    missingId: {
      id = R.id.answer_blank_ry;
      RecyclerView answerBlankRy = ViewBindings.findChildViewById(rootView, id);
      if (answerBlankRy == null) {
        break missingId;
      }

      // For example, if answer_blank_ry is found but item_fb_answer_asv is not, id stays at
      // R.id.item_fb_answer_asv, the exception names that id, and the later ids are never looked
      // up.
      id = R.id.item_fb_answer_asv;
      CommonAutoFitScrollView itemFbAnswerAsv = ViewBindings.findChildViewById(rootView, id);
      if (itemFbAnswerAsv == null) {
        break missingId;
      }

      id = R.id.item_fb_answer_content_tv;
      TextView itemFbAnswerContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFbAnswerContentTv == null) {
        break missingId;
      }

      id = R.id.item_fb_answer_ll;
      LinearLayout itemFbAnswerLl = ViewBindings.findChildViewById(rootView, id);
      if (itemFbAnswerLl == null) {
        break missingId;
      }

      id = R.id.item_fb_answer_title_tv;
      TextView itemFbAnswerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFbAnswerTitleTv == null) {
        break missingId;
      }

      id = R.id.item_fb_title_tv;
      TextView itemFbTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFbTitleTv == null) {
        break missingId;
      }

      id = R.id.item_num_tv;
      TextView itemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumTv == null) {
        break missingId;
      }

      id = R.id.question_blank_ry;
      RecyclerView questionBlankRy = ViewBindings.findChildViewById(rootView, id);
      if (questionBlankRy == null) {
        break missingId;
      }

      id = R.id.translatorTv;
      TextView translatorTv = ViewBindings.findChildViewById(rootView, id);
      if (translatorTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; a root of any other type
      // fails here with ClassCastException.
      return new BusAdapterSequenceSentenceBinding((RelativeLayout) rootView, answerBlankRy,
          itemFbAnswerAsv, itemFbAnswerContentTv, itemFbAnswerLl, itemFbAnswerTitleTv,
          itemFbTitleTv, itemNumTv, questionBlankRy, translatorTv);
    }
    // Turns the numeric id back into its resource name, so the message shows the package, type and
    // entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
