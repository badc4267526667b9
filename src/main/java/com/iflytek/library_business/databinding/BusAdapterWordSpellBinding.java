/*
 * Binds the bus_adapter_word_spell layout to its two RecyclerViews and one title TextView under a
 * RelativeLayout root. Either inflate method ends in bind. bind looks up the three ids in order
 * and either builds the instance or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

public final class BusAdapterWordSpellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView answerBlankRy;

  @NonNull
  public final TextView itemFbTitleTv;

  @NonNull
  public final RecyclerView questionBlankRy;

  /**
   * Private, so instances come only from bind once all three views have been found.
   */
  private BusAdapterWordSpellBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView answerBlankRy, @NonNull TextView itemFbTitleTv,
      @NonNull RecyclerView questionBlankRy) {
    this.rootView = rootView;
    this.answerBlankRy = answerBlankRy;
    this.itemFbTitleTv = itemFbTitleTv;
    this.questionBlankRy = questionBlankRy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusAdapterWordSpellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach fixed to false so the layout's own root reaches bind; the parent only
   * supplies layout params, and addView attaches the root when asked.
   */
  @NonNull
  public static BusAdapterWordSpellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_adapter_word_spell, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusAdapterWordSpellBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // If only question_blank_ry is missing, the first two lookups succeed, the block is left with
    // id at R.id.question_blank_ry, and the exception below names that id.
    missingId: {
      id = R.id.answer_blank_ry;
      RecyclerView answerBlankRy = ViewBindings.findChildViewById(rootView, id);
      if (answerBlankRy == null) {
        break missingId;
      }

      id = R.id.item_fb_title_tv;
      TextView itemFbTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemFbTitleTv == null) {
        break missingId;
      }

      id = R.id.question_blank_ry;
      RecyclerView questionBlankRy = ViewBindings.findChildViewById(rootView, id);
      if (questionBlankRy == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException.
      return new BusAdapterWordSpellBinding((RelativeLayout) rootView, answerBlankRy, itemFbTitleTv,
          questionBlankRy);
    }
    // The id is turned back into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
