/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it runs the
 * caller's callback, optionally writes a log file with the time, package and device info and the
 * stack trace, then either shows a blocking dialog with the same details or kills the process. Its
 * state lives in the singleton's fields set by init. Dumping runs before the dialog because the
 * dialog reads the log path that dumping records.
 */
package com.iflytek.elst.debugging.crash

import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.iflytek.elst.debugging.DebugKit
import com.iflytek.elst.debugging.abiCompat
import com.iflytek.elst.debugging.killCurrentProcess
import com.iflytek.elst.debugging.output.getInnerFile
import com.iflytek.elst.debugging.versionCodeCompat
import java.io.BufferedWriter
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashHandler : Thread.UncaughtExceptionHandler {

    private var mDumpToSdCard = false
    /**
     * Absolute path of the latest crash log. When dumping is off it keeps its earlier value, so
     * the dialog shows no fresh path.
     */
    private var mCurrentLogPath = ""
    private var mShowCrashAlert = false
    private var mCallback: (Throwable) -> Unit = {}

    /**
     * 初始化
     *
     * @param dumpToSdCard 是否需要将Crash信息记录至sd卡
     * @param showCrashAlert 是否需要弹窗提示Crash信息
     */
    fun init(dumpToSdCard: Boolean = true, showCrashAlert: Boolean = true, block: (Throwable) -> Unit = {}) {
        mDumpToSdCard = dumpToSdCard
        mShowCrashAlert = showCrashAlert
        Thread.setDefaultUncaughtExceptionHandler(this)

        mCallback = block
    }

    override fun uncaughtException(t: Thread, e: Throwable) {

        // The callback runs first, on the crashing thread, before any file or dialog work.
        mCallback.invoke(e)

        if (mDumpToSdCard) dumpExceptionToSDCard(e)
        // The dialog runs on a new thread with its own looper. With alerts off the process is
        // killed at once; with alerts on it lives until the dialog's OK button kills it.
        if (mShowCrashAlert) Thread { showCrashExDialog(e) }.start() else killCurrentProcess()
    }

    /**
     * 将异常信息保存到 SD 卡
     * */
    private fun dumpExceptionToSDCard(e: Throwable) {
        // The name embeds readableTime(): a hyphenated date, an underscore and colon-separated
        // 24-hour time to the second. Two crashes within one second therefore map to the same file
        // name.
        val innerFile = getInnerFile("crash", "crash_${readableTime()}.log")
        mCurrentLogPath = innerFile.absolutePath

        // close() in finally flushes the BufferedWriter; without it the buffered text would not
        // reach the file.
        PrintWriter(BufferedWriter(FileWriter(innerFile))).apply {
            try {
                println(readableTime())
                println(getPkgInfo())
                println()
                e.printStackTrace(this)

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                close()
            }
        }
    }

    /**
     * 显示 Crash 信息 Dialog
     * */
    private fun showCrashExDialog(e: Throwable) {
        try {
            // Looper.prepare gives this new thread a message queue so the dialog can be built and
            // shown from it. Looper.loop below then blocks, dispatching the dialog's events until
            // the process is killed.
            Looper.prepare()
            // With no current activity context there is nothing to attach a dialog to, so the
            // process is killed immediately.
            val actContext = DebugKit.actContext ?: run { killCurrentProcess(); return }
            AlertDialog.Builder(actContext).create().apply {
                setMessage(
                    "日志文件地址：$mCurrentLogPath" +
                            "\n包信息：${getPkgInfo()}" +
                            "\n堆栈信息：${Log.getStackTraceString(e)}" +
                            "\n"
                )
                // Touches outside are ignored, so only the OK button ends the dialog, and that
                // button also kills the process.
                setCanceledOnTouchOutside(false)
                setButton(AlertDialog.BUTTON_POSITIVE, "OK") { di, _ ->
                    di.dismiss()
                    killCurrentProcess()
                }
                show()
            }
            Looper.loop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 当前的可读时间
     * */
    private fun readableTime(): String = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault()).format(Date())

    /**
     * 获取设备和包相关信息
     * */
    private fun getPkgInfo(): String {
        // Any failure, such as the package lookup throwing, yields an error string with the
        // exception message instead of throwing inside the crash handler.
        return try {
            // GET_ACTIVITIES also fills the activity list, though only versionName and the version
            // code are read here.
            val pmi = DebugKit.sApp.packageManager.getPackageInfo(DebugKit.sApp.packageName, PackageManager.GET_ACTIVITIES)

            StringBuilder().run {
                append("App Version: ")
                    .append(pmi.versionName).append('_').append(pmi.versionCodeCompat()).append('\n')
                    .append("OS Version: ")
                    .append(Build.VERSION.RELEASE).append('_').append(Build.VERSION.SDK_INT).append('\n')
                    .append("Vendor: ")
                    .append(Build.MANUFACTURER).append('\n')
                    .append("Model: ")
                    .append(Build.MODEL).append('\n')
                    .append("CPU ABI: ")
                    .append(abiCompat())
                    .append('\n')
                    .toString()
            }
        } catch (e: Exception) {
            "获取手机信息时异常:${e.message}"
        }
    }

}
