/*
 * Loads a PK emend question paper and uploads its completion through the PKRepository singleton.
 * fetchPKEmendQuestion posts either a success or an error into pkEmendData for the screen to
 * observe. uploadPKEmendFinished returns a new LiveData on each call, and that LiveData carries
 * the upload's single result.
 */
package com.iflytek.component_skillup.skillup.pk.emend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.iflytek.component_skillup.skillup.pk.PKRepository
import com.iflytek.component_skillup.skillup.pk.entity.PKEmendModel
import com.iflytek.component_skillup.skillup.pk.entity.PKEmendResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.orZero

import kotlinx.coroutines.launch

class PKEmendViewModel : ViewModel() {
    /**
     * Resolved lazily, so the repository is first obtained when a fetch or an upload runs.
     */
    private val repository by lazy {
        PKRepository.getInstance()
    }

    private val _pkEmendData = MutableLiveData<KResult<PKEmendModel>>()

    val pkEmendData: LiveData<KResult<PKEmendModel>>
        get() = _pkEmendData

    fun fetchPKEmendQuestion() {
        viewModelScope.launch {
            val result = repository.fetchPKEmendQuestionPaper()
            // A missing paper_id becomes 0 and missing items become an empty mutable list, so
            // observers always receive a non-null model on success.
            result.success {
                _pkEmendData.value =
                    KResult.Success(
                        PKEmendModel(
                            guid = "".checkGUID(),
                            paperId = it.paper_id.orZero(),
                            itemList = it.items.orEmpty().toMutableList()
                        )
                    )
            }
            result.fail {
                _pkEmendData.value = KResult.Error(errorMsg = it.errorMsg)
            }
        }
    }

    fun uploadPKEmendFinished(
        paperId: Int,
        guid: String
    ): LiveData<KResult<PKEmendResultEntity>> =
        liveData {
            emit(
                repository.uploadPKEmendResult(
                    paperId = paperId,
                    guid = guid
                )
            )
        }
}
