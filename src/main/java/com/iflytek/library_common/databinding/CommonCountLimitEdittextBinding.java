package com.iflytek.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.library_common.R;

/**
 * View binding whose root view is the view group passed as {@code parent} to {@code inflate};
 * the layout's children are inflated directly into that parent.
 */
public final class CommonCountLimitEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText editText;

  private CommonCountLimitEdittextBinding(@NonNull View rootView, @NonNull TextView countText,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.countText = countText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCountLimitEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the inflated children and also serves as the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the parent, so no separate addView
    // is needed.
    inflater.inflate(R.layout.common_count_limit_edittext, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonCountLimitEdittextBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View holding both children can be bound,
      // including a parent that has other children too.
      return new CommonCountLimitEdittextBinding(rootView, countText, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
