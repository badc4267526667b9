/*
 * Binds main_activity_user_card_select_title, a ConstraintLayout root holding an AppCompatButton
 * and a RecyclerView, to public final fields. inflate parses the layout and hands the root to
 * bind. bind requires both children and throws, naming whichever ID fails first. The private
 * constructor receives them only when both are found.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

/**
 * 用户卡片选择称号界面
 */
public final class MainActivityUserCardSelectTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton saveBtn;

    /**
     * Only stored; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView titleRv;

    private MainActivityUserCardSelectTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton saveBtn, @NonNull RecyclerView titleRv) {
        this.rootView = rootView;
        this.saveBtn = saveBtn;
        this.titleRv = titleRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityUserCardSelectTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root has no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityUserCardSelectTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters here; attaching is left to addView below.
        View root = inflater.inflate(R.layout.main_activity_user_card_select_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityUserCardSelectTitleBinding bind(@NonNull View rootView) {
        int id;
        // saveBtn is searched before titleRv, so if both are absent only saveBtn appears in the
        // exception.
        missingId: {
            id = R.id.saveBtn;
            AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.titleRv;
            RecyclerView titleRv = ViewBindings.findChildViewById(rootView, id);
            if (titleRv == null) {
                break missingId;
            }

            // Both children are non-null here; the cast requires the layout root to be a
            // ConstraintLayout.
            return new MainActivityUserCardSelectTitleBinding((ConstraintLayout) rootView, saveBtn,
                    titleRv);
        }
        // Resource name of the missing ID, used so the exception message identifies the view
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
