/*
 * Ties the main_activity_reset_password layout to typed references: four TextInputEditText inputs,
 * a LinearLayout, a ConstraintLayout Group and a MaterialButton. Both inflate overloads parse the
 * layout and pass its root to bind. bind looks up every required child by ID in a fixed order and
 * throws at the first one it cannot find. Only a complete set reaches the private constructor, so
 * every public final field is non-null once an instance exists, and getRoot supplies the view to
 * display.
 */
package com.iflytek.component_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.iflytek.component_main.R;

/**
 * 重置密码
 */
public final class MainActivityResetPasswordBinding implements ViewBinding {
    /**
     * Top-level view of the layout, reachable only through getRoot; it is typed ConstraintLayout
     * because bind casts the inflated root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText identifyEt;

    @NonNull
    public final LinearLayout mailInvalidRoot;

    @NonNull
    public final TextInputEditText mainEt;

    @NonNull
    public final TextInputEditText pwdAgainEt;

    @NonNull
    public final TextInputEditText pwdEt;

    /**
     * A ConstraintLayout Group acts on the views it references together, so changing its
     * visibility affects several widgets, not one.
     */
    @NonNull
    public final Group resetPwdRoot;

    @NonNull
    public final MaterialButton sendBtn;

    /**
     * Private, so every instance comes from bind, which has already checked each of these views
     * for null.
     */
    private MainActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText identifyEt, @NonNull LinearLayout mailInvalidRoot,
            @NonNull TextInputEditText mainEt, @NonNull TextInputEditText pwdAgainEt,
            @NonNull TextInputEditText pwdEt, @NonNull Group resetPwdRoot,
            @NonNull MaterialButton sendBtn) {
        this.rootView = rootView;
        this.identifyEt = identifyEt;
        this.mailInvalidRoot = mailInvalidRoot;
        this.mainEt = mainEt;
        this.pwdAgainEt = pwdAgainEt;
        this.pwdEt = pwdEt;
        this.resetPwdRoot = resetPwdRoot;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: without a parent, the root's own layout_ attributes are not
        // turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters; attach is always
        // false here. Attaching, when asked for, happens in the addView call below, which fails if
        // parent is null and attachToParent is true.
        View root = inflater.inflate(R.layout.main_activity_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityResetPasswordBinding bind(@NonNull View rootView) {
        // Each step assigns the ID before searching, so when a break leaves the block this
        // variable names exactly the view that was missing.
        int id;
        // Any failed lookup breaks to the error path below and skips the constructor. For example,
        // if identifyEt is found but mailInvalidRoot is not, id is R.id.mailInvalidRoot on exit,
        // and the later views are never searched.
        missingId: {
            id = R.id.identifyEt;
            // findChildViewById searches the views below rootView and returns null when none
            // carries the ID.
            TextInputEditText identifyEt = ViewBindings.findChildViewById(rootView, id);
            if (identifyEt == null) {
                break missingId;
            }

            id = R.id.mailInvalidRoot;
            LinearLayout mailInvalidRoot = ViewBindings.findChildViewById(rootView, id);
            if (mailInvalidRoot == null) {
                break missingId;
            }

            id = R.id.mainEt;
            TextInputEditText mainEt = ViewBindings.findChildViewById(rootView, id);
            if (mainEt == null) {
                break missingId;
            }

            id = R.id.pwdAgainEt;
            TextInputEditText pwdAgainEt = ViewBindings.findChildViewById(rootView, id);
            if (pwdAgainEt == null) {
                break missingId;
            }

            id = R.id.pwdEt;
            TextInputEditText pwdEt = ViewBindings.findChildViewById(rootView, id);
            if (pwdEt == null) {
                break missingId;
            }

            id = R.id.resetPwdRoot;
            Group resetPwdRoot = ViewBindings.findChildViewById(rootView, id);
            if (resetPwdRoot == null) {
                break missingId;
            }

            id = R.id.sendBtn;
            MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new MainActivityResetPasswordBinding((ConstraintLayout) rootView, identifyEt,
                    mailInvalidRoot, mainEt, pwdAgainEt, pwdEt, resetPwdRoot, sendBtn);
        }
        // Turns the numeric ID into its full resource name, ending in id/ and the view name, so
        // the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
