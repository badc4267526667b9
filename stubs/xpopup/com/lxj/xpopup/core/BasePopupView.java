// Stand-in for XPopup's BasePopupView: a full-screen layer added over the activity's content that holds the popup content (getImplLayoutId), handles outside touches, back presses and callbacks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.animator.DefaultAnimator;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** The view inflated from {@link #getImplLayoutId()}, or null when there is none. */
    public View popupImplView;
    /** Holds popupImplView; it is the part of the layer that counts as "inside" the popup. */
    protected final FrameLayout popupContentView;

    private static final int DISMISSED = 0, SHOWN = 1, DISMISSING = 2;
    private int status = DISMISSED;
    private boolean created;
    private boolean downOutside;
    private Runnable dismissWithRunnable;
    private OnBackPressedCallback backCallback;
    private Window tintedWindow;
    private int savedNavigationBarColor, savedStatusBarColor;
    private LifecycleOwner lifecycleOwner;
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            destroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupContentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()));
            }
        };
        addView(popupContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            popupImplView = LayoutInflater.from(context).inflate(layoutId, popupContentView, false);
            popupContentView.addView(popupImplView);
        }
    }

    private static int cap(int spec, int max) {
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec);
        int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(MeasureSpec.getSize(spec), max);
        return MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 = the popup type's default, MATCH_PARENT (-1) = full width, a positive value = at most that. */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Runs once, on the first show, before {@link #onCreate()}. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Width used when getMaxWidth() is 0. */
    protected int defaultWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    /** Sets gravity and margins of popupContentView; the layer itself sits at parentLeft/parentTop on screen. */
    protected void placeContent(LayoutParams lp, int parentLeft, int parentTop, int parentWidth, int parentHeight) {
        lp.gravity = Gravity.CENTER;
    }

    protected PopupAnimator getPopupAnimator() {
        return new DefaultAnimator(DefaultAnimator.SCALE_ALPHA);
    }

    /** The shadow is drawn by the layer's background unless a popup type draws its own. */
    protected boolean drawsShadowOnLayer() {
        return true;
    }

    protected boolean passesTouchThrough(MotionEvent event) {
        return popupInfo.isClickThrough || popupInfo.isTouchThrough;
    }

    public boolean isShow() {
        return status == SHOWN;
    }

    public BasePopupView show() {
        if (status != DISMISSED) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null) return this;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        status = SHOWN;

        LayoutParams lp = (LayoutParams) popupContentView.getLayoutParams();
        int maxWidth = getMaxWidth();
        lp.width = maxWidth == 0 ? defaultWidth() : maxWidth == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        lp.height = getMaxHeight() == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        popupContentView.setLayoutParams(lp);
        setBackgroundColor(popupInfo.hasShadowBg && drawsShadowOnLayer() ? popupInfo.shadowBgColor : 0);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (activity instanceof LifecycleOwner && lifecycleOwner == null) {
            lifecycleOwner = (LifecycleOwner) activity;
            lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        }
        tintBars(activity.getWindow());
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressedInPopup();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        if (popupInfo.autoOpenSoftInput) openSoftInput();

        int width = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = parent.getHeight() > 0 ? parent.getHeight() : getResources().getDisplayMetrics().heightPixels;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // Only ScaleAlphaFromCenter is mapped to an animator here, and any other popupAnimation
        // value falls back to the popup type's own animator; XPopup builds a matching animator for
        // each PopupAnimation value, including no animation for NoAnimation.
        PopupAnimator animator = popupInfo.customAnimator != null ? popupInfo.customAnimator
                : popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter
                ? new DefaultAnimator(DefaultAnimator.SCALE_ALPHA) : getPopupAnimator();
        if (animator != null) {
            animator.targetView = popupContentView;
            animator.initAnimator();
            animator.animateShow();
        }
        // This stub calls onShow and the callback's onShow right away, while XPopup calls them
        // only after the show animation has run for its duration.
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (status != SHOWN) return;
        status = DISMISSING;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        restoreBars();
        View focused = findFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        // XPopup plays the dismiss animation and removes the popup only once it ends; this stub
        // never runs animateDismiss, cancels any running show animation and removes the layer at
        // once, so onDismiss and the callback follow immediately.
        popupContentView.animate().cancel();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        status = DISMISSED;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable after = dismissWithRunnable;
        dismissWithRunnable = null;
        if (after != null) after.run();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses, then runs the given action once the popup is gone. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void destroy() {
        if (status == SHOWN) {
            boolean destroyOnDismiss = popupInfo.isDestroyOnDismiss;
            popupInfo.isDestroyOnDismiss = false;
            dismiss();
            popupInfo.isDestroyOnDismiss = destroyOnDismiss;
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleOwner = null;
        }
        onDestroy();
    }

    private void onBackPressedInPopup() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return;
        if (popupInfo.dismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backCallback == null && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) onBackPressedInPopup();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        LayoutParams lp = (LayoutParams) popupContentView.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        lp.gravity = Gravity.NO_GRAVITY;
        placeContent(lp, loc[0], loc[1], right - left, bottom - top);
        super.onLayout(changed, left, top, right, bottom);
    }

    protected boolean isInsideContent(MotionEvent event) {
        Rect rect = new Rect();
        popupContentView.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean inside = isInsideContent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downOutside = !inside;
                if (inside) return true;
                if (passesTouchThrough(event)) {
                    if (popupInfo.dismissOnTouchOutside) dismiss();
                    return false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (downOutside && !inside && popupInfo.dismissOnTouchOutside) dismiss();
                return true;
            default:
                return true;
        }
    }

    private void tintBars(Window window) {
        tintedWindow = window;
        savedNavigationBarColor = window.getNavigationBarColor();
        savedStatusBarColor = window.getStatusBarColor();
        if (popupInfo.navigationBarColor != 0) window.setNavigationBarColor(popupInfo.navigationBarColor);
        if (popupInfo.hasStatusBarShadow && popupInfo.hasShadowBg) window.setStatusBarColor(popupInfo.shadowBgColor);
    }

    private void restoreBars() {
        if (tintedWindow == null) return;
        if (popupInfo.navigationBarColor != 0) tintedWindow.setNavigationBarColor(savedNavigationBarColor);
        if (popupInfo.hasStatusBarShadow && popupInfo.hasShadowBg) tintedWindow.setStatusBarColor(savedStatusBarColor);
        tintedWindow = null;
    }

    private void openSoftInput() {
        final EditText editText = findEditText(this);
        if (editText == null) return;
        editText.requestFocus();
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText && view.getVisibility() == VISIBLE) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public Activity getActivity() { return findActivity(getContext()); }

    protected static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
