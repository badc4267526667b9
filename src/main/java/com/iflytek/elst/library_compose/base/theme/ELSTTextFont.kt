/*
 * Holds the font resources for text: one four-face family for English content and one face for
 * phonetic symbols, built once on first access of the object.
 */
package com.iflytek.elst.library_compose.base.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.iflytek.elst.library_compose.R

object ELSTTextFont {
    /**
     * Compose picks the face matching the requested weight and style, e.g. Bold plus Italic
     * selects tt_ud_digikyo_italic_bold.
     */
    val englishContentFontFamily =
        FontFamily(
            Font(
                R.font.tt_ud_digikyo_latin_regular,
                FontWeight.Normal,
                FontStyle.Normal,
            ),
            Font(
                R.font.tt_ud_digikyo_italic_regular,
                FontWeight.Normal,
                FontStyle.Italic,
            ),
            Font(
                R.font.tt_ud_digikyo_latin_bold,
                FontWeight.Bold,
                FontStyle.Normal,
            ),
            Font(
                R.font.tt_ud_digikyo_italic_bold,
                FontWeight.Bold,
                FontStyle.Italic,
            )
        )

    /**
     * 音标字体
     */
    val PhonogramFont = Font(
        R.font.segoeui,
        FontWeight.Normal,
        FontStyle.Normal,
    )
}
