package com.iflytek.component_skillup.widget.cropwindow

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

/**
 * Crop window of the composition camera, on the camera toolbox cropper (which always draws its
 * guidelines).
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.iflytek.elst.cameratoolbox.cropper.CropImageView(context, attrs, defStyleAttr) {

    enum class Guidelines { ON }

    private var mGuidelines = Guidelines.ON

    fun setGuidelines(guidelines: Guidelines) {
        mGuidelines = guidelines
        invalidate()
    }

    /**
     * The crop window covers the whole picture again.
     */
    fun resetCropRect() {
        setCropRect(Rect(0, 0, Int.MAX_VALUE, Int.MAX_VALUE))
    }
}
