/*
 * Inflates or binds the zoomable picture popup layout, exposing its LinearLayout root and its
 * PhotoView child. Both inflate overloads inflate without attaching, optionally add the root to
 * the parent, then call bind. bind fails fast when the PhotoView id is absent from the tree.
 */
package com.iflytek.component_skillup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.component_skillup.R;
import com.iflytek.library_common.widget.zomableimage.PhotoView;

/**
 * Binds the scalable picture popup, which holds a single PhotoView.
 */
public final class SuScalablePicPopupWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id under the root in bind, so it is never null once the binding exists.
     */
    @NonNull
    public final PhotoView picContent;

    private SuScalablePicPopupWindowBinding(@NonNull LinearLayout rootView,
            @NonNull PhotoView picContent) {
        this.rootView = rootView;
        this.picContent = picContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuScalablePicPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuScalablePicPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root receive correct layout params. The false argument defers
        // attaching to the addView call below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.su_scalable_pic_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuScalablePicPopupWindowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.picContent;
            PhotoView picContent = ViewBindings.findChildViewById(rootView, id);
            if (picContent == null) {
                break missingId;
            }

            return new SuScalablePicPopupWindowBinding((LinearLayout) rootView, picContent);
        }
        // Reached only by breaking out of the labeled block. id then identifies the view that was
        // not found, and it is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
