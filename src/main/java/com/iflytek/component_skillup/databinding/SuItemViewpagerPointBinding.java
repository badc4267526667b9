/*
 * Binds su_item_viewpager_point, a FrameLayout root holding a ViewPager, a fl_point FrameLayout, a
 * ll_point LinearLayout and a v_move_point view. inflate creates the tree, and bind resolves the
 * four children by their snake_case layout IDs, mapping them to camelCase fields. The first
 * missing ID aborts with a NullPointerException that names it.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.component_skillup.R;

/**
 * View binding for the su_item_viewpager_point layout.
 */
public final class SuItemViewpagerPointBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flPoint;

    @NonNull
    public final LinearLayout llPoint;

    /**
     * Typed as a plain View, so bind accepts any view class under v_move_point.
     */
    @NonNull
    public final View vMovePoint;

    @NonNull
    public final ViewPager vpContent;

    private SuItemViewpagerPointBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flPoint, @NonNull LinearLayout llPoint, @NonNull View vMovePoint,
            @NonNull ViewPager vpContent) {
        this.rootView = rootView;
        this.flPoint = flPoint;
        this.llPoint = llPoint;
        this.vMovePoint = vMovePoint;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuItemViewpagerPointBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout params unresolved until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuItemViewpagerPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. A true attachToParent then adds it and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.su_item_viewpager_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuItemViewpagerPointBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, and id records it. For example, if ll_point is missing,
        // fl_point is found first, and the message names ll_point while the last two IDs are never
        // searched.
        missingId: {
            id = R.id.fl_point;
            FrameLayout flPoint = ViewBindings.findChildViewById(rootView, id);
            if (flPoint == null) {
                break missingId;
            }

            id = R.id.ll_point;
            LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
            if (llPoint == null) {
                break missingId;
            }

            id = R.id.v_move_point;
            View vMovePoint = ViewBindings.findChildViewById(rootView, id);
            if (vMovePoint == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a FrameLayout, matching the getRoot
            // return type.
            return new SuItemViewpagerPointBinding((FrameLayout) rootView, flPoint, llPoint,
                    vMovePoint, vpContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
