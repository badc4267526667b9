/*
 * Wraps the tb_activity_grammar layout, which exposes no child views, so the binding holds only
 * its root ConstraintLayout. inflate builds the view tree and passes it to bind, which only
 * null-checks and casts it.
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
 * ViewBinding class for R.layout.tb_activity_grammar
 */
public final class TbActivityGrammarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private TbActivityGrammarBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TbActivityGrammarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TbActivityGrammarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the new root itself because attachToRoot is false; parent only
        // supplies layout params, and the explicit addView below attaches it, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.tb_activity_grammar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbActivityGrammarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        return new TbActivityGrammarBinding((ConstraintLayout) rootView);
    }
}
