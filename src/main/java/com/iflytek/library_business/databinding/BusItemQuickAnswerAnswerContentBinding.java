/*
 * Gives direct, typed references to the views of the bus_item_quick_answer_answer_content layout,
 * so callers do not repeat lookups. Both inflate overloads create the view tree and hand its root
 * to bind. bind finds each required child by ID, wraps the included translation view in its own
 * binding, and only then calls the private constructor. A missing view ends in an exception
 * instead of a partly filled object.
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
import com.iflytek.library_business.widget.CommonResultSpeaker;

public final class BusItemQuickAnswerAnswerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonResultSpeaker busResultSpeaker;

  @NonNull
  public final TextView sampleanswerText;

  @NonNull
  public final TextView sampleanswerTrans;

  /**
   * Nested binding for the included translation layout; its inner views are reached through this
   * object.
   */
  @NonNull
  public final BusLayoutCommonTranslationBinding translationRoot2;

  /**
   * Private, so bind is the only way to build an instance; since bind passes a found view for
   * every argument, no field is ever null.
   */
  private BusItemQuickAnswerAnswerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonResultSpeaker busResultSpeaker, @NonNull TextView sampleanswerText,
      @NonNull TextView sampleanswerTrans,
      @NonNull BusLayoutCommonTranslationBinding translationRoot2) {
    this.rootView = rootView;
    this.busResultSpeaker = busResultSpeaker;
    this.sampleanswerText = sampleanswerText;
    this.sampleanswerTrans = sampleanswerTrans;
    this.translationRoot2 = translationRoot2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusItemQuickAnswerAnswerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusItemQuickAnswerAnswerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is wanted: attachToRoot true would make inflate return
    // the parent, whereas bind needs the layout's own root.
    View root = inflater.inflate(R.layout.bus_item_quick_answer_answer_content, parent, false);
    if (attachToParent) {
      // A parent is required whenever attachToParent is true; with a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusItemQuickAnswerAnswerContentBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break the error names exactly that view;
    // lookups run in field order and only the first miss is reported.
    int id;
    missingId: {
      id = R.id.busResultSpeaker;
      CommonResultSpeaker busResultSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (busResultSpeaker == null) {
        break missingId;
      }

      id = R.id.sampleanswerText;
      TextView sampleanswerText = ViewBindings.findChildViewById(rootView, id);
      if (sampleanswerText == null) {
        break missingId;
      }

      id = R.id.sampleanswerTrans;
      TextView sampleanswerTrans = ViewBindings.findChildViewById(rootView, id);
      if (sampleanswerTrans == null) {
        break missingId;
      }

      id = R.id.translationRoot2;
      View translationRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (translationRoot2 == null) {
        break missingId;
      }
      // Binding the included view checks that layout's own children and can throw from there.
      BusLayoutCommonTranslationBinding binding_translationRoot2 = BusLayoutCommonTranslationBinding.bind(translationRoot2);

      return new BusItemQuickAnswerAnswerContentBinding((ConstraintLayout) rootView, busResultSpeaker,
          sampleanswerText, sampleanswerTrans, binding_translationRoot2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
