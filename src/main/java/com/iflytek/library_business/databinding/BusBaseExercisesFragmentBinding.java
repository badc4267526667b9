/*
 * Binds the exercise fragment layout to typed fields. `inflate` builds the view tree from the
 * layout resource and hands it to `bind`, which fetches eleven required descendants by id and
 * passes them, with the root, to the private constructor. The constructor is reachable only
 * through `bind`, so every public field is non-null once an instance exists. A missing view
 * instead ends `bind` with a NullPointerException that names the id, and the layout root must be a
 * LinearLayout.
 */
package com.iflytek.library_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.iflytek.library_business.R;

/**
 * Holds each view once, so callers read a field instead of repeating a lookup; every field is
 * final and is set only in the constructor.
 */
public final class BusBaseExercisesFragmentBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HorizontalScrollView busScrollview;

    /**
     * Seven check boxes follow, each bound from its own id in bind; their checked state lives in
     * the views, not in this class.
     */
    @NonNull
    public final MaterialCheckBox checkAnswer;

    @NonNull
    public final MaterialCheckBox checkEnglish;

    @NonNull
    public final MaterialCheckBox checkFavourite;

    @NonNull
    public final MaterialCheckBox checkJapanese;

    @NonNull
    public final MaterialCheckBox checkSubtitle;

    @NonNull
    public final MaterialCheckBox checkTips;

    @NonNull
    public final MaterialCheckBox checkTranslate;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout resourceBar;

    @NonNull
    public final ImageView resourceFeedback;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no argument is
     * null here.
     */
    private BusBaseExercisesFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalScrollView busScrollview, @NonNull MaterialCheckBox checkAnswer,
            @NonNull MaterialCheckBox checkEnglish, @NonNull MaterialCheckBox checkFavourite,
            @NonNull MaterialCheckBox checkJapanese, @NonNull MaterialCheckBox checkSubtitle,
            @NonNull MaterialCheckBox checkTips, @NonNull MaterialCheckBox checkTranslate,
            @NonNull FrameLayout container, @NonNull ConstraintLayout resourceBar,
            @NonNull ImageView resourceFeedback)
    {
        this.rootView = rootView;
        this.busScrollview = busScrollview;
        this.checkAnswer = checkAnswer;
        this.checkEnglish = checkEnglish;
        this.checkFavourite = checkFavourite;
        this.checkJapanese = checkJapanese;
        this.checkSubtitle = checkSubtitle;
        this.checkTips = checkTips;
        this.checkTranslate = checkTranslate;
        this.container = container;
        this.resourceBar = resourceBar;
        this.resourceFeedback = resourceFeedback;
    }

    /**
     * Narrows the return type to LinearLayout, which the ViewBinding override allows because it is
     * a subtype of View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static BusBaseExercisesFragmentBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusBaseExercisesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot stays false even when attaching, so the parent still supplies layout params
        // for the root while the returned view is the layout's own root and not the parent, which
        // inflate returns when it attaches.
        View root = inflater.inflate(R.layout.bus_base_exercises_fragment, parent, false);
        if(attachToParent)
        {
            // Reached only when attachToParent is true; with a null parent this call throws, so
            // callers that attach must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusBaseExercisesFragmentBinding bind(@NonNull View rootView)
    {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and falls to the error path, with id
        // still holding the id that was not found.
        missingId:
        {
            id = R.id.bus_scrollview;
            // findChildViewById searches beneath rootView, skips rootView itself, and returns null
            // when no descendant has the id.
            HorizontalScrollView busScrollview = ViewBindings.findChildViewById(rootView, id);
            if(busScrollview == null)
            {
                break missingId;
            }

            id = R.id.check_answer;
            MaterialCheckBox checkAnswer = ViewBindings.findChildViewById(rootView, id);
            if(checkAnswer == null)
            {
                break missingId;
            }

            id = R.id.check_english;
            MaterialCheckBox checkEnglish = ViewBindings.findChildViewById(rootView, id);
            if(checkEnglish == null)
            {
                break missingId;
            }

            id = R.id.check_favourite;
            MaterialCheckBox checkFavourite = ViewBindings.findChildViewById(rootView, id);
            if(checkFavourite == null)
            {
                break missingId;
            }

            id = R.id.check_japanese;
            MaterialCheckBox checkJapanese = ViewBindings.findChildViewById(rootView, id);
            if(checkJapanese == null)
            {
                break missingId;
            }

            id = R.id.check_subtitle;
            MaterialCheckBox checkSubtitle = ViewBindings.findChildViewById(rootView, id);
            if(checkSubtitle == null)
            {
                break missingId;
            }

            id = R.id.check_tips;
            MaterialCheckBox checkTips = ViewBindings.findChildViewById(rootView, id);
            if(checkTips == null)
            {
                break missingId;
            }

            id = R.id.check_translate;
            MaterialCheckBox checkTranslate = ViewBindings.findChildViewById(rootView, id);
            if(checkTranslate == null)
            {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if(container == null)
            {
                break missingId;
            }

            id = R.id.resourceBar;
            ConstraintLayout resourceBar = ViewBindings.findChildViewById(rootView, id);
            if(resourceBar == null)
            {
                break missingId;
            }

            id = R.id.resource_feedback;
            ImageView resourceFeedback = ViewBindings.findChildViewById(rootView, id);
            if(resourceFeedback == null)
            {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast throws ClassCastException
            // if the layout root is not a LinearLayout.
            return new BusBaseExercisesFragmentBinding((LinearLayout) rootView, busScrollview,
                    checkAnswer, checkEnglish, checkFavourite, checkJapanese, checkSubtitle,
                    checkTips, checkTranslate, container, resourceBar, resourceFeedback);
        }
        // Example: if check_english is absent, id holds R.id.check_english, and getResourceName
        // gives its full name in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
