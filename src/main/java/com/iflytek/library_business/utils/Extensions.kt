/*
 * Kotlin extensions and top-level helpers for text, links, timing and popups in the learning
 * screens; no mutable state is shared, only constants. Fill-in-the-blank text takes one path: each
 * "__" becomes an img tag, Html.fromHtml renders it through MImageGetter, and centerImageSpan
 * swaps the resulting ImageSpans for CenterImageSpan. Links go from jumpWeb through openWebsiteUrl
 * to openWebsiteUri, which asks isChromeCustomTabsSupported whether Custom Tabs can be used or
 * whether a plain VIEW intent is needed. toPositionStr and toPositionNum write and read the same
 * "tag_index" form.
 */
package com.iflytek.library_business.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.EncodeUtils
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.isPad
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.CenterImageSpan
import com.iflytek.library_business.widget.CommonSpeakingDetailScorePopup
import com.iflytek.library_business.widget.MImageGetter
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.isHtmlType
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.SmartGlideImageLoader
import java.util.Collections
import java.util.regex.Pattern

/**
 * 如果文本不为空白，且不是[开头，则给文本前后添加 []
 */
fun CharSequence.wrapperBrackets(): CharSequence {
    // Blank text, including whitespace-only, is returned unchanged, as is anything already
    // starting with "[". For example "abc" becomes "[abc]", while "[x" stays as it is.
    return if (!isBlank() && !startsWith("[")) "[$this]" else this
}


/**
 * Package that the Custom Tabs service probe in isChromeCustomTabsSupported is limited to.
 */
private const val CHROME_PACKAGE = "com.android.chrome"

//textView换行符
const val LINE_BREAK1 = "<br/>"

/**
 * fromHtmlWithMultiBlankHtml turns this into "<br>" before parsing, so that line breaks survive
 * Html.fromHtml.
 */
const val LINE_BREAK2 = "\n"

fun String.compatRichText(): String {
    // Only these exact bare tags trigger parsing, so a tag with attributes such as "<font
    // color=...>" or "<span class=...>" does not match on its own.
    return if (
        contains("<span>", ignoreCase = true) ||
        contains("<br/>", ignoreCase = true) ||
        contains("<i>", ignoreCase = true) ||
        contains("<b>", ignoreCase = true) ||
        contains("<font>", ignoreCase = true) ||
        contains("<p>", ignoreCase = true) ||
        contains("<small>", ignoreCase = true) ||
        contains("<big>", ignoreCase = true) ||
        contains("<tt>", ignoreCase = true)
    ) {
        // The parsed result is reduced to its toString text, so styling is dropped and only the
        // readable characters are kept.
        this.parseHtml().toString()
    } else {
        this
    }
}

/**
 * html url跳转
 */
fun String.jumpWeb(context: Context, inner: Boolean = true) {
    // A missing handler activity only produces a debug toast and is not rethrown to the caller.
    try {
        openWebsiteUrl(context, this)
    } catch (e: ActivityNotFoundException) {
        //没有可处理该链接的Activity时
        e.message?.debugToast()
    }
}

fun openWebsiteUrl(context: Context, url: String) {
    // Blank URLs are ignored silently, so nothing is launched and no toast is shown.
    if (url.isBlank()) return
    val uri = Uri.parse(url)
    openWebsiteUri(context, uri)
}

//优先使用Chrome Custom Tabs，判断设备有没有找到chrome浏览器
//如果有调用自身跳转，如果没有调用chrome_custrom以外的浏览器跳转。
fun openWebsiteUri(context: Context, uri: Uri) {
    // Custom Tabs are used only when Chrome exposes its CustomTabsService; in every other case the
    // uri goes to whichever activity handles ACTION_VIEW.
    if (isChromeCustomTabsSupported(context)) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(false)
            .enableUrlBarHiding()
            //设置chrome自定顶部颜色
            .setToolbarColor(R.color.common_theme.getColorCompat())
            .build()
        customTabsIntent.launchUrl(context, uri)
    } else {//未找到Chrome浏览器
        // The probe intent carries the uri. The real uri is launched only if an exported activity
        // resolves.
        val noChromeBrowserIntent = Intent(Intent.ACTION_VIEW, uri)
        val resolveActivityInfo =
            noChromeBrowserIntent.resolveActivityInfo(context.packageManager, PackageManager.MATCH_DEFAULT_ONLY)
        // The uri is started only when the resolved activity is exported; an unresolved or
        // unexported handler shows the same "no browser" toast as a failed start.
        if (resolveActivityInfo != null && resolveActivityInfo.exported) {
            try {
                val chromeBrowser = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(chromeBrowser)
            } catch (e: Exception) {
                "The device has no browser".toast()
            }
        } else {
            //提示用户未找到浏览器
            "The device has no browser".toast()
        }
    }
}

/**
 * 是否找到chrome浏览器
 */
@Suppress("DEPRECATION")
private fun isChromeCustomTabsSupported(context: Context): Boolean {
   return try {
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        serviceIntent.setPackage(CHROME_PACKAGE)
        // If packageManager is null the list is null, and isNullOrEmpty then makes the result
        // false.
        val resolveInfos = context.packageManager?.queryIntentServices(serviceIntent, 0)
        !resolveInfos.isNullOrEmpty()
    } catch (e: Exception) {
        // Any failure during the query is logged to Crashlytics and treated as "not supported", so
        // the caller falls back to the plain browser intent.
        CrashlyticsHelper.recordDeviceErrorException(
            "isChromeCustomTabsSupported",
            "error:${e.message}"
        )
        false
    }
}


/**
 * 判断字符是否为"[]"或null，返回成 “”
 */
fun String?.conversion(): String = if (this == "[]" || this == null) "" else this

/**
 * 获取各个语境题型默认答题时长
 *
 * read_word	10S
 * simple_expression	60S
 * topic	 	60S
 * read_chapter	120S
 * default 	20S
 */
fun String.defaultLimitTime() = when (this) {
    "read_word" -> 10
    "simple_expression", "topic" -> 60
    "read_chapter" -> 120
    else -> 20
}
//防止后台默认发0的默认处理, int?取值
fun Int?.protectLimitTime(
    category: String
):Int{
    // A value of 0 is replaced by the category default, using the same table as defaultLimitTime:
    // 0 with "topic" gives 60. A null value gives 10 whatever the category, and any other value is
    // kept unchanged.
    return if (this == 0){
        when(category){
            "read_word" -> 10
            "simple_expression", "topic" -> 60
            "read_chapter" -> 120
            else -> 20
        }
    }else{
        this ?: 10
    }
}

/**
 * 设置录制页面 最少录制时长提示文本
 */
fun String.minRecordTimePrompt(): String =
    String.format(getToStringCompat(R.string.bus_min_record_time_prompt), this.checkMinRecordTime())

fun String?.checkMinRecordTime(): Int {
   return 1
}


/**
 * 按手机/平板分别取dp值并转换成px值
 */
fun compatDimension(phoneSizeDp: Float, padSizeDp: Float): Int {
    // The device type picks which dp value is converted, and the float pixel value is then
    // truncated with toInt.
    return (if (isPad()) padSizeDp.dp2px() else phoneSizeDp.dp2px()).toInt()
}

/**
 * 为多个控件设置同一个点击事件
 */
fun multipleClickEvents(vararg views: View, block: () -> Unit) {
    // Every view gets its own listener, and all of them run the same block.
    views.forEach {
        it.onClick {
            block.invoke()
        }
    }
}

/**
 * 适配多空的文本信息 eg:拖动答案题型,__(1)__健康,这是___、_____(4)_来之不易的
 */
fun String.fromHtmlWithMultiBlank(context: Context): CharSequence = if (TextUtils.isEmpty(this)) "" else if (this.isHtmlType()) this.fromHtmlWithMultiBlankHtml(
    context
) else this

/**
 * Blanks become unnumbered img tags while parsing, then centerImageSpan replaces the ImageSpans of
 * the parsed text.
 */
fun String.showMultiBlankWithSpan(context: Context): Spannable = SpannableString.valueOf(this.fromHtmlWithMultiBlankHtml(context)).centerImageSpan()

/**
 * Numbering runs first, so createStringWithMultiBlank later finds no "__" left and each blank
 * keeps its own index as its src.
 */
fun String.showBlankAndCountWithSpan(context: Context): Spannable = this.replaceBlankWithImgTag().showMultiBlankWithSpan(context)


fun String.replaceBlankWithImgTag(): String {
    val str = this
    val pattern = Pattern.compile("__")
    var newStr = str
    var i = 1
    while (true) {
        val matcher = pattern.matcher(newStr)
        // Each pass starts a fresh search on the updated string and replaces the first "__".
        // "a__b__" becomes "a<img src = '1'/>b<img src = '2'/>". With "___" one tag is made and a
        // single "_" is left.
        if (!matcher.find()) return newStr
        //依次将每个 __ 替换为带序号的img标签
        newStr = newStr.replaceRange(matcher.start(), matcher.end(), "<img src = '${i}'/>")
        i++
    }
}

/**
 * 自定多空格显示半空，将中间的空格使用底部
 */
fun String.fromHtmlWithMultiBlankHtml(context: Context): CharSequence =
    if (TextUtils.isEmpty(this)) "" else Html.fromHtml(
        this.replace(LINE_BREAK2, "<br>").createStringWithMultiBlank(),
        0,
        MImageGetter(context),
        null
    )

/**
 * The spans are collected before the loop, so removing and setting spans inside it does not change
 * what is iterated. Each replacement keeps the original drawable and range.
 */
fun Spannable.centerImageSpan(): Spannable {
    val end = this.length
    for (imageSpan in this.getSpans(0, end, ImageSpan::class.java)) {
        val start = this.getSpanStart(imageSpan)
        val finish = this.getSpanEnd(imageSpan)
        val spanStyle = CenterImageSpan(imageSpan.drawable)
        this.removeSpan(imageSpan)
        // The range is the same, but the flag is SPAN_EXCLUSIVE_INCLUSIVE whatever flag the old
        // span had.
        this.setSpan(spanStyle, start, finish, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
    return this
}

fun String.createStringWithMultiBlank(): String {
    // Every "__" becomes an img tag with an empty src. Two blanks in "a__b__" give two identical
    // tags, so the image getter cannot tell them apart.
    return matcherBlank(this)
}

//依次将每个 __ 替换为不带序号的img标签
private fun matcherBlank(content: String): String {
    val str = content
    val pattern = Pattern.compile("__")
    val matcher = pattern.matcher(str)
    return if (matcher.find()) {
        val newStr = str.replaceRange(matcher.start(), matcher.end(), "<img src = ''/>")
        matcherBlank(newStr)
    } else str
}

fun String.createStringWithBg(): String {
    return matcherBg(this, 1)
}

private fun matcherBg(content: String, spanIndex: Int): String {
    val str = content
    val pattern = Pattern.compile("__")
    val matcher = pattern.matcher(str)
    // Recursion replaces blanks left to right, adding 1 to spanIndex for each one, so the n-th
    // "__" gets src n. There is one recursive call per blank plus a final call that finds none.
    return if (matcher.find()) {
        val count = spanIndex
        //依次将每个 __ 替换为带序号的img标签，序号顺序很重要
        val b = str.replaceRange(matcher.start(), matcher.end(), "<img src = '$count'/>")
        matcherBg(b, spanIndex + 1)
    } else str
}

//大图预览
fun ImageView?.easyPop(context: Context,path:String){
    // An empty path shows nothing. A null receiver is still passed to the viewer as its source
    // view.
    if (path.isEmpty()) return
    XPopup.Builder(context)
        .asImageViewer(
            this,
            path,
            false,
            R.color.bus_color_transparent.getColorCompat(),
            -1,
            -1,
            false,
            Color.BLACK,
            SmartGlideImageLoader(),
            null
        ).show()
}

/**
 * 普通Eiken文件夹路径和普通图片路径 合并处理
 * @param basePath 父文件夹路径
 */
fun String.eikenCommonPathChecker(basePath: String) =
    if (this.contains("common")) "${BasePathUtils().CM_COMMON_RES_BASE_PATH()}/$this" else "$basePath/$this"

/**
 * 在Int右侧追加 / total样式的字符串
 */
fun Int.indexStrWrap(total: Int): String = "${this + 1}/$total"

fun View.showScorePopup(
    context: Context,
    accuracyScore: Double,
    fluencyScore: Double,
    integrityScore: Double,
    practiceCount:Int = 0,
    bestScore:Double = 0.0,
    supportCount:Boolean,
    sentenceSpecialTreat: Boolean = false,
) {
    var practiceACY = accuracyScore.percentageConverter().toString()
    var practiceFLE = fluencyScore.percentageConverter().toString()
    var practiceINT = integrityScore.percentageConverter().toString()
    // The three sub-scores are passed as strings, but the best score is passed as the converter's
    // own return type.
    var practiceBestScore = bestScore.percentageConverter()
    //获取当前view在窗口中的坐标
    val location = IntArray(2)
    this.getLocationInWindow(location)
    // location[1] is the top of this view in window coordinates. The popup offset is taken from
    // it, minus 160dp when supportCount is true and minus 110dp otherwise.
    val y = location[1] //项目view左上角在窗口中的坐标y
    //显示评分框
    val basicScoreDetail = XPopup.Builder(context)
        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        .isCenterHorizontal(true)
        .navigationBarColor(R.color.common_theme.getColorCompat())
        .hasShadowBg(false).offsetY(y - if (supportCount) 160f.dp2pxInt() else 110f.dp2pxInt())
        .asCustom(
            CommonSpeakingDetailScorePopup(
                context,
                practiceACY,
                practiceFLE,
                practiceINT,
                practiceCount,
                practiceBestScore,
                supportCount
            )
        )
    basicScoreDetail.show()

}

/**
 * 包装字符串为span
 */
fun String.wrapperSpan(): String {
    return "<span>$this</span>"
}

/**
 * 为string 删除span
 */

fun String.removeSpan(): String {
    // Only the bare "<span>" and "</span>" forms are removed, so an opening tag with attributes
    // stays in the text.
    return if (contains("<span>") || contains("</span>")) {
        val regex = Regex("<span>|</span>")
        replace(regex, "")
    } else this
}

/**
 * 不同颜色显示不同文本 List<String>
 * @param colorHexStr 色值
 */
fun List<String>.wrapXmlColor(colorHexStr: String): String {
    // Each item gets its own font tag with the same color, and the items are joined with no
    // separator. For example ["a","b"] becomes two adjacent font elements, and an empty list gives
    // "".
    val sb = StringBuilder()
    forEach {
        sb.append("<font color=\"$colorHexStr\">${it}</font>")
    }
    var xmlSb = sb.toString()
    return xmlSb
}

fun TextView.leftLineMark() {
    val summaryWarning = ContextCompat.getDrawable(context,R.color.common_theme)
    summaryWarning?.setBounds(0, 0, 3f.dp2pxInt(), 11f.dp2pxInt())
    setCompoundDrawables(summaryWarning,null,null,null)
    compoundDrawablePadding = 8f.dp2pxInt()
}

fun String.base64Encode255Char(): String {
    // toByteArray encodes with UTF-8, and the Base64 text is then cut to its first 255 characters
    // if it is longer.
    var result = EncodeUtils.base64Encode2String(this.toByteArray())
    if (result.length > 255){
        result = result.substring(0,255)
    }
    return result
}

/**
 * 独立封装，拼接positionIndex样式: tag_position
 */
fun Int.toPositionStr(tag:String): String {
    return "${tag}_${this}"
}


/**
 * 将positionIndex 截取到对应的整数
 */
fun String?.toPositionNum(): Int {
    // This reverses toPositionStr: 3.toPositionStr("q") gives "q_3", which reads back as 3.
    if (this==null || this.isBlank()){
        //null或空白统一返回-1
        return -1
    }else{
        // Only the part after the last "_" is parsed, so "abc" or "q_x" gives -1.
        val lastLabel = this.split("_").last()
        return try {
            lastLabel.toInt()
        }catch (e:Exception){
            -1
        }
    }
}

fun <T> MutableList<T>.makeShuffle(option:Int?){
    // The list is shuffled in place when option is 1 or null; any other value keeps the original
    // order.
    if (option == 1 || option == null){
        Collections.shuffle(this)
    }
}


/**
 * 将文件拼接到已选模块
 *
 * 选中 /%BaseUrl/No.6.json
 *
 * @param fileName 为null或者长度为0返回空字符串
 */

fun String.splice(fileName:String?):String{
    // A null or empty fileName gives "" instead of the receiver, so "base".splice("No.6.json")
    // gives "base/No.6.json" but "base".splice("") gives "".
    return if (fileName?.length == 0 || fileName == null) "" else "$this/$fileName"
}


/**
 * ms
 */
fun Long.millisToDuration(): String {
    // Hours wrap at 24. For example 3725000 ms gives 1 h, 2 min and 5 s, shown as "01:02:05".
    val seconds = (this / 1000).toInt() % 60
    val minute = ((this / (1000 * 60)) % 60).toInt()
    val hour = ((this / (1000 * 60 * 60)) % 24).toInt()
    val rateTime = "${timeAddZeros(hour)}:${timeAddZeros(minute, if (hour == 0) "0" else "00")}:${timeAddZeros(seconds,"00")}"
    // With zero hours the hour part is empty and the line starts with ":". For 65000 ms the text
    // ":01:05" becomes "01:05", and for 5000 ms ":0:05" becomes "0:05".
    return if (rateTime.startsWith(":")) rateTime.replaceFirst(":","") else rateTime
}

/**
 * 计数为0时返回ifZero，计数在 1～9 时，添加前缀 0
 */
fun timeAddZeros(number: Int?, ifZero:String = ""): String {
    // 0 returns ifZero and 1..9 gets a leading "0". Any other value, including null or a negative
    // number, is printed as it is, so null gives "null".
    return if (number == 0) ifZero else if ((number in 1..9))"0$number" else "$number"
}

/**
 * 判断空或为Null返回提供默认值
 */
inline fun String?.ifNullOrBlank(defaultValue:()-> String):String{
    // Whitespace-only text also takes the default, which differs from ifNullOrEmpty below, where "
    // " is kept.
    return if (this==null || this.isBlank()) defaultValue() else this
}

/**
 * 判断空或为Null返回提供默认值
 */
inline fun String?.ifNullOrEmpty(defaultValue:()-> String):String{
    return if (this==null || this.isEmpty()) defaultValue() else this
}

fun countMatches(origin:String,target:String):Int {
    var count=0
    var flag:Int
    var position=0
    flag=origin.indexOf(target,position)
    while(flag!=-1){
        count++
        //以position为起始点，查找下一个字符串
        position=flag+target.length
        flag=origin.indexOf(target,position)
    }
    return count
}

fun Int.zeroPrefixConvert():String{
    // 5 becomes "05", while 10 and above are printed unchanged.
    return if (this < 10){"0${this}"}else{"${this}"}
}
