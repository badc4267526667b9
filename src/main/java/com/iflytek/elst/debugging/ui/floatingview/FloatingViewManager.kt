/*
 * Keeps one process-wide floating entry window whose tap opens the debug screen. init stores the
 * activity. It then creates the window at once if overlay permission is granted, or otherwise asks
 * for permission and creates it from the callback. After that it shows the window on process start
 * and hides it on stop. A creation flag gates show, hide and destroy, so they do nothing until the
 * window exists.
 */
package com.iflytek.elst.debugging.ui.floatingview

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.iflytek.elst.debugging.permission.OnPermissionResult
import com.iflytek.elst.debugging.permission.PermissionUtils
import com.iflytek.elst.debugging.ui.main.DebugMainActivity

/**
 *文件：FloatingViewManager.kt
 */
object FloatingViewManager : OnPermissionResult, LifecycleObserver {

    lateinit var mContext: FragmentActivity
    private var viewCreated = false
    /**
     * Built once, on first use, with whatever mContext holds at that moment; later creates, even
     * after destroy and a new init, reuse this same helper and context.
     */
    private val mHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FloatingWindowHelper(mContext) {
            DebugMainActivity.startActivity(mContext)
        }
    }

    fun init(context: FragmentActivity) {
        // Once the window exists, repeated init calls return here without replacing mContext.
        if (viewCreated) return
        mContext = context
        if (PermissionUtils.checkPermission(context)) {
            create()
        } else {
            PermissionUtils.requestPermission(context, this)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun appInForeground() {
        show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appInBackground() {
        hide()
    }

    private fun create() {
        mHelper.createView()
        viewCreated = true
    }

    fun show() {
        if (!viewCreated) return
        mHelper.visible(true)
    }

    fun hide() {
        if (!viewCreated) return
        mHelper.visible(false)
    }

    fun destroy() {
        if (!viewCreated) return
        viewCreated = false
        mHelper.destroyView()
    }

    override fun permissionResult(isOpen: Boolean) {
        // The context check covers a result that arrives before init has stored an activity.
        if (isOpen && ::mContext.isInitialized) {
            create()
        }
    }

}
