/*
 * Image view that loads a local file or a URL and, when tapped, opens it in an XPopup image
 * viewer. The last path given is kept for the click handler. When the view leaves the window, the
 * path is cleared and any open viewer is dismissed.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.loadImageWithUrl
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import java.io.File

/**
 * simple image view，image pop，url path
 */
class EasyPopImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var picturePath = ""

    private var mImageViewer: ImageViewerPopupView? = null

    init {
        // Taps do nothing until setFilePath or setImageUrlPath stores a non-blank path, and again
        // after detach clears it.
        setOnClickListener {
            if (picturePath.isNotBlank()) {
                pop(picturePath)
            }
        }
    }

    /**
     * set local file path
     */
    fun setFilePath(path: String) {
        picturePath = path
        loadImageWithFile(context, File(path), this)
    }

    /**
     * set internet url path
     */
    fun setImageUrlPath(url: String) {
        picturePath = url
        loadImageWithUrl(context, url, this)
    }

    private fun pop(path: String) {
        // Skips the viewer when the view is detached or not shown, so no popup opens from a view
        // that is off screen.
        if (isAttachedToWindow && isShown) {
            mImageViewer = XPopup.Builder(context)
                .asImageViewer(
                    this,
                    path,
                    false,
                    -1,
                    -1,
                    -1,
                    false,
                    Color.BLACK,
                    SmartGlideImageLoader(),
                    null
                )
            mImageViewer?.show()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        picturePath = ""
        mImageViewer?.apply {
            if (isShow) {
                dismiss()
            }
        }
        // Dropping the reference means the next tap after reattaching builds a fresh viewer.
        mImageViewer = null
    }
}
