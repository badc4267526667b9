/*
 * Loads a month's sign-in calendar and the user's power count from a shared repository and exposes
 * them as state for a calendar screen. fetchWordBattleMonthCalendar decides whether to load, and
 * updateWordBattleMonthCalendar runs both requests in parallel and writes the results into the
 * flows and the per-month map. submitWordBattleReSigned posts the chosen days, sets
 * reSignedResult, and on success reloads each affected month. resetReSignedResult clears that flag
 * for the next submission.
 */
package jp.co.solritor.component_wordbattle.ui.calendar

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero
import com.kizitonwose.calendar.core.CalendarDay
import java.time.format.DateTimeFormatter
import jp.co.solritor.component_wordbattle.api.WordBattleSignInfoModel
import jp.co.solritor.component_wordbattle.api.toWordBattleSignStatus
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WordBattleCalendarViewModel : EventViewModel() {

    private val repository = WordBattleCommonRepository.getInstance()

    private val _uiState = MutableStateFlow<MultiUiState<Unit>>(MultiUiState.Loading())
    val uiState: StateFlow<MultiUiState<Unit>> = _uiState.asStateFlow()

    private val _reSignedResult = MutableStateFlow(false)
    val reSignedResult: StateFlow<Boolean> = _reSignedResult.asStateFlow()

    private val _powerCount = MutableStateFlow(0)
    val powerCount: StateFlow<Int> = _powerCount.asStateFlow()

    /**
     * Stays at 10 until a calendar response carries daily_need_power.
     */
    private val _powerPerDay = MutableStateFlow(10)
    val powerPerDay: StateFlow<Int> = _powerPerDay.asStateFlow()

    /**
     * Snapshot map, so Compose redraws when a month is stored; a month key that is present counts
     * as loaded, even with an empty list.
     */
    val signStatusMap = mutableStateMapOf<String, List<WordBattleSignInfoModel>>()

    fun fetchWordBattleMonthCalendar(month: String, updateData: Boolean = false, fetchPower: Boolean = false) {
        if (updateData) {
            updateWordBattleMonthCalendar(month, fetchPower)
        } else if (signStatusMap[month] == null) {
            updateWordBattleMonthCalendar(month, false)
        }
    }

    private fun updateWordBattleMonthCalendar(month: String, fetchPower: Boolean = false) {
        viewModelScope.launch {
            // Both requests start at once so they overlap; the power result is read only when
            // fetchPower is true.
            val powerCountRequest = async { repository.fetchWordBattleMyPowerCount() }
            val signStatusRequest = async { repository.fetchWordBattleMonthCalendar(month) }

            val result = signStatusRequest.await()

            if (fetchPower) {
                powerCountRequest.await().success {
                    _powerCount.value = it.power.orZero()
                }
            }

            result.success { data ->
                signStatusMap[month] = data.items?.map {
                    WordBattleSignInfoModel(
                        (it?.day_of_month).orZero(),
                        it?.day.orEmpty(),
                        (it?.sign_status).orZero().toWordBattleSignStatus()
                    )
                } ?: emptyList()
                data.daily_need_power?.let { powerPerDay -> _powerPerDay.value = powerPerDay }
                // uiState is shared by all months, so the last request to finish sets it.
                _uiState.value = MultiUiState.Success(Unit)
            }
            result.fail {
                _uiState.value = MultiUiState.Error(it.errorMsg)
            }
        }
    }

    fun submitWordBattleReSigned(days: List<CalendarDay>) {
        viewModelScope.launch {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // Each day is sent as yyyy-MM-dd, joined by commas with no spaces.
            val dateList = days.joinToString(",") { it.date.format(formatter) }
            repository.submitWordBattleReSigned(dateList).let {
                _reSignedResult.value = it is KResult.Success
                it.success {
                    val monthFormatter = DateTimeFormatter.ofPattern("yyyy-MM")
                    val monthSet = mutableSetOf<String>()
                    days.forEach { monthSet.add(it.date.format(monthFormatter)) }
                    // The set keeps insertion order and drops duplicate months, so days spread
                    // over two months trigger two forced reloads, and only the first one also
                    // refreshes power.
                    monthSet.forEachIndexed { index, month -> fetchWordBattleMonthCalendar(month, true, index == 0) }
                }
            }
        }
    }

    /**
     * reSignedResult stays true after a success until this is called.
     */
    fun resetReSignedResult() {
        _reSignedResult.value = false
    }
}
