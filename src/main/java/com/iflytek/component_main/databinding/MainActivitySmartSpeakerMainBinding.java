/*
 * Binds the main_activity_smart_speaker_main layout to typed fields for two ImageViews, a
 * TabLayout, a TextView, a nested ConstraintLayout and a ViewPager2. inflate parses the layout and
 * hands its root to bind. bind resolves each required child by ID in a fixed order and throws at
 * the first one absent. A complete set goes to the private constructor, and callers then read the
 * public final fields directly and show getRoot.
 */
package com.iflytek.component_main.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.component_main.R;

/**
 * 智能音响 tabLayout结构
 */
public final class MainActivitySmartSpeakerMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView appCenter;

    @NonNull
    public final ImageView setting;

    /**
     * The TabLayout and the ViewPager2 below are only stored; nothing in this class links tabs to
     * pages.
     */
    @NonNull
    public final TabLayout ssTabLt;

    @NonNull
    public final TextView time;

    /**
     * Found below the root by findChildViewById, so it is a separate view from rootView even
     * though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout topbarRoot;

    @NonNull
    public final ViewPager2 viewpager2;

    private MainActivitySmartSpeakerMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView appCenter, @NonNull ImageView setting, @NonNull TabLayout ssTabLt,
            @NonNull TextView time, @NonNull ConstraintLayout topbarRoot,
            @NonNull ViewPager2 viewpager2) {
        this.rootView = rootView;
        this.appCenter = appCenter;
        this.setting = setting;
        this.ssTabLt = ssTabLt;
        this.time = time;
        this.topbarRoot = topbarRoot;
        this.viewpager2 = viewpager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivitySmartSpeakerMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so no parent is ever touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivitySmartSpeakerMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is fixed to false; the parent only shapes the layout parameters, and addView
        // below does the attaching when requested.
        View root = inflater.inflate(R.layout.main_activity_smart_speaker_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivitySmartSpeakerMainBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block stops at the first null lookup. For example, if appCenter, setting and
        // ssTabLt are found but time is not, id holds R.id.time on exit, and topbarRoot and
        // viewpager2 are never searched.
        missingId: {
            id = R.id.appCenter;
            ImageView appCenter = ViewBindings.findChildViewById(rootView, id);
            if (appCenter == null) {
                break missingId;
            }

            id = R.id.setting;
            ImageView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.ssTabLt;
            TabLayout ssTabLt = ViewBindings.findChildViewById(rootView, id);
            if (ssTabLt == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.topbarRoot;
            ConstraintLayout topbarRoot = ViewBindings.findChildViewById(rootView, id);
            if (topbarRoot == null) {
                break missingId;
            }

            id = R.id.viewpager2;
            ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpager2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new MainActivitySmartSpeakerMainBinding((ConstraintLayout) rootView, appCenter,
                    setting, ssTabLt, time, topbarRoot, viewpager2);
        }
        // Converts the ID to its resource name so the exception names the missing view rather than
        // a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
