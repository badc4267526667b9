/*
 * Holds the state of the medal screen. Fetching asks the shared repository for the player's
 * medals, maps the response into a WordBattleMedalsModel and publishes it through uiState as
 * Success or Error, replacing the initial Loading. Sharing reads that same state and opens the
 * share page only when a Success is present, so a fetch has to finish first.
 */
package jp.co.solritor.component_wordbattle.ui.medal

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toJson
import jp.co.solritor.component_wordbattle.api.WordBattleMedalsModel
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import jp.co.solritor.component_wordbattle.ui.share.WordBattleSharePage
import jp.co.solritor.component_wordbattle.ui.share.WordBattleSharedType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WordBattleMedalViewModel : EventViewModel() {

    /**
     * Only fetch results replace this value. A repeated fetch does not set it back to Loading, so
     * the last result stays shown until the new one arrives.
     */
    private val _uiState = MutableStateFlow<MultiUiState<WordBattleMedalsModel>>(MultiUiState.Loading())
    val uiState = _uiState.asStateFlow()

    private val repository = WordBattleCommonRepository.getInstance()

    fun fetchWordBattleMyMedals(seasonId: Int? = null) {
        viewModelScope.launch {
            // A season id of 0 is sent as no season id
            val apiResult = repository.fetchWordBattleMyMedals(
                seasonId = seasonId?.takeIf { seasonId != 0 },
            )
            apiResult.success {
                val model = WordBattleMedalsModel(
                    itemList = it.items?.map { item ->
                        WordBattleMedalsModel.Medal(
                            medalId = item?.medal_id.orZero(),
                            medalName = item?.medal_name.orEmpty(),
                            medalImage = item?.image.orEmpty(),
                            level = item?.level.orEmpty(),
                        )
                    } ?: listOf(),
                )
                _uiState.value = MultiUiState.Success(model)
            }
            apiResult.fail {
                // A failure overwrites any earlier Success, so a later sharedEvent call does
                // nothing.
                _uiState.value = MultiUiState.Error(it.errorMsg)
            }
        }
    }

    fun sharedEvent(activity: AppCompatActivity) {
        viewModelScope.launch {
            // This reads a single snapshot of the state. While the state is Loading or Error, the
            // tap is ignored without any feedback.
            val result = uiState.value
            if (result is MultiUiState.Success) {
                WordBattleSharePage.startActivity(
                    activity = activity,
                    dataJson = result.data.toJson(),
                    type = WordBattleSharedType.Medal,
                )
            }
        }
    }
}
