/*
 * Entry point for the debug tools. When enabled, init stores the application, tracks the most
 * recently created activity and starts crash capture if the configuration asks for it. hookHttp
 * adds HTTP capture to an OkHttp builder. After init(app, false), sApp stays unset and hookHttp
 * adds nothing, so init must run before the other members are used.
 */
package com.iflytek.elst.debugging

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.iflytek.elst.debugging.app.SimpleDebugActivityLifeCallback
import com.iflytek.elst.debugging.crash.CrashHandler
import com.iflytek.elst.debugging.http.HttpCaptureInterceptor
import com.iflytek.elst.debugging.ui.floatingview.FloatingViewManager

import java.lang.ref.WeakReference

import kotlin.properties.Delegates

import okhttp3.OkHttpClient

object DebugKit {
    var sApp: Application by Delegates.notNull()
    var enable: Boolean = false
    /**
     * Uses the latest created activity while it is still alive, otherwise the application; reading
     * this before sApp is set throws.
     */
    val context: Context
        get() = weakAct?.get() ?: sApp
    private var weakAct: WeakReference<Activity>? = null

    fun init(app: Application, enable: Boolean = false) {
        this.enable = enable
        if (!enable) return

        sApp = app

        sApp.registerActivityLifecycleCallbacks(object : SimpleDebugActivityLifeCallback() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                setActivity(activity)
            }
        })

        // This first read of Config loads the stored settings, and it only works because sApp was
        // set above.
        if (Config.sCONFIG.initCrashCapture) {
            CrashHandler.init()
        }
    }

    fun hookHttp(builder: OkHttpClient.Builder) {
        if (!enable) return
        // Every hooked builder gets the same HttpCaptureInterceptor instance, with its level set
        // to BODY.
        builder.addInterceptor(HttpCaptureInterceptor.apply {
            level = HttpCaptureInterceptor.Level.BODY
        })
    }

    fun initEntry(context: FragmentActivity) {
        FloatingViewManager.init(context)
    }

    fun releaseEntry() {
        FloatingViewManager.destroy()
    }

    val actContext: Context?
        get() = weakAct?.get()

    /**
     * Swaps in a new weak reference so that context follows the newest activity without keeping it
     * alive.
     */
    fun setActivity(activity: Activity) {
        weakAct?.clear()
        weakAct = null
        weakAct = WeakReference(activity)
    }
}
