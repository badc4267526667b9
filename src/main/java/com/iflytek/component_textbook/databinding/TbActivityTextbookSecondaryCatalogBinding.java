/*
 * Wraps the tb_activity_textbook_secondary_catalog layout, whose root is itself a RecyclerView.
 * bind looks up no children: it casts the root once for the private root field and once for the
 * public secondaryRv field, so getRoot and secondaryRv always return the same list.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_textbook.R;

/**
 * ViewBinding class for R.layout.tb_activity_textbook_secondary_catalog
 */
public final class TbActivityTextbookSecondaryCatalogBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView secondaryRv;

    private TbActivityTextbookSecondaryCatalogBinding(@NonNull RecyclerView rootView,
        @NonNull RecyclerView secondaryRv) {
        this.rootView = rootView;
        this.secondaryRv = secondaryRv;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static TbActivityTextbookSecondaryCatalogBinding inflate(@NonNull
        LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TbActivityTextbookSecondaryCatalogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the RecyclerView root rather than parent,
        // which only supplies layout params; addView below attaches it on request and throws on a
        // null parent.
        View root = inflater.inflate(R.layout.tb_activity_textbook_secondary_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbActivityTextbookSecondaryCatalogBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is also the list
        RecyclerView id = (RecyclerView) rootView;

        // Throws ClassCastException if the view passed to bind is not a RecyclerView.
        return new TbActivityTextbookSecondaryCatalogBinding((RecyclerView) rootView, id);
    }
}
