/*
 * Full-screen image viewer popup that shows a caption for each image. showCollectionImage is the
 * entry point: it copies the captions in, then configures the XPopup ImageViewerPopupView base
 * with the URLs, the start position and the image loader, and shows the popup. The caption view is
 * looked up after the base sets up the custom layout. It is refreshed whenever the base reports a
 * page change through updateSrcView, using the pager's current index.
 */
package com.iflytek.component_main.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.iflytek.component_main.R
import com.iflytek.library_common.utils.CompatSmartGlideImageLoader
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView

class CollectionImageViewer(context: Context) : ImageViewerPopupView(context) {

    private val imageTitleList = mutableListOf<String>()
    /**
     * Assigned only in initPopupContent. setImageTitleText reads it, so it must not run before the
     * popup content is set up.
     */
    private lateinit var titleView: TextView

    companion object {

        fun showCollectionImage(
            context: Context,
            imageView: ImageView,
            currentPosition: Int,
            urls: List<String>,
            imageTitleList: List<String>
        ) {
            val popupView = CollectionImageViewer(context)
            // Captions are copied in before show, so they are present when initPopupContent fills
            // the first title.
            popupView.setImageTitleList(imageTitleList)
            // On each page change the listener calls updateSrcView, which keeps the thumbnail in
            // sync and, through the override below, swaps the caption.
            popupView.setSrcView(imageView, currentPosition)
                .setImageUrls(urls)
                .isInfinite(false)
                .isShowPlaceholder(true)
                .isShowIndicator(false)
                .setPlaceholderColor(Color.WHITE)
                .setPlaceholderStrokeColor(Color.WHITE)
                .setPlaceholderRadius(-1)
                .isShowSaveButton(false)
                .setBgColor(Color.BLACK)
                .setSrcViewUpdateListener { popupView, position ->
                    popupView.updateSrcView(imageView)
                }
                .setXPopupImageLoader(
                    CompatSmartGlideImageLoader(
                        true,
                        R.string.base_str_net_error
                    )
                )
                .setLongPressListener(null)
            XPopup.Builder(context).hasShadowBg(true).asCustom(popupView).show()
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        titleView = findViewById(R.id.tv_image_title)
        setImageTitleText()
    }

    override fun getImplLayoutId(): Int = R.layout.main_dialog_collection_image_viewer

    fun setImageTitleList(titleList: List<String>) {
        imageTitleList.clear()
        imageTitleList.addAll(titleList)
    }

    override fun updateSrcView(sourceView: ImageView) {
        super.updateSrcView(sourceView)
        setImageTitleText()
    }

    private fun setImageTitleText() {
        // Captions match pages by index. With 3 captions for 5 images, pages 3 and 4 get null, and
        // the title is hidden rather than left blank.
        val str = imageTitleList.getOrNull(realPosition)
        titleView.visibility = if (str != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        titleView.text = str ?: ""
    }

}
