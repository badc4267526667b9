/*
 * Binds the main_activity_teacher_msg_detail layout, rooted in a NestedScrollView, to typed fields
 * for four TextViews, an AppCompatTextView, a ConstraintLayout and a RecyclerView. Both inflate
 * overloads end in bind. bind finds each required child under the root in a fixed order and
 * throws, naming the first missing ID. The private constructor runs only when all seven are found;
 * callers then read the fields directly and place getRoot on screen.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

/**
 * 老师消息详情
 */
public final class MainActivityTeacherMsgDetailBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView rather than ConstraintLayout; bind casts the root to this type, so
     * the layout's top element must be one.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView closeTimeTv;

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final ConstraintLayout headerRoot;

    @NonNull
    public final TextView publishTimeTv;

    /**
     * A RecyclerView held inside a scroll view; this class only stores it and sets no adapter or
     * layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView sendSourceTv;

    @NonNull
    public final TextView title;

    /**
     * Private: instances exist only after bind has verified that all seven children are present.
     */
    private MainActivityTeacherMsgDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView closeTimeTv, @NonNull AppCompatTextView content,
            @NonNull ConstraintLayout headerRoot, @NonNull TextView publishTimeTv,
            @NonNull RecyclerView recyclerView, @NonNull TextView sendSourceTv,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.closeTimeTv = closeTimeTv;
        this.content = content;
        this.headerRoot = headerRoot;
        this.publishTimeTv = publishTimeTv;
        this.recyclerView = recyclerView;
        this.sendSourceTv = sendSourceTv;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityTeacherMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent with no attaching, so the root keeps no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityTeacherMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; the explicit addView below is the only place the root joins
        // the parent.
        View root = inflater.inflate(R.layout.main_activity_teacher_msg_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityTeacherMsgDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. For example, if closeTimeTv and
        // content are found but headerRoot is not, id is R.id.headerRoot when the block is left.
        missingId: {
            id = R.id.closeTimeTv;
            TextView closeTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (closeTimeTv == null) {
                break missingId;
            }

            id = R.id.content;
            // The generic result is cast to the declared type at this assignment, so a view with
            // this ID but a different class throws ClassCastException here instead of taking the
            // missing-ID path.
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.headerRoot;
            ConstraintLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
            if (headerRoot == null) {
                break missingId;
            }

            id = R.id.publishTimeTv;
            TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (publishTimeTv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sendSourceTv;
            TextView sendSourceTv = ViewBindings.findChildViewById(rootView, id);
            if (sendSourceTv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView; another root type throws ClassCastException.
            return new MainActivityTeacherMsgDetailBinding((NestedScrollView) rootView, closeTimeTv,
                    content, headerRoot, publishTimeTv, recyclerView, sendSourceTv, title);
        }
        // Resource name of the failing ID, attached to the exception message so the missing view
        // can be located in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
