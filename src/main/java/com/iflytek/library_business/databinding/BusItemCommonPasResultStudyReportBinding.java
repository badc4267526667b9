/*
 * Binds a layout whose root is a single TextView: inflate creates it from
 * R.layout.bus_item_common_pas_result_study_report, optionally attaches it, and bind wraps it, so
 * rootView and commonResultSRTv refer to the same view.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.library_business.R;

public final class BusItemCommonPasResultStudyReportBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView. There are no child lookups, so bind cannot fail with a missing-id
     * error.
     */
    @NonNull
    public final TextView commonResultSRTv;

    private BusItemCommonPasResultStudyReportBinding(@NonNull TextView rootView,
                                                     @NonNull TextView commonResultSRTv) {
        this.rootView = rootView;
        this.commonResultSRTv = commonResultSRTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BusItemCommonPasResultStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusItemCommonPasResultStudyReportBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_item_common_pas_result_study_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusItemCommonPasResultStudyReportBinding bind(@NonNull View rootView) {
        // There is no child lookup that would otherwise fail on a null root, so null is rejected
        // explicitly; the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        TextView commonResultSRTv = (TextView) rootView;

        return new BusItemCommonPasResultStudyReportBinding((TextView) rootView, commonResultSRTv);
    }
}
