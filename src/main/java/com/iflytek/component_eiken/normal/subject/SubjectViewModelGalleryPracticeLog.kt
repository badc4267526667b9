/*
 * Loads the practice log for resultId under the current mType and emits one
 * CommonGalleryStatusData. On success it carries gallery data built from the pic resource folder
 * for mResourceCode, marked practiced when the log's is_completed equals 1. On failure it carries
 * the error message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.gallery.AbsCommonGalleryFragment
import com.iflytek.library_business.card.gallery.CommonGalleryStatusData
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.net.KResult

/**
 * 图片展示题练习记录逻辑
 */
internal suspend fun SubjectViewModel.galleryPracticeLogBlock(emitter: LiveDataScope<CommonGalleryStatusData>, resultId: Int) {
    when (val galleryPracticeResult = repository.fetchEikenPracticeLogByEikenType(resourceId = resultId, mType)) {
        is KResult.Success -> emitter.emit(
            AbsCommonGalleryFragment.handleCommonGalleryData(
                parentPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("pic", mResourceCode),
                resourceCode = mResourceCode,
                isPracticed = galleryPracticeResult.data.is_completed == 1
            )
        )
        is KResult.Error -> emitter.emit(CommonGalleryStatusData(error = galleryPracticeResult.errorMsg))
    }
}
