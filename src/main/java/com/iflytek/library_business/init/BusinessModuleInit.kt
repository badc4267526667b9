/*
 * Startup hook for the business module that does all its work in onInitAhead. It plants a Timber
 * tree that copies info-and-above logs into Firebase Crashlytics, and it wraps the global
 * uncaught-exception handler so that chosen exception types are recorded and not passed on. It
 * then prepares feedback sounds, AutoSize exclusions, the AI toolbox and the data reporter.
 */
package com.iflytek.library_business.init

import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.iflytek.aitoolbox.AIToolBoxer
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_base.report.DataReporterManager
import com.iflytek.library_base.report.firebase.FirebaseReporter
import com.iflytek.library_business.constants.GlobalInfo
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.utils.ResourceParseErrorException
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.init.IModuleInit
import com.iflytek.library_common.net.NoConnectivityException
import com.iflytek.library_common.utils.LogFactory
import com.yalantis.ucrop.UCropActivity
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import me.jessyan.autosize.AutoSizeConfig
import timber.log.Timber

class BusinessModuleInit : IModuleInit {

    class CrashReportingTree : Timber.Tree() {
        /**
         * Verbose and debug messages are dropped; for the rest, the tag and the current recent
         * resource code are set as custom keys on every call, so Crashlytics keeps the values from
         * the last log. A null tag is stored as "null".
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return
            }

            Firebase.crashlytics.log(message)

            Firebase.crashlytics.setCustomKeys {
                key("tag", tag.toString())
                key("resource_code",GlobalInfo.recentResourceCode)
            }
        }
    }

    override fun onInitAhead(application: BaseApplication) {
        // Planting comes before the handler is installed, so the Timber.i call inside the handler
        // already has a tree to log to.
        initTimber()
        filterCrash()

        FeedbackSoundPlayer.initSoundPool()

        //初始化AutoSize
        AutoSizeConfig.getInstance().externalAdaptManager.addCancelAdaptOfActivity(UCropActivity::class.java)
                .addCancelAdaptOfActivity(Class.forName("org.geometerplus.android.fbreader.FBReader"))

        LogFactory.i("App","Business Module初始化完成")

        AIToolBoxer.build {
            context(application)
            enableEvaluator("YOUR_EVALUATOR_APP_ID")
            enableRecognizer("YOUR_APP_ID")
            enableSynthesizer("YOUR_APP_ID")
        }
        DataReporterManager.init(FirebaseReporter(application.applicationContext))
    }

    private fun initTimber() {
        Timber.plant(CrashReportingTree())
    }

    private fun filterCrash() {
        // The previous handler is captured before replacement so that cases not matched below can
        // still be handed to it.
        val defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            when {
                ((t.name == "FinalizerWatchdogDaemon" && e is TimeoutException)
                        || e is NoConnectivityException || e is UnknownHostException) -> {
                    Timber.i("No op exp")
                    CrashlyticsHelper.recordDataErrorException("CommonModuleInit<${t.name}>","ERROR:${ e.message}")
                }
                e is ResourceParseErrorException -> {
                    CrashlyticsHelper.recordResourceErrorException(GlobalInfo.recentResourceCode,"recentResourceCode:${GlobalInfo.recentResourceCode}")
                }
                else -> {
                    // When no previous handler was set, the exception is dropped with nothing
                    // recorded.
                    defaultUncaughtExceptionHandler?.uncaughtException(t, e)
                }
            }
        }
    }

    /**
     * Intentionally empty: this module needs no setup after the other modules have initialised.
     */
    override fun onInitAfter(application: BaseApplication) {
    }
}
