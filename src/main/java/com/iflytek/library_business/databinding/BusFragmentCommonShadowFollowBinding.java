/*
 * Holds the five required child views of bus_fragment_common_shadow_follow, plus its
 * ConstraintLayout root. inflate loads the layout and always finishes through bind. bind resolves
 * the children by id in field order and throws NullPointerException naming the first one that is
 * absent; otherwise it returns an instance whose fields never change.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton;
import com.iflytek.library_business.R;
import com.iflytek.library_business.widget.CommonSubtitlesPopup;

public final class BusFragmentCommonShadowFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView audioSpeedRateIv;

    @NonNull
    public final ConstraintLayout bottomRoot;

    /**
     * CommonSubtitlesPopup sits in the layout as a view, so the lookup returns it like any other
     * child. A view of another class under this id fails the cast in bind.
     */
    @NonNull
    public final CommonSubtitlesPopup busSFCommonSubtitlesView;

    @NonNull
    public final TextView busSFContentTips;

    /**
     * This StatusSingleButton comes from the questionsets component package, so the view under
     * singleStateBtn must be of that class.
     */
    @NonNull
    public final StatusSingleButton singleStateBtn;

    private BusFragmentCommonShadowFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView audioSpeedRateIv, @NonNull ConstraintLayout bottomRoot,
            @NonNull CommonSubtitlesPopup busSFCommonSubtitlesView,
            @NonNull TextView busSFContentTips, @NonNull StatusSingleButton singleStateBtn) {
        this.rootView = rootView;
        this.audioSpeedRateIv = audioSpeedRateIv;
        this.bottomRoot = bottomRoot;
        this.busSFCommonSubtitlesView = busSFCommonSubtitlesView;
        this.busSFContentTips = busSFContentTips;
        this.singleStateBtn = singleStateBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusFragmentCommonShadowFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the root is returned unattached; with true, parent must be
     * non-null for addView.
     */
    @NonNull
    public static BusFragmentCommonShadowFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_fragment_common_shadow_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusFragmentCommonShadowFollowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup leaves the block with id set to that lookup's id. The five checks run
        // in order, so a missing busSFContentTips is reported only when audioSpeedRateIv,
        // bottomRoot and busSFCommonSubtitlesView were all found.
        missingId: {
            id = R.id.audioSpeedRateIv;
            ImageView audioSpeedRateIv = ViewBindings.findChildViewById(rootView, id);
            if (audioSpeedRateIv == null) {
                break missingId;
            }

            id = R.id.bottomRoot;
            ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
            if (bottomRoot == null) {
                break missingId;
            }

            id = R.id.busSFCommonSubtitlesView;
            CommonSubtitlesPopup busSFCommonSubtitlesView = ViewBindings.findChildViewById(rootView, id);
            if (busSFCommonSubtitlesView == null) {
                break missingId;
            }

            id = R.id.busSFContentTips;
            TextView busSFContentTips = ViewBindings.findChildViewById(rootView, id);
            if (busSFContentTips == null) {
                break missingId;
            }

            id = R.id.singleStateBtn;
            StatusSingleButton singleStateBtn = ViewBindings.findChildViewById(rootView, id);
            if (singleStateBtn == null) {
                break missingId;
            }

            // Reached only when all five children exist; rootView is cast to ConstraintLayout
            // here.
            return new BusFragmentCommonShadowFollowBinding((ConstraintLayout) rootView, audioSpeedRateIv,
                    bottomRoot, busSFCommonSubtitlesView, busSFContentTips, singleStateBtn);
        }
        // Builds a readable message from the failing id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
