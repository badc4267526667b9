/*
 * Binds the main_activity_user_card_info layout, rooted in a ScrollView, to two TextViews and a
 * LinearLayout. inflate hands the parsed root to bind. bind checks each child ID in turn and
 * throws, naming the first one missing; otherwise it builds the binding through the private
 * constructor.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_main.R;

/**
 * 用户卡片详情
 */
public final class MainActivityUserCardInfoBinding implements ViewBinding {
    /**
     * ScrollView root; bind casts to it, so a layout with another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView cardIdTv;

    /**
     * Held as the container only; this class exposes none of its children.
     */
    @NonNull
    public final LinearLayout classRootLl;

    @NonNull
    public final TextView expireTimeTv;

    private MainActivityUserCardInfoBinding(@NonNull ScrollView rootView,
            @NonNull TextView cardIdTv, @NonNull LinearLayout classRootLl,
            @NonNull TextView expireTimeTv) {
        this.rootView = rootView;
        this.cardIdTv = cardIdTv;
        this.classRootLl = classRootLl;
        this.expireTimeTv = expireTimeTv;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityUserCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityUserCardInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false during inflation; the root is attached by addView below only when
        // requested, and only to a non-null parent.
        View root = inflater.inflate(R.layout.main_activity_user_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityUserCardInfoBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first child not found. For example, with card_id_tv present and
        // class_root_ll absent, id is R.id.class_root_ll on exit, and expire_time_tv is never
        // searched.
        missingId: {
            // Layout IDs use underscores (card_id_tv) while fields use camel case (cardIdTv);
            // renaming an ID in the XML means changing the R.id reference here.
            id = R.id.card_id_tv;
            TextView cardIdTv = ViewBindings.findChildViewById(rootView, id);
            if (cardIdTv == null) {
                break missingId;
            }

            id = R.id.class_root_ll;
            LinearLayout classRootLl = ViewBindings.findChildViewById(rootView, id);
            if (classRootLl == null) {
                break missingId;
            }

            id = R.id.expire_time_tv;
            TextView expireTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (expireTimeTv == null) {
                break missingId;
            }

            // Every field is non-null at this point; the cast requires a ScrollView root.
            return new MainActivityUserCardInfoBinding((ScrollView) rootView, cardIdTv, classRootLl,
                    expireTimeTv);
        }
        // Turns the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
