/*
 * Fetches the practice log for a picture resource and turns it into gallery state for observers.
 * setResourceData pushes the id into a LiveData whose switchMap starts one repository fetch per
 * id, while the code is kept in a plain field that is read after the fetch returns.
 */
package com.iflytek.component_textbook.normal.subject.picture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.iflytek.library_business.card.gallery.AbsCommonGalleryFragment
import com.iflytek.library_business.card.gallery.CommonGalleryStatusData
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.orFalse

class TBPictureViewModel : ViewModel() {
    private val repository by lazy { TBPictureRepository.getInstance() }
    private val _resourceId = MutableLiveData<Int>()
    private var mResourceCode = ""
    /**
     * switchMap drops the previous id's source, so an earlier fetch never emits here, and results
     * other than Success or Error emit nothing.
     */
    val galleryPracticeLog: LiveData<CommonGalleryStatusData> = _resourceId.switchMap {
        liveData {
            when (val resultData = repository.fetchPicturePracticeLog(it)) {
                is KResult.Success -> {
                    // Builds the gallery data from the pic_example path for the stored code, the
                    // code itself and the log's completion flag.
                    val data = AbsCommonGalleryFragment.handleSpecialGalleryData(
                        TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                            "pic_example",
                            mResourceCode
                        ),
                        mResourceCode,
                        resultData.data.is_completed.orFalse()
                    )
                    emit(data)
                }
                is KResult.Error -> {
                    // On failure, only the error text is filled in.
                    val data = CommonGalleryStatusData(
                        error = resultData.errorMsg
                    )
                    emit(data)
                }
                else -> {}
            }

        }
    }

    fun setResourceData(resourceId: Int, resourceCode: String) {
        _resourceId.value = resourceId
        mResourceCode = resourceCode
    }
}
