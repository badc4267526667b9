/*
 * Collects top-level helpers shared across the app: creating ViewModels through a factory,
 * launching activities and routes, reading assets, Gson conversion, file housekeeping, click
 * throttling, network checks and reading Serializable extras. Many helpers reach resources or
 * system services through BaseApplication.appContext, so that context must be set before they run.
 * Network calls go through two helpers. callSafety turns thrown exceptions into KResult.Error.
 * carryOutResponse maps a BaseResponse errcode to Success or Error, and may show a toast or send a
 * forced-offline broadcast. The only mutable state is lastClickTime, which isFastClick both reads
 * and writes.
 */
package com.iflytek.library_common.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresPermission
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SDCardUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.R
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

import timber.log.Timber

/**
 * Each viewModelProvider variant wraps the given owner and factory in a ViewModelProvider and
 * returns the VM stored there, so repeated calls on the same owner return the same instance.
 */
@Suppress("HasPlatformType")
//==========生成ViewModel================================================================================
inline fun <reified VM : ViewModel> AppCompatActivity.viewModelProvider(provider: ViewModelProvider.Factory) =
    ViewModelProvider(this, provider).get(VM::class.java)

inline fun <reified VM : ViewModel> Fragment.viewModelProvider(provider: ViewModelProvider.Factory) =
    ViewModelProvider(this, provider).get(VM::class.java)

/**
 * Scoped to the host activity through requireActivity(), so fragments of one activity share the
 * instance; this throws if the fragment is not attached.
 */
inline fun <reified VM : ViewModel> Fragment.activityViewModelProvider(provider: ViewModelProvider.Factory) =
    ViewModelProvider(requireActivity(), provider).get(VM::class.java)

inline fun <reified VM : ViewModel> viewModelProvider(
    owner: ViewModelStoreOwner,
    provider: ViewModelProvider.Factory,
) =
    ViewModelProvider(owner, provider).get(VM::class.java)

//===========高阶函数===================================================================================
inline fun FragmentManager.inTransaction(action: FragmentTransaction.() -> FragmentTransaction) {
    // commitAllowingStateLoss lets the commit run even after state is saved, but the change can be
    // lost if the activity is later restored.
    beginTransaction().apply { action() }.commitAllowingStateLoss()
}

/**
 * The reified T supplies the target class, and the optional block can add extras or flags before
 * the activity starts.
 */
inline fun <reified T : Any?> Activity.jumpActivity(noinline block: (Intent.() -> Unit)? = null) {
    val intent = Intent(this, T::class.java)
    block?.invoke(intent)
    startActivity(intent)
}

/**
 * Runs block on the receiver when it is non-null, otherwise runs noneHandle; the block's result is
 * discarded and the call returns Unit.
 */
inline fun <T : Any?, reified R> T?.letWrapper(
    block: T.() -> R,
    noneHandle: () -> Unit = {},
) {
    if (this != null) {
        this.block()
    } else {
        noneHandle.invoke()
    }
}

inline fun <T : Any?, reified R> T?.letWrapper2(
    block: T.() -> R,
    noneHandle: () -> Unit = {},
) {
    if (this != null) {
        this.block()
    } else {
        noneHandle.invoke()
    }
}

/**
 * Returns a Lazy, so the ARouter lookup happens on first access; the cast throws
 * ClassCastException if the path does not resolve to an S.
 */
inline fun <reified S : IProvider> routeServiceOf(path: String) = lazy {
    ARouter.getInstance().build(path).navigation() as S
}

@Deprecated("Deprecated")
inline fun <reified T : Any?> Fragment.jumpActivity(noinline block: (Intent.() -> Unit)? = null) {
    val intent = Intent(requireActivity(), T::class.java)
    block?.invoke(intent)
    startActivity(intent)
}

/**
 * 读取asset下的assets文件（文本数据）
 */
fun Context.readAssetsFileAsStr(fileName: String): String {
    // use closes the reader even if readText throws; a missing asset makes open throw IOException.
    assets.open(fileName).bufferedReader().use {
        return it.readText()
    }
}

//==========检查SDCARD空间===============================================================================
fun checkSDCardSize(): Long {
    // Returns 0 when the size query throws, and callers cannot tell this apart from a card that is
    // really full.
    var f = 0L
    try {
        val externalAvailableSize = SDCardUtils.getExternalAvailableSize()
        // Integer division turns bytes into whole megabytes, e.g. 5,500,000 bytes gives 5.
        f = externalAvailableSize / 1024 / 1024
        Timber.i("===>size:$f")
    } catch (e: Exception) {
        CrashlyticsHelper.recordDeviceErrorException("Extensions-checkSDCardSize", "Ex:${e.message}")
    }
    return f
}

//==========跳转应用权限设置===============================================================================
fun Context.jumpPermissionSetting() {
    // NEW_TASK is set so this works from a non-Activity context; the package URI selects this
    // app's details screen.
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

/**
 * @Desc :跳转三方应用
 */
fun Context.jumpOtherApp(packageName: String, className: String) {
    // Any failure to start, such as the package not being installed, is logged and shown as a
    // toast instead of being rethrown.
    try {
        val intent = Intent()
        val cn = ComponentName(packageName, className);
        intent.setComponent(cn)
        startActivity(intent)
    } catch (e: Exception) {
        LogFactory.i("xyz", "jumpOtherApp error:${e.message}")
        toast(e.message.toString())
    }
}

/**
 * 创建ELST目录，并在其中创建.nomedia文件
 */
fun createELSTDir() {
    val base_ELST_PATH = BasePathUtils().BASE_ELST_PATH
    val ELSTDir = File(base_ELST_PATH)
    // The results of mkdirs and createNewFile are ignored; createNewFile throws IOException if the
    // directory still does not exist.
    if (!ELSTDir.exists()) {
        ELSTDir.mkdirs()
    }
    // A .nomedia file tells media scanners to skip this directory.
    val niomedia = File("$ELSTDir/.nomedia")
    if (!niomedia.exists()) {
        niomedia.createNewFile()
    }
}

/**
 * 任意对象转String
 */
fun Any.toJson(): String = Gson().toJson(this)

fun Int.getColorCompat(): Int =
    BaseApplication.appContext.resources.getColor(this, null)

fun Int.getToDrawableCompat(): Drawable = BaseApplication.appContext.resources.getDrawable(this, null)
fun Int.getToStringCompat(): String = BaseApplication.appContext.resources.getString(this)

//==========Gson 解析工具类===============================================================================
fun <T> String.parseJson(type: Class<T>): T = Gson().fromJson(this, type)

/**
 * Goes through genericType so generic targets such as List<Foo> keep their type arguments.
 */
inline fun <reified T> String.parseJson(): T = Gson().fromJson(this)

inline fun <reified T> parseJsonArrayWithGson(jsonData: String?, clazz: Class<Array<T>>): List<T> {
    val array = Gson().fromJson(jsonData, clazz)
    // !! throws when Gson returns null, e.g. for null or empty input; the spread copies the array
    // into a List.
    return listOf(*array!!)
}

/**
 * Throws with the raw json in the message when Gson yields null.
 */
inline fun <reified T> Gson.fromJson(json: String?): T =
    fromJson<T>(json, genericType<T>()) ?: throw Exception("json:$json \n parse json failed")

/**
 * The anonymous TypeToken subclass captures the full reified type, including its arguments, at
 * runtime.
 */
inline fun <reified T> genericType() = object : TypeToken<T>() {}.type

/**
 * 如果guid为空，用系统时间和用户编码拼接生成guid
 */
fun String?.checkGUID(): String {
    return if (this.isNullOrEmpty()) {
        generateGUID()
    } else {
        this
    }
}

/**
 * 生成guid
 */
fun generateGUID(): String {
    // E.g. millis 1234 and userCode "ab" give "1234-ab"; two calls in the same millisecond for the
    // same user give equal values.
    return System.currentTimeMillis().toString() + "-" + SharedPreferenceStorage.userCode
}

/**
 * Shared by every caller of isFastClick in the process, so a click on one screen can throttle a
 * click on another.
 */
private var lastClickTime = 0L

/**
 * 判断是否为快速点击（间隔小于800ms）
 */
fun isFastClick(): Boolean {
    val currentTime = SystemClock.elapsedRealtime()
    // Example: if the last accepted click was at 1000 ms, a call at 1500 returns true and keeps
    // 1000, and a call at 1900 returns false and records 1900. A rejected click never moves the
    // timestamp.
    if (currentTime - lastClickTime < 800) {
        return true
    }
    lastClickTime = currentTime
    return false
}

/**
 * 逐个删除问件并返回删除根目录下失败的文件列表
 */
fun deleteDir(dir: File): List<String> {
    val failed = mutableListOf<String>()
    // Children are deleted depth-first so each directory is empty before its own delete; if
    // listFiles returns null, the children are skipped and the directory delete then fails.
    if (dir.isDirectory) {
        val files = dir.listFiles()
        if (files != null) {
            for (i in files) {
                failed.addAll(deleteDir(i))
            }
        }
    }
    // The list collects failed paths from every level, not just the root; when a child fails, its
    // parent's delete also fails and both paths are listed.
    if (!dir.delete()) {
        failed.add(dir.path)
    } else {
        LogFactory.d("CacheUtils", "deleteDir: dir=$dir")
    }
    return failed
}

/********************全局异常捕获****************************************************************************/
suspend fun <T : Any> callSafety(
    call: suspend () -> KResult<T>,
    errorMsg: String,
) =
    try {
        // CancellationException is rethrown so coroutine cancellation still propagates; every
        // other exception is logged and becomes an Error carrying errorMsg.
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LogFactory.i("xyz", "error from callSafety:${e.message}")
        KResult.Error(errorMsg = errorMsg)
    }

suspend fun <T : Any>callSafetyDefault(
    call: suspend () -> KResult<T>
) = callSafety(
    call,
    BaseApplication.appContext.getString(R.string.base_str_check_net)
)

suspend fun <T : Any> carryOutResponse(
    response: BaseResponse<T>,
    successBlock: (suspend CoroutineScope.() -> Unit)? = null,
    errorBlock: (suspend CoroutineScope.() -> Unit)? = null,
): KResult<T> = coroutineScope {
    // errorBlock runs before the code-specific handling. Code 400 shows errmsg as a toast, 401
    // broadcasts a forced logout, and any other non-zero code returns a generic network message.
    if (response.errcode != 0) run {
        errorBlock?.invoke(this)
        when (response.errcode) {
            400 -> {
                toast(response.errmsg)
                KResult.Error(2, response.errmsg)
            }
            401 -> {
                forceQuit(response.errmsg)
                KResult.Error(3, response.errmsg)
            }
            else -> KResult.Error(errorMsg = BaseApplication.appContext.getString(R.string.common_str_check_net))
        }
    } else run {
        successBlock?.invoke(this)
        // Runs successBlock first, then wraps response.data unchanged in Success.
        KResult.Success(response.data)
    }
}

private fun forceQuit(msg: String) {
    // A local broadcast reaches only receivers registered with LocalBroadcastManager in this
    // process; the message is carried in the br_force_quit_hint_text extra.
    LocalBroadcastManager.getInstance(BaseApplication.appContext)
        .sendBroadcast(Intent("com.iflytek.android.elst.forced_offline").apply {
            putExtra("br_force_quit_hint_text", msg)
        })
}

/**
 * 密度转换像素
 */
fun dip2px(context: Context, dpValue: Float): Int =
    (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * 返回字符串 str 前面的空格数
 */
val String.stringPreEmptyNum
    get() = run {
        // Counts leading characters whose code is at or below a space, which includes tabs and
        // control characters; e.g. "  \tab" gives 3, and an all-blank string gives its length.
        var index = 0
        while (index < this.length && this[index] <= ' ') {
            index++
        }
        index
    }

/*******************全局方法****************************************************/
fun String?.toIntOrZero(): Int = this?.toIntOrNull() ?: 0

/**
 * 设置文字下滑线
 */
fun TextView.underline() {
    // OR adds the underline flag while keeping any flags already set on the paint.
    paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG;
    paint.isAntiAlias = true;
}

/**
 * 网络是否可用
 */
@RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
fun networkConnected(): Boolean {
    val cm = BaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Returns false when there is no active network or no capabilities. Otherwise it returns true
    // only for Wi-Fi, cellular, Ethernet or Bluetooth transports, and does not check that the
    // network actually reaches the internet.
    val activeNetwork: Network = cm.activeNetwork ?: return false
    val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
    networkCapabilities.apply {
        return when {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }
}

/**
 * 通过序列化的方式深拷贝对象
 */
@Suppress("UNCHECKED_CAST")
fun <T> T.objectDeepCopy(): T =
    ByteArrayOutputStream().let {
        // Writes the whole object graph to memory and reads it back as a new graph; this throws
        // NotSerializableException if any reachable object is not Serializable.
        ObjectOutputStream(it).use { output -> output.writeObject(this) }
        it.toByteArray()
    }.let {
        ObjectInputStream(ByteArrayInputStream(it)).use { input ->
            input.readObject() as T
        }
    }

/**
 * 给View裁剪圆角
 */
fun View.clipToRound(radius: Float) {
    // Clipping drawing to the view's outline is what makes the provider's rounded shape visible.
    clipToOutline = true
    outlineProvider = RoundOutlineProvider(radius)
}

inline fun routeTo(path: String, block: Bundle.() -> Unit = {}) {
    // block fills a fresh Bundle, which is attached to the route before navigation.
    ARouter.getInstance().build(path).with(bundleOf().apply(block)).navigation()
}

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    // On API 33 and above the typed getter is used; older versions cast with as?, which returns
    // null on a type mismatch instead of throwing.
    Build.VERSION.SDK_INT >= 33 -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= 33 -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
