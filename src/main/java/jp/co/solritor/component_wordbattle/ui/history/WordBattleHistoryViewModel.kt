/*
 * Loads the user's per-season battle score history and exposes it, along with the text for an
 * explanation dialog, as read-only StateFlows. The fetch runs in viewModelScope, turns each season
 * item from the repository response into a SeasonInfo, and publishes either Success or Error into
 * the shared UI state.
 */
package jp.co.solritor.component_wordbattle.ui.history

import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero
import jp.co.solritor.component_wordbattle.api.WordBattleHistoryModel
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * @Description 历史成绩vm
 */
class WordBattleHistoryViewModel : EventViewModel() {
    private val repository = WordBattleCommonRepository.getInstance()

    /**
     * Starts as Loading, and only a completed fetch replaces it. A second fetch does not set
     * Loading again, so the previous result stays visible until the new one arrives.
     */
    private val _uiState = MutableStateFlow<MultiUiState<WordBattleHistoryModel>>(MultiUiState.Loading())

    private val uiState: StateFlow<MultiUiState<WordBattleHistoryModel>> = _uiState.asStateFlow()

    /**
     * Holds whatever text was last passed to setShowExplainDialog. Calling that setter with no
     * argument puts it back to its initial empty value.
     */
    private val _showExplainDialog = MutableStateFlow("")

    private val showExplainDialog: StateFlow<String> = _showExplainDialog.asStateFlow()

    fun fetchWordBattleMySeasonScores() {
        viewModelScope.launch {
            repository.fetchWordBattleMySeasonScores().run {
                success {
                    // A null items list gives Success with an empty itemList. Null entries are
                    // kept rather than dropped, each becoming a SeasonInfo with zero and empty
                    // fields, so three raw items always yield three SeasonInfo.
                    _uiState.value = MultiUiState.Success(WordBattleHistoryModel(
                        itemList = (it.items ?: emptyList()).map { seasonItem ->
                            WordBattleHistoryModel.SeasonInfo(
                                seasonId = seasonItem?.season_id.orZero(),
                                seasonName = seasonItem?.season_name.orEmpty(),
                                seasonAlias = seasonItem?.alias.orEmpty(),
                                seasonBeginDate = seasonItem?.begin_date.orEmpty(),
                                seasonEndDate = seasonItem?.end_date.orEmpty(),
                                seasonNumber = seasonItem?.number.orZero(),
                                seasonScore = seasonItem?.score.orZero(),
                                seasonExplain = seasonItem?.explain.orEmpty(),
                                wordCount = seasonItem?.word_count.orZero(),
                                studyDays = seasonItem?.study_days.orZero()
                            )
                        }
                    ))
                }
                fail {
                    // The repository's error message is passed through unchanged, and any earlier
                    // Success is replaced.
                    _uiState.value = MultiUiState.Error(it.errorMsg)
                }
            }
        }
    }

    fun setShowExplainDialog(show: String = "") {
        _showExplainDialog.value = show
    }

    fun getShowExplainDialog(): StateFlow<String> = showExplainDialog

    fun getUiState(): StateFlow<MultiUiState<WordBattleHistoryModel>> = uiState
}
