/*
 * Binds the bus_fragment_dictation_question layout: a NestedScrollView root holding a description
 * TextView, an ImageView and a FillingBlankWidgetV2. Both inflate overloads end in bind. bind
 * finds each child by id in a fixed order, then either returns a binding with all three set or
 * throws naming the first id it could not find.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankWidgetV2;
import com.iflytek.library_business.R;

public final class BusFragmentDictationQuestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView busLFDescription;

  @NonNull
  public final ImageView busLFPicIv;

  @NonNull
  public final FillingBlankWidgetV2 fillingBlankFb;

  private BusFragmentDictationQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView busLFDescription, @NonNull ImageView busLFPicIv,
      @NonNull FillingBlankWidgetV2 fillingBlankFb) {
    this.rootView = rootView;
    this.busLFDescription = busLFDescription;
    this.busLFPicIv = busLFPicIv;
    this.fillingBlankFb = fillingBlankFb;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentDictationQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentDictationQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, and that root is what bind must receive; parent only supplies layout params here. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bus_fragment_dictation_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentDictationQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break skips to the throw with id still set to the lookup that failed: if
    // busLFDescription is found but busLFPicIv is not, id is R.id.busLFPicIv there.
    missingId: {
      id = R.id.busLFDescription;
      TextView busLFDescription = ViewBindings.findChildViewById(rootView, id);
      if (busLFDescription == null) {
        break missingId;
      }

      id = R.id.busLFPicIv;
      ImageView busLFPicIv = ViewBindings.findChildViewById(rootView, id);
      if (busLFPicIv == null) {
        break missingId;
      }

      id = R.id.fillingBlankFb;
      FillingBlankWidgetV2 fillingBlankFb = ViewBindings.findChildViewById(rootView, id);
      if (fillingBlankFb == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a NestedScrollView.
      return new BusFragmentDictationQuestionBinding((NestedScrollView) rootView, busLFDescription,
          busLFPicIv, fillingBlankFb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
