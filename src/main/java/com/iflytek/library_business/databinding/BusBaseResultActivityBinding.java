/*
 * Binds the result screen layout, a LinearLayout root holding a next-chapter button and a frame
 * container, to two typed fields. `inflate` always passes the new tree to `bind`, which looks up
 * both views by id and throws a NullPointerException naming the first one it does not find.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iflytek.library_business.R;

public final class BusBaseResultActivityBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnNextChapter;

    @NonNull
    public final FrameLayout container;

    private BusBaseResultActivityBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnNextChapter, @NonNull FrameLayout container)
    {
        this.rootView = rootView;
        this.btnNextChapter = btnNextChapter;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static BusBaseResultActivityBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusBaseResultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot stays false so the returned view is the layout's own root rather than the
        // parent; attaching is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.bus_base_result_activity, parent, false);
        if(attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusBaseResultActivityBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in order, btnNextChapter then container, so when both are absent the error
        // names btnNextChapter.
        missingId:
        {
            id = R.id.btnNextChapter;
            MaterialButton btnNextChapter = ViewBindings.findChildViewById(rootView, id);
            if(btnNextChapter == null)
            {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if(container == null)
            {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new BusBaseResultActivityBinding((LinearLayout) rootView, btnNextChapter,
                    container);
        }
        // id still holds the last id tried, which is the one that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
