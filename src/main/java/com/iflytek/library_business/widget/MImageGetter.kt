/*
 * Supplies Html image tags with a chip drawable that shows the tag's source string as text, sized
 * 40 by 20 dp.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import com.iflytek.library_base.dp2px

class MImageGetter(private val context: Context) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable {
        return CustomRoundDrawable(context, source).apply {
            setBounds(0, 0, dp2px(40f).toInt(), dp2px(20f).toInt())
        }
    }
}
