/*
 * Loads four font resources into shared nullable fields on a background thread and hands them out
 * by integer code. Until init's thread finishes, or if init is never called, every getter returns
 * null, so callers get a missing typeface rather than an error. getTypeFace returns null for any
 * code other than 0 and 1. getEnglishTypeFace also accepts 2 and 3 and falls back to the regular
 * face for other codes.
 */
package com.iflytek.library_base.utils

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.iflytek.library_base.R
import com.iflytek.library_base.base.BaseApplication
import kotlin.concurrent.thread

object TypefaceHelper {

    internal var UDDigikyoLatinTypeface: Typeface? = null
    internal var UDDigikyoLatinItalicTypeface: Typeface? = null
    internal var UDDigikyoLatinBoldTypeface: Typeface? = null
    internal var UDDigikyoLatinBoldItalicTypeface: Typeface? = null

    const val TYPEFACE_UDDigikyoLatin = 0
    const val TYPEFACE_UDDigikyoLatin_ITALIC = 1

    val UDDigikyoLatin: Typeface?
        get() = UDDigikyoLatinTypeface

    val UDDigikyoLatin_ITALIC: Typeface?
        get() = UDDigikyoLatinItalicTypeface

    fun init() {
        // Fonts are read off the caller's thread; the fields are assigned one by one, so a reader
        // may see some faces loaded and others still null.
        thread {
            UDDigikyoLatinTypeface = ResourcesCompat.getFont(BaseApplication.appContext, R.font.tt_ud_digikyo_latin_regular)
            UDDigikyoLatinItalicTypeface = ResourcesCompat.getFont(BaseApplication.appContext, R.font.tt_ud_digikyo_italic_regular)
            UDDigikyoLatinBoldTypeface = ResourcesCompat.getFont(BaseApplication.appContext, R.font.tt_ud_digikyo_latin_bold)
            UDDigikyoLatinBoldItalicTypeface = ResourcesCompat.getFont(BaseApplication.appContext, R.font.tt_ud_digikyo_italic_bold)
        }
    }

    /**
     * Only the regular and italic faces are reachable here; other codes yield null.
     */
    fun getTypeFace(type: Int = TYPEFACE_UDDigikyoLatin) = when (type) {
        TYPEFACE_UDDigikyoLatin -> UDDigikyoLatin
        TYPEFACE_UDDigikyoLatin_ITALIC -> UDDigikyoLatin_ITALIC
        else -> null
    }

    fun getEnglishTypeFace(type: Int = TYPEFACE_UDDigikyoLatin) = when (type) {
        TYPEFACE_UDDigikyoLatin -> UDDigikyoLatinTypeface
        TYPEFACE_UDDigikyoLatin_ITALIC -> UDDigikyoLatinBoldTypeface
        2 -> UDDigikyoLatinItalicTypeface
        3 -> UDDigikyoLatinBoldItalicTypeface
        else -> UDDigikyoLatinTypeface
    }

}
