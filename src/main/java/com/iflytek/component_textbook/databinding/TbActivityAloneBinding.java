/*
 * Wraps the tb_activity_alone layout, whose root ConstraintLayout is exposed twice: as the private
 * root returned by getRoot and as the public tbContainer field. Both inflate overloads end in
 * bind, which looks up no children but casts the given view, so both fields always refer to the
 * same object.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iflytek.component_textbook.R;

/**
 * ViewBinding class for R.layout.tb_activity_alone
 */
public final class TbActivityAloneBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout tbContainer;

    private TbActivityAloneBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout tbContainer) {
        this.rootView = rootView;
        this.tbContainer = tbContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TbActivityAloneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TbActivityAloneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than parent, which only supplies layout params; the view is attached by hand below, and
        // passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.tb_activity_alone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbActivityAloneBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is also the container
        ConstraintLayout id = (ConstraintLayout) rootView;

        // Throws ClassCastException if the view passed in is not a ConstraintLayout.
        return new TbActivityAloneBinding((ConstraintLayout) rootView, id);
    }
}
