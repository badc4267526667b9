/*
 * Binds the word sentence item layout, whose ConstraintLayout root must contain one RecyclerView
 * with id busWSItemRv. The inflate overloads end in bind, which fails instead of returning a
 * binding if that RecyclerView is absent.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;

/**
 * 单词组句item
 */
public final class BusFragmentWordSentenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; it is non-null in every instance because bind throws otherwise.
   */
  @NonNull
  public final RecyclerView busWSItemRv;

  private BusFragmentWordSentenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView busWSItemRv) {
    this.rootView = rootView;
    this.busWSItemRv = busWSItemRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentWordSentenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentWordSentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bus_fragment_word_sentence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentWordSentenceItemBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so whenever the throw below runs, id is R.id.busWSItemRv.
    missingId: {
      id = R.id.busWSItemRv;
      RecyclerView busWSItemRv = ViewBindings.findChildViewById(rootView, id);
      if (busWSItemRv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new BusFragmentWordSentenceItemBinding((ConstraintLayout) rootView, busWSItemRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
