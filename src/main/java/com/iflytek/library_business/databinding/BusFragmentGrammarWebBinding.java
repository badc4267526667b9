/*
 * Binds a layout whose root is a NestedScrollView and exposes two children: a RecyclerView and
 * this library's CommonWebView. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds both children by id and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding never holds a null field.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonWebView;

public final class BusFragmentGrammarWebBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView grammarGalleryRv;

  @NonNull
  public final CommonWebView grammarIntroduceWv;

  private BusFragmentGrammarWebBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView grammarGalleryRv, @NonNull CommonWebView grammarIntroduceWv) {
    this.rootView = rootView;
    this.grammarGalleryRv = grammarGalleryRv;
    this.grammarIntroduceWv = grammarIntroduceWv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BusFragmentGrammarWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusFragmentGrammarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bus_fragment_grammar_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusFragmentGrammarWebBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // grammarGalleryRv is checked first, so if both children are absent the error names
      // grammarGalleryRv and the web view is never looked up.
      id = R.id.grammarGalleryRv;
      RecyclerView grammarGalleryRv = ViewBindings.findChildViewById(rootView, id);
      if (grammarGalleryRv == null) {
        break missingId;
      }

      id = R.id.grammarIntroduceWv;
      CommonWebView grammarIntroduceWv = ViewBindings.findChildViewById(rootView, id);
      if (grammarIntroduceWv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a NestedScrollView.
      return new BusFragmentGrammarWebBinding((NestedScrollView) rootView, grammarGalleryRv,
          grammarIntroduceWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
