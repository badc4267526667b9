/*
 * A ViewModel for the free-writing page. It loads the page's starting data, manages the
 * English-level choice, tracks the text being written and the page status, uploads photos for OCR,
 * and submits the essay for review. Repository calls run in viewModelScope coroutines, and their
 * results are published through LiveData or StateFlow. The level choice works in two steps:
 * _currentLevel holds a pending pick, and setFreeWritingEnglishLevel saves it into levelUiState. A
 * successful review or history load goes through goToResult, which switches the page to Result and
 * replaces the editor text with the corrected text.
 */
package com.iflytek.component_skillup.skillup.writing_v2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.api.FreeWritingTypeListEntity
import com.iflytek.component_skillup.skillup.writing.FreeWritingRepository
import com.iflytek.component_skillup.skillup.writing_v2.main.page.generateAnnotatedText
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FreeWritingViewModel: EventViewModel() {

    private val repository by lazy {
        FreeWritingRepository.getInstance()
    }

    /**
     * 自由写作类型列表接口返回但数据
     */
    private val _freeWritingTypeList = MutableLiveData<KResult<FreeWritingTypeListEntity>>()
    val freeWritingTypeList: LiveData<KResult<FreeWritingTypeListEntity>>
        get() = _freeWritingTypeList

    /**
     * Runs on Dispatchers.IO, so the result is published with postValue instead of a direct value
     * assignment.
     */
    fun fetchFreeWritingTypeList() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchFreeWritingTypeList()
            _freeWritingTypeList.postValue(result)
        }
    }

    private val _lastResultLogId = MutableStateFlow(0L)
    val lastResultLogId = _lastResultLogId.asStateFlow()

    private val _ocrUsageRemain = MutableStateFlow(0)
    val ocrUsageRemain = _ocrUsageRemain.asStateFlow()

    /**
     * Starts at 4, and each call to changePageStatus with Edit subtracts one.
     */
    private val _editRemain = MutableStateFlow(4)
    val editRemain = _editRemain.asStateFlow()

    /**
     * 页面的初始数据
     *  1. 获取英语水平
     *  2. OCR的使用次数
     *  3. 如果是作业，获取指定题型的数据
     */
    fun fetchFreeWritingData(jumpParams: FreeWritingParams) {
        // Up to five requests run at the same time, and every one is awaited before any state is
        // applied. Because of this, levelUiState leaves Loading only after all of them have
        // finished.
        viewModelScope.launch(Dispatchers.IO) {
            val levelListAsync = async { repository.fetchFreeWritingEnglishLevelList() }
            val ocrUsageAsync = async { repository.fetchFreeWritingOCRUsage() }
            // Asks for the resource detail only when resourceId is positive or the page is
            // homework. For example, resourceId 0 outside homework skips the request, and the
            // deferred value is null.
            val shouldRequestResource = jumpParams.resourceId > 0 || jumpParams.isHomework
            val freeWritingDetailAsync = async {
                if (shouldRequestResource) repository.fetchFreeWritingResourceDetail(jumpParams) else null
            }
            // The last submitted result is never fetched for homework. Its log_id supplies
            // lastResultLogId.
            val freeWritingDetailJob = async {
                if (jumpParams.isHomework) {
                    return@async null
                } else {
                    repository.fetchFreeWritingLastResult(jumpParams.resourceId)
                }
            }
            val resultFreeWritingDetailJob = async {
                if (jumpParams.isResult()) {
                    repository.fetchFreeWritingHistoryDetail(jumpParams)
                } else {
                    null
                }
            }
            val levelResult = levelListAsync.await()
            val ocrUsage = ocrUsageAsync.await()
            val freeWritingDetail = freeWritingDetailAsync.await()
            val freeWritingHistoryDetail = freeWritingDetailJob.await()
            val resultDetail = resultFreeWritingDetailJob.await()

            ocrUsage.success {
                _ocrUsageRemain.value = it.ocr_usage_remaining.orZero()
            }

            // Collects an error message from the resource-detail call and the result-history call.
            // If both fail, the history error is assigned later and wins. Any non-blank message
            // turns the level state into Error even when the level list loaded.
            var detailError = ""
            if (shouldRequestResource) {
                freeWritingDetail?.success {
                    _currentResource.value = it
                }
                freeWritingDetail?.fail {
                    detailError = it.errorMsg
                }
            }

            if (!jumpParams.isHomework) {
                freeWritingHistoryDetail?.success {
                    _lastResultLogId.value = it.log_id.orZero()
                }
            }

            if (jumpParams.isResult()) {
                resultDetail?.success {
                    // Opening a result entry skips editing and shows the stored review directly.
                    goToResult(it)
                }
                resultDetail?.fail {
                    detailError = it.errorMsg
                }
            }

            levelResult.success {
                // The current level is the first item flagged is_selected. If no item is flagged,
                // or items is null, a default EnglishLevel is used.
                _currentLevel.value = it.items?.firstOrNull { level -> level.is_selected.orFalse() } ?: EnglishLevel()
                if (detailError.isBlank()) {
                    _levelUiState.value = MultiUiState.Success(it)
                } else {
                    _levelUiState.value = MultiUiState.Error(detailError)
                }
            }
            // A failed level list shows its own error, and detailError is ignored.
            levelResult.fail {
                _levelUiState.value = MultiUiState.Error(it.errorMsg)
            }
        }
    }
    //<editor-fold desc="英语水平">
    /**
     * 当前考生的英语水平
     */
    private val _levelUiState = MutableStateFlow<MultiUiState<FreeWritingEnglishLevelListEntity>>(MultiUiState.Loading())
    val levelUiState = _levelUiState.asStateFlow()

    private val _currentLevel = MutableStateFlow(EnglishLevel())
    val currentLevel = _currentLevel.asStateFlow()

    private val _currentResource = MutableStateFlow(FreeWritingResourceDetail())
    val currentResource = _currentResource.asStateFlow()

    /**
     * 英语水平弹窗
     */
    private val _showEnglishLevel = MutableStateFlow(false)
    val showEnglishLevel: StateFlow<Boolean> = _showEnglishLevel
    fun showEnglishLevelDialog() {
        _showEnglishLevel.value = true
    }
    /**
     * Closing the dialog throws away an unsaved pick by restoring currentLevel from the saved
     * selection. This happens only when the level list is in Success.
     */
    fun hideEnglishLevelDialog() {
        _showEnglishLevel.value = false
        levelUiState.value.let {
            if (it is MultiUiState.Success) {
                _currentLevel.value = it.data.items?.firstOrNull { level -> level.is_selected.orFalse() } ?: EnglishLevel()
            }
        }
    }

    /**
     * 英语水平列表
     */
    private val _showLevelSelect = MutableStateFlow(false)
    val showLevelSelect: StateFlow<Boolean> = _showLevelSelect

    fun showLevelSelectDialog() {
        _showLevelSelect.value = true
    }
    fun hideLevelSelectDialog() {
        _showLevelSelect.value = false
    }
    //</editor-fold>


    fun selectedEnglishLevel(englishLevel: EnglishLevel) {
        // Only records the pending choice. The list's is_selected flags stay unchanged until
        // setFreeWritingEnglishLevel runs.
        _currentLevel.value = englishLevel
        hideLevelSelectDialog()
    }

    fun setFreeWritingEnglishLevel() {
        // A missing option_value counts as 0.
        val optionValue =  currentLevel.value.option_value.orZero()
        levelUiState.value.let {
            if (it is MultiUiState.Success) {
                // Rebuilds the list so that every item whose option_value equals the chosen one is
                // selected and the rest are not. For example, choosing 3 marks the item with value
                // 3 true and all others false.
                val list = it.data.items?.map { item ->
                    item.copy(is_selected = item.option_value == optionValue)
                }
                val result = it.data.copy(items = list)
                _levelUiState.value = MultiUiState.Success(result)
            }
        }
        // This must come after the list update. hideEnglishLevelDialog then reads the new
        // selection, so currentLevel keeps the value just saved.
        hideEnglishLevelDialog()
    }



    //<editor-fold desc="写作内容">
    /**
     * 当前写作的状态
     */
    private val _pageStatus = MutableStateFlow(FreeWritingPageStatus.Init)
    val pageStatus = _pageStatus.asStateFlow()

    fun changePageStatus(status: FreeWritingPageStatus) {
        _pageStatus.value = status
        // Each entry into Edit uses up one remaining edit.
        if (status == FreeWritingPageStatus.Edit) {
            _editRemain.value -= 1
        }
    }
    /**
     * 当前写作内容
     */
    var writingContent by mutableStateOf(TextFieldValue(AnnotatedString("")))
        private set

    /**
     * writingContent is Compose state, so assigning it here recomposes the editor. Outside code
     * can only change it through this method.
     */
    fun setWritingContentValue(content: TextFieldValue) {
        writingContent = content
    }
    //</editor-fold>

    //<editor-fold desc="OCR识别结果">
    private val _recognizeResult = MutableLiveData<KResult<FreeWritingRecognizeResult>>()
    val recognizeResult: LiveData<KResult<FreeWritingRecognizeResult>>
        get() = _recognizeResult

    fun uploadFreeWritingRecognizeImage(picturePath: String, jumpParams: FreeWritingParams) {
        viewModelScope.launch(Dispatchers.IO) {
            // The recognized result is posted to recognizeResult, and observers decide how to use
            // it.
            val result = repository.uploadFreeWritingRecognizeImage(picturePath, jumpParams)
            _recognizeResult.postValue(result)
        }
    }
    //</editor-fold>

    //<editor-fold desc="评阅的结果">
    /**
     * 提交结果
     */
    private val _reviewResult = MutableStateFlow<FreeWritingReviewResult?>(null)
    val reviewResult = _reviewResult.asStateFlow()

    fun uploadFreeWritingContent(content: String, jumpParams: FreeWritingParams) {
        // The loading flag is set before the coroutine starts. It is cleared as soon as the
        // repository returns, before the result is handled.
        showLoading()
        viewModelScope.launch {
            // Sends the level's option_value, with null treated as 0.
            val level = currentLevel.value.option_value.orZero()
            val result = repository.uploadFreeWritingContent(content, jumpParams, level)
            hideLoading()
            result.success {
                goToResult(it)
            }
            result.fail {
                // Failures with errorType 2 show no toast. Every other failure shows the
                // network-check message.
                if (it.errorType != 2) {
                    R.string.common_str_check_net.toast()
                }
            }
        }
    }

    /**
     * Switches the page to Result first, then puts the corrected full text into the editor. The
     * text is built from correct_full and correct_full_hit_words, with nulls treated as empty. The
     * review data is published last.
     */
    private fun goToResult(data: FreeWritingReviewResult) {
        changePageStatus(FreeWritingPageStatus.Result)
        val content = generateAnnotatedText(
            data.correct_full.orEmpty(),
            data.correct_full_hit_words.orEmpty(),
            emptyList()
        )
        setWritingContentValue(TextFieldValue(content))
        _reviewResult.value = data
    }
    //</editor-fold>

    private val _showLoading = MutableStateFlow(false)
    /**
     * Read-only view of the loading flag that showLoading and hideLoading toggle.
     */
    val showLoading: StateFlow<Boolean> = _showLoading.asStateFlow()

    fun showLoading() {
        _showLoading.value = true
    }

    fun hideLoading() {
        _showLoading.value = false
    }
}
