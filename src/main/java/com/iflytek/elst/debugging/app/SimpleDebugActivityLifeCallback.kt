/*
 * Gives every activity lifecycle event a do-nothing handler. The class is open and has no abstract
 * members, so an instance can be registered as is, and a subclass picks the events it overrides.
 */
package com.iflytek.elst.debugging.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Empty lifecycle callbacks, so a caller overrides only the events it needs.
 */
open class SimpleDebugActivityLifeCallback : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    /**
     * Here outState is non-null, unlike savedInstanceState in onActivityCreated, which is null on
     * a first launch.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
