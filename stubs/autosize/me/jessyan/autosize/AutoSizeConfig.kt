// Stand-in for AndroidAutoSize AutoSizeConfig: scales each CustomAdapt activity's density so its design size fills the screen.
package me.jessyan.autosize

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import me.jessyan.autosize.external.ExternalAdaptManager
import me.jessyan.autosize.internal.CustomAdapt

class AutoSizeConfig private constructor() {

    val externalAdaptManager = ExternalAdaptManager()

    var isLog = false
        private set

    private var application: Application? = null

    fun setLog(log: Boolean): AutoSizeConfig {
        isLog = log
        return this
    }

    /** Registers the per-activity adaptation once; later calls do nothing. */
    fun init(app: Application): AutoSizeConfig {
        if (application != null) return this
        application = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) = autoConvertDensity(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) = autoConvertDensity(activity)
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        return this
    }

    /** Density = screen side in px / design size in dp, for activities that are CustomAdapt and not cancelled. */
    fun autoConvertDensity(activity: Activity) {
        // Activities that aren't CustomAdapt keep the system density here. AndroidAutoSize, by
        // contrast, adapts every activity by default to the design size declared in the manifest.
        if (activity !is CustomAdapt || externalAdaptManager.isCancelAdapt(activity.javaClass)) return
        val sizeInDp = activity.getSizeInDp()
        if (sizeInDp <= 0f) return
        val metrics = activity.resources.displayMetrics
        val sidePx = if (activity.isBaseOnWidth()) metrics.widthPixels else metrics.heightPixels
        val density = sidePx / sizeInDp
        val fontScale = activity.resources.configuration.fontScale
        for (target in listOfNotNull(metrics, application?.resources?.displayMetrics)) {
            target.density = density
            target.densityDpi = (density * 160).toInt()
            target.scaledDensity = density * fontScale
        }
        if (isLog) {
            Log.d(TAG, "${activity.javaClass.simpleName} density=$density (${sidePx}px / ${sizeInDp}dp)")
        }
    }

    companion object {
        private const val TAG = "AutoSize"
        private val sInstance by lazy { AutoSizeConfig() }

        @JvmStatic
        fun getInstance(): AutoSizeConfig = sInstance
    }
}
