/*
 * Binds su_item_word_category, whose whole layout is a single TextView, so no child lookup is
 * needed. bind casts the given view and uses it both as the root and as tabTv.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_skillup.R;

/**
 * View binding for the su_item_word_category layout.
 */
public final class SuItemWordCategoryBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView, so getRoot and this field return one view.
     */
    @NonNull
    public final TextView tabTv;

    private SuItemWordCategoryBinding(@NonNull TextView rootView, @NonNull TextView tabTv) {
        this.rootView = rootView;
        this.tabTv = tabTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SuItemWordCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuItemWordCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.su_item_word_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuItemWordCategoryBinding bind(@NonNull View rootView) {
        // This check is needed because no findChildViewById call is made, so nothing else would
        // reject a null view before the cast. The message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView tabTv = (TextView) rootView;
        return new SuItemWordCategoryBinding((TextView) rootView, tabTv);
    }
}
