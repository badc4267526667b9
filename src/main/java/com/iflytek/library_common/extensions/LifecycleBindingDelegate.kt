/*
 * Keeps a property-delegate value in mProperty and lets subclasses clean it up on lifecycle
 * events. The constructor registers an observer on the given lifecycle. That observer sends
 * ON_PAUSE, ON_STOP and ON_DESTROY to the open hooks, and after the destroy hook it unregisters
 * itself. Subclasses supply getValue and decide when mProperty is created or cleared.
 */
package com.iflytek.library_common.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty

/** 组件生命周期绑定代理抽象 */
abstract class LifecycleBindingDelegate<F, T>(lifecycle: Lifecycle) : ReadOnlyProperty<F, T> {
    /**
     * Null until a subclass assigns it, and the hooks may reset it to null.
     */
    protected var mProperty: T? = null

    init {
        // Registering happens during base-class construction, but the lambdas reach the overridden
        // hooks only when events arrive, after construction is complete.
        lifecycleOn(lifecycle, { onPause() }, { onStop() }, { onDestroy() })
    }

    /**
     * 在 lifecycle 上注册观察者，分别在 ON_PAUSE、ON_STOP、ON_DESTROY 时执行对应回调
     */
    private fun lifecycleOn(
        lifecycle: Lifecycle,
        paused: () -> Unit,
        stopped: () -> Unit,
        destroyed: () -> Unit
    ) {
        lifecycle.addObserver(OnLifecycleObserver(lifecycle, paused, stopped, destroyed))
    }

    protected open fun onDestroy() {}

    protected open fun onPause() {}

    protected open fun onStop() {}

    class OnLifecycleObserver(
        var lifecycle: Lifecycle?,
        private val actionPaused: () -> Unit,
        private val actionStopped: () -> Unit,
        private val actionDestroy: () -> Unit
    ) : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    actionPaused()
                }

                Lifecycle.Event.ON_STOP -> {
                    actionStopped()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    actionDestroy()
                    // Removed after the destroy hook so that no further events reach the delegate.
                    lifecycle?.removeObserver(this)
                }
                else -> {}
            }
        }

    }
}
