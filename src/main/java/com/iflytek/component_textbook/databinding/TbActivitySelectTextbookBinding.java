/*
 * Wraps the tb_activity_select_textbook layout: a ConstraintLayout root holding a book list
 * RecyclerView and a bottom bar with tips text and cancel and OK buttons. inflate builds the tree
 * and hands it to bind, which looks up all five children by id in a fixed order and builds the
 * binding only when every one is present. A missing child aborts binding with a
 * NullPointerException that names the first id not found, so no partly filled instance is
 * returned.
 */
package com.iflytek.component_textbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.component_textbook.R;

/**
 * ViewBinding class for R.layout.tb_activity_select_textbook
 */
public final class TbActivitySelectTextbookBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** 教材选择RV */
    @NonNull
    public final RecyclerView selectBookRv;

    /** 底部Root */
    @NonNull
    public final ConstraintLayout selectBottomRoot;

    /** 取消 */
    @NonNull
    public final MaterialButton selectTbCancel;

    /** 确定 */
    @NonNull
    public final MaterialButton selectTbOk;

    /** 底部提示 */
    @NonNull
    public final TextView selectTbTips;

    private TbActivitySelectTextbookBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView selectBookRv, @NonNull ConstraintLayout selectBottomRoot,
        @NonNull MaterialButton selectTbCancel, @NonNull MaterialButton selectTbOk,
        @NonNull TextView selectTbTips) {
        this.rootView = rootView;
        this.selectBookRv = selectBookRv;
        this.selectBottomRoot = selectBottomRoot;
        this.selectTbCancel = selectTbCancel;
        this.selectTbOk = selectTbOk;
        this.selectTbTips = selectTbTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TbActivitySelectTextbookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TbActivitySelectTextbookBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root, not parent; parent is used
        // only for layout params, and attaching is done by addView below, which throws if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.tb_activity_select_textbook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TbActivitySelectTextbookBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched; each step sets it before the lookup so that,
        // after a break, it names the view that was missing.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error at
        // the end. For example, if selectBottomRoot and selectTbOk are both absent, the search
        // stops at selectBottomRoot, id keeps that value, and the message names it, not
        // selectTbOk.
        missingId: {
            id = R.id.selectBookRv;
            RecyclerView selectBookRv = ViewBindings.findChildViewById(rootView, id);
            if (selectBookRv == null) {
                break missingId;
            }

            id = R.id.selectBottomRoot;
            ConstraintLayout selectBottomRoot = ViewBindings.findChildViewById(rootView, id);
            if (selectBottomRoot == null) {
                break missingId;
            }

            id = R.id.selectTbCancel;
            MaterialButton selectTbCancel = ViewBindings.findChildViewById(rootView, id);
            if (selectTbCancel == null) {
                break missingId;
            }

            id = R.id.selectTbOk;
            MaterialButton selectTbOk = ViewBindings.findChildViewById(rootView, id);
            if (selectTbOk == null) {
                break missingId;
            }

            id = R.id.selectTbTips;
            TextView selectTbTips = ViewBindings.findChildViewById(rootView, id);
            if (selectTbTips == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new TbActivitySelectTextbookBinding((ConstraintLayout) rootView, selectBookRv,
                    selectBottomRoot, selectTbCancel, selectTbOk, selectTbTips);
        }
        // getResourceName turns the numeric id into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
