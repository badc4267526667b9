/*
 * Shows one image full screen in a zoomable PhotoView inside a popup window that closes when the
 * image is tapped. The constructor inflates the layout and sizes the window to the display, and
 * the two loader methods fill the view from a URL, the compressed one passing that window size as
 * its target dimensions.
 */
package com.iflytek.component_skillup.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.iflytek.component_skillup.R
import com.iflytek.library_common.widget.zomableimage.PhotoView
import com.iflytek.library_common.utils.getDisplayHeight
import com.iflytek.library_common.utils.getDisplayWidth
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.loadImageWithUrlCompressed

class ScalablePicWindow(private val context: Context) : PopupWindow(context) {

    private val picContent: PhotoView

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.su_scalable_pic_popup_window, null)
        this.contentView = contentView

        picContent = contentView.findViewById(R.id.picContent)

        picContent.setOnClickListener { dismiss() }

        // A non-null background together with the focusable and outside-touchable flags lets a
        // touch outside the popup dismiss it.
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true
        isOutsideTouchable = true

        animationStyle = R.style.su_FreeWritingResultPopupWindow

        width = getDisplayWidth()
        height = getDisplayHeight()
    }

    fun setImageViewUrl(url: String) {
        loadImageWithUrl(context, url, picContent)
    }

    fun setImageViewUrlCompressed(url: String) {
        loadImageWithUrlCompressed(context, url, picContent, width, height)
    }

}
