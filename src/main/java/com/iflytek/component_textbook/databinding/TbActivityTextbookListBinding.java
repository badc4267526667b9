/*
 * Wraps the tb_activity_textbook_list layout: a FrameLayout root with a title TextView, a
 * catalogue RecyclerView and two plain View children, labelView and topDividerView. inflate builds
 * the tree and passes it to bind, which checks the four children by id in the order labelView,
 * textbookRv, textbookTitleTv, topDividerView. A binding comes back only when all four exist;
 * otherwise a NullPointerException names the first missing one.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_textbook.R;

/**
 * ViewBinding class for R.layout.tb_activity_textbook_list
 */
public final class TbActivityTextbookListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View labelView;

    /** 目录列表 */
    @NonNull
    public final RecyclerView textbookRv;

    /** 教材目录 */
    @NonNull
    public final TextView textbookTitleTv;

    @NonNull
    public final View topDividerView;

    private TbActivityTextbookListBinding(@NonNull FrameLayout rootView, @NonNull View labelView,
        @NonNull RecyclerView textbookRv, @NonNull TextView textbookTitleTv,
        @NonNull View topDividerView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.textbookRv = textbookRv;
        this.textbookTitleTv = textbookTitleTv;
        this.topDividerView = topDividerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TbActivityTextbookListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TbActivityTextbookListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, not parent, since attachToRoot is false; parent only shapes
        // the layout params, and the addView below performs the attach, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.tb_activity_textbook_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbActivityTextbookListBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id on the first absent view;
        // for example, if only textbookTitleTv is missing, labelView and textbookRv are found, id
        // becomes R.id.textbookTitleTv, and topDividerView is never looked up.
        missingId: {
            id = R.id.labelView;
            View labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.textbookRv;
            RecyclerView textbookRv = ViewBindings.findChildViewById(rootView, id);
            if (textbookRv == null) {
                break missingId;
            }

            id = R.id.textbookTitleTv;
            TextView textbookTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (textbookTitleTv == null) {
                break missingId;
            }

            id = R.id.topDividerView;
            View topDividerView = ViewBindings.findChildViewById(rootView, id);
            if (topDividerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new TbActivityTextbookListBinding((FrameLayout) rootView, labelView, textbookRv,
                    textbookTitleTv, topDividerView);
        }
        // Converts the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
