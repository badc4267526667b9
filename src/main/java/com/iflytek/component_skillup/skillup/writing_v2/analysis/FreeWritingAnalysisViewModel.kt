/*
 * Holds the state behind a free-writing analysis screen: the analysis itself, a feedback dialog's
 * visibility and options, and a loading flag, mostly exposed as StateFlows. Fetching the analysis
 * fills the analysis state. Liking acts only once that state is Success, and then replaces it with
 * a copy marked liked. Fetching feedback options refills the shared option list before the dialog
 * is shown, and a successful feedback upload hides it. Failures with error type 2 stay silent,
 * while other failures show a network toast.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.lifecycle.viewModelScope
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing.FreeWritingRepository
import com.iflytek.component_skillup.skillup.writing_v2.FeedbackOption
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisEntity
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FreeWritingAnalysisViewModel : EventViewModel() {

    private val repository by lazy {
        FreeWritingRepository.getInstance()
    }

    private val _analysisUiState = MutableStateFlow<MultiUiState<FreeWritingAnalysisEntity>>(
        MultiUiState.Loading()
    )
    val analysisUiState: StateFlow<MultiUiState<FreeWritingAnalysisEntity>> = _analysisUiState.asStateFlow()

    fun fetchFreeWritingAnalysis(jumpParams: FreeWritingParams) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchFreeWritingAnalysis(jumpParams)
            // Results other than Success or Error put the screen back into Loading.
            _analysisUiState.value = when (result) {
                is KResult.Success -> MultiUiState.Success(result.data)
                is KResult.Error -> MultiUiState.Error(result.errorMsg)
                else -> MultiUiState.Loading()
            }
        }
    }

    fun uploadFreeWritingAnalysisLike(jumpParams: FreeWritingParams) {
        viewModelScope.launch(Dispatchers.IO) {
            // The state is read once before the upload, and only a Success state can be liked; the
            // liked copy is built from this snapshot, not from whatever the state holds when the
            // reply arrives.
            val oldUiState = analysisUiState.value
            if (oldUiState is MultiUiState.Success) {
                val result = repository.uploadFreeWritingAnalysisLike(jumpParams)
                result.success {
                    val newData = oldUiState.data.copy(is_like = true)

                    _analysisUiState.value = MultiUiState.Success(newData)
                }
                result.fail {
                    // error type 2: no toast
                    if (it.errorType != 2) {
                        toast(R.string.common_str_check_net)
                    }
                }
            }

        }
    }

    // 反馈
    private val _showFeedback = MutableStateFlow(false)
    val showFeedback: StateFlow<Boolean> = _showFeedback
    fun hideFeedbackDialog() {
        _showFeedback.value = false
    }

    /**
     * This list is public and mutable. Each successful fetch clears and refills it, and a null
     * item list leaves it empty.
     */
    val feedbackOptionList: MutableList<FeedbackOption> = mutableListOf()

    fun fetchFreeWritingAnalysisFeedback() {
        // The loading flag is raised before the coroutine starts and lowered as soon as the
        // request returns, whether it succeeded or failed.
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.fetchFreeWritingAnalysisFeedback()
            hideLoading()
            result.success {
                feedbackOptionList.clear()
                feedbackOptionList.addAll(it.items ?: emptyList())

                // The dialog is shown only after the list has been refilled, so it opens with the
                // new options.
                _showFeedback.value = true
            }
            result.fail {
                if (it.errorType != 2) {
                    toast(R.string.common_str_check_net)
                }
            }
        }
    }

    fun uploadFreeWritingAnalysisFeedback(
        jumpParams: FreeWritingParams,
        optionId: Int, content: String,
    ) {
        showLoading()
        // Unlike the other requests, this one runs on viewModelScope's default dispatcher rather
        // than Dispatchers.IO.
        viewModelScope.launch {
            val result = repository.uploadFreeWritingAnalysisFeedback(jumpParams, optionId, content)
            hideLoading()
            result.success {
                // Only a successful upload closes the dialog; on failure it stays open.
                hideFeedbackDialog()
                toast(R.string.su_str_thank_you_for_your_feedback)
            }
            result.fail {
                if (it.errorType != 2) {
                    toast(R.string.common_str_check_net)
                }
            }
        }
    }

    /**
     * This flag is shared by the feedback fetch and the feedback upload; if both are in flight,
     * whichever returns first clears it.
     */
    private val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean> = _showLoading.asStateFlow()

    fun showLoading() {
        _showLoading.value = true
    }

    fun hideLoading() {
        _showLoading.value = false
    }
}
