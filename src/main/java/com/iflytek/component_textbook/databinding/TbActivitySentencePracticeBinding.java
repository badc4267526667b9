/*
 * Wraps the tb_activity_sentence_practice layout, exposing its ConstraintLayout root and one
 * FrameLayout child, tbSentencePracticeContainer. inflate creates the tree and passes it to bind,
 * which finds the child by id and either returns a filled binding or throws a NullPointerException
 * naming the missing id.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

/**
 * ViewBinding class for R.layout.tb_activity_sentence_practice
 */
public final class TbActivitySentencePracticeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout tbSentencePracticeContainer;

    private TbActivitySentencePracticeBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout tbSentencePracticeContainer) {
        this.rootView = rootView;
        this.tbSentencePracticeContainer = tbSentencePracticeContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TbActivitySentencePracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TbActivitySentencePracticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself and uses parent only
        // for layout params; addView below attaches it on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.tb_activity_sentence_practice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbActivitySentencePracticeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so that breaking out of this block leaves it naming the
        // missing child for the error below.
        missingId: {
            id = R.id.tbSentencePracticeContainer;
            FrameLayout tbSentencePracticeContainer = ViewBindings.findChildViewById(rootView, id);
            if (tbSentencePracticeContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new TbActivitySentencePracticeBinding((ConstraintLayout) rootView,
                    tbSentencePracticeContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
