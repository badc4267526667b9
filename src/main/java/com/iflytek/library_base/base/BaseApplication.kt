/*
 * Holds process-wide state for the app. attachBaseContext stores the Application as the global
 * context. The companion offers supervisor scopes on the main, IO and default dispatchers.
 * onCreate registers lifecycle callbacks that add each created activity to ActivityController and
 * remove it once destroyed. Subclasses that override attachBaseContext or onCreate must call
 * super, or the context stays unset and the activity list stays empty.
 */
package com.iflytek.library_base.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Application 基类：保存全局 Context、应用级协程作用域，并把每个 Activity 登记到 [ActivityController]
 */
open class BaseApplication : Application() {

    companion object {
        /**
         * Suppresses the lint warning about a Context in a static field; the value stored is the
         * Application itself.
         */
        @SuppressLint("StaticFieldLeak")
        private var sAppContext: Context? = null

        /**
         * Set in attachBaseContext, so it is readable from then on; reading it earlier throws.
         */
        @get:JvmName("appContext")
        val appContext: Context
            get() = sAppContext ?: throw IllegalStateException("BaseApplication is not created yet")

        /**
         * Function form of appContext; it throws in the same way if called before
         * attachBaseContext.
         */
        fun getAppContext(): Context = appContext

        /**
         * App-wide scopes that outlive any screen. A failed child does not cancel its siblings.
         */
        val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val defaultScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Stores this rather than base, so the global context is the Application object, not the
        // raw base context.
        sAppContext = this
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityController.addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityController.removeActivity(activity)
            }

            // The remaining callbacks are required by the interface and do nothing.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
