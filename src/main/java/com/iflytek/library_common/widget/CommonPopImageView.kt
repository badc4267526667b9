/*
 * Displays an image from a file path or a URL, remembers that source, and on click opens it full
 * screen in an XPopup image viewer. The viewer opens only while the view is attached and shown.
 * Detaching clears the stored source and dismisses any open viewer.
 */
package com.iflytek.library_common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.loadImageWithUrl
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import java.io.File

class CommonPopImageView : androidx.appcompat.widget.AppCompatImageView {

    private var mImageViewer: ImageViewerPopupView?=null
    private var picturePath = ""
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOnClickListener {
            // A blank path, either never set or cleared on detach, makes a click do nothing.
            if (picturePath.isNotBlank()){
                pop(picturePath)
            }
        }
    }

    fun setFilePath(path: String) {
        picturePath = path
        loadImageWithFile(context, File(path), this)
    }

    fun setImageUrlPath(url: String) {
        picturePath = url
        loadImageWithUrl(context,url,this)
    }


    private fun pop(path: String) {
        if (isAttachedToWindow&&isShown){
            // A new viewer is built on each click, and the reference is kept only so that
            // onDetachedFromWindow can dismiss it.
            this.mImageViewer = XPopup.Builder(context).asImageViewer(this,path,false,
                -1, -1, -1,
                false, -0x1000000,
                SmartGlideImageLoader(), null)
                .apply {
                    show()
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After a detach, clicks are ignored until setFilePath or setImageUrlPath is called again.
        picturePath = ""
        if (this.mImageViewer!=null){
            if (this.mImageViewer!!.isShow){
                this.mImageViewer?.dismiss()
            }
        }
        this.mImageViewer = null
    }

}
