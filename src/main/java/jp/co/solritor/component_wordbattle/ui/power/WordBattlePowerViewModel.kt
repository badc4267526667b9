/*
 * Loads the user's power info and can open the share screen with that data.
 * fetchWordBattleMyPowerInfo runs the repository request in viewModelScope. On success it
 * publishes a Success state, with null fields replaced by zero or empty values. On failure it
 * publishes an Error state with the message. uiState starts as Loading, so sharedEvent does
 * nothing until a fetch has succeeded. When it does act, it passes the loaded model to the share
 * page as JSON.
 */
package jp.co.solritor.component_wordbattle.ui.power

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toJson
import jp.co.solritor.component_wordbattle.api.LogItem
import jp.co.solritor.component_wordbattle.api.WordBattlePowerInfoModel
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import jp.co.solritor.component_wordbattle.ui.share.WordBattleSharePage
import jp.co.solritor.component_wordbattle.ui.share.WordBattleSharedType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WordBattlePowerViewModel : EventViewModel() {
    private val repository = WordBattleCommonRepository.getInstance()

    /**
     * Only this class writes the state; screens observe the read-only uiState.
     */
    private val _uiState =
        MutableStateFlow<MultiUiState<WordBattlePowerInfoModel>>(MultiUiState.Loading())

    val uiState = _uiState.asStateFlow()

    fun fetchWordBattleMyPowerInfo() {
        viewModelScope.launch {
            repository.fetchWordBattleMyPowerInfo().apply {
                success {
                    _uiState.value = MultiUiState.Success(WordBattlePowerInfoModel(
                        it.power.orZero(),
                        it.invite_code.orEmpty(),
                        it.items?.map {
                            LogItem(
                                time = it?.time.orEmpty(),
                                content = it?.content.orEmpty(),
                                number = it?.number.orEmpty()
                            )
                        } ?: emptyList()
                    ))
                }

                fail {
                    // This replaces any earlier Success, so after a failed refetch sharedEvent no
                    // longer opens the share page.
                    _uiState.value = MultiUiState.Error(it.errorMsg)
                }
            }
        }
    }

    fun sharedEvent(activity: AppCompatActivity) {
        viewModelScope.launch {
            val dataValue = uiState.value

            if (dataValue is MultiUiState.Success) {
                WordBattleSharePage.startActivity(
                    activity,
                    dataValue.data.toJson(),
                    WordBattleSharedType.Power
                )
            }
        }
    }
}
