/*
 * Gates taps on the season explanation entry, passing the seasonExplain string of the stored
 * seasonInfo to showExplain only once the interval has elapsed since the last accepted tap.
 */
package jp.co.solritor.component_wordbattle.ui.main

import androidx.compose.runtime.MutableLongState
import jp.co.solritor.component_wordbattle.api.WordBattleMyProfileModel

/**
 * 本地去抖点击回调类：用于显示赛季说明，防止快速连续点击触发多次。
 *
 * 关联 UI 控件：[WordBattleMainCard] 中的赛季说明入口。
 *
 * @param debounceInterval 去抖间隔（ms），与上次点击的时间差不小于此值才执行
 * @param lastClickTime   上次点击时间，用于计算时间差
 * @param showExplain     显示说明的回调，参数为赛季说明
 * @param seasonInfo      赛季信息，包含 seasonExplain
 */
class WordBattleMainCardExplainDebounced(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val showExplain: (String) -> Unit,
    private val seasonInfo: WordBattleMyProfileModel.SeasonInfo
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val lastClick = lastClickTime.longValue
        if (currentTime - lastClick >= debounceInterval) {
            lastClickTime.longValue = currentTime
            // seasonInfo is fixed at construction, so showing a different season's text needs a
            // new instance.
            showExplain.invoke(seasonInfo.seasonExplain)
        }
    }
}
