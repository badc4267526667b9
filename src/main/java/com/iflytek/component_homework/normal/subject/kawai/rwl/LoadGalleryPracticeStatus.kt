package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.gallery.AbsCommonGalleryFragment
import com.iflytek.library_business.card.gallery.CommonGalleryStatusData
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.net.KResult

/**
 * Emits one gallery state for a topic from the practice log fetched with type 2. The module type
 * picks both the resource directory and the helper that builds the data: 0 uses the textbook
 * "pic_example" path and handleSpecialGalleryData, and 1 uses the kawai "pic" path and
 * handleCommonGalleryData. Any other type yields an error state, and its empty path is never used.
 * The helper receives a completion flag that is true only when is_completed is 1 and the limit
 * check also passes; for example, has_limit 1 with limit_number 2 gives false.
 */
internal suspend fun EikenRwlViewModel.loadGalleryPracticeStatus(scope: LiveDataScope<CommonGalleryStatusData>, topicId: Int) {
    when (val dataResult = repository.fetchPracticeLog(topicId, 2)) {
        is KResult.Success -> {
            val logData: RWLPracticeLogApiEntity = dataResult.data
            val remoteResDirPath = when(mModuleType) {
                0 -> TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("pic_example", mResourceCode)
                1 -> HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("pic", mResourceCode)
                else -> ""
            }
            // No attempt limit, or the limit has been used up
            val isComplete = logData.has_limit != 1 || logData.limit_number == 0

            val data = when(mModuleType) {
                0 -> AbsCommonGalleryFragment.handleSpecialGalleryData(remoteResDirPath, mResourceCode, isComplete && logData.is_completed == 1)
                1 -> AbsCommonGalleryFragment.handleCommonGalleryData(remoteResDirPath, mResourceCode, isComplete && logData.is_completed == 1)
                else -> CommonGalleryStatusData(error = "Module Type Error")
            }

            scope.emit(data)
        }

        is KResult.Error -> {
            scope.emit(CommonGalleryStatusData(error = dataResult.errorMsg))
        }
    }
}
