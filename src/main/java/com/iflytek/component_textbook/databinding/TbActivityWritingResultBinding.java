/*
 * Wraps the tb_activity_writing_result layout, which exposes no child views, so only its
 * ConstraintLayout root is kept. Both inflate overloads route through bind, which null-checks and
 * casts the root.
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
 * ViewBinding class for R.layout.tb_activity_writing_result
 */
public final class TbActivityWritingResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private TbActivityWritingResultBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TbActivityWritingResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TbActivityWritingResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the root itself because attachToRoot is false, with parent used
        // only for layout params; the addView below attaches it when asked and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.tb_activity_writing_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbActivityWritingResultBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type makes this cast throw ClassCastException.
        return new TbActivityWritingResultBinding((ConstraintLayout) rootView);
    }
}
