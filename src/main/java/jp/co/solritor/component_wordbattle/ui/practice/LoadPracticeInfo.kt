/*
 * Reads the practice resource JSON for a resource code and feeds the results into the view model.
 * On a failed or empty parse it sets an Error UI state and returns. Otherwise it rebuilds the
 * select and match lists, sets Success with the second-round time, and then calls initParams.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_business.path.WbPathUtils
import com.iflytek.library_common.utils.orZero
import java.io.File
import jp.co.solritor.component_wordbattle.api.WordBattlePracticeModel
import jp.co.solritor.component_wordbattle.api.WordBattleResourceJsonEntity

class LoadPracticeInfo(
    private val resourceCode: String,
    private val viewModel: WordBattlePracticeViewModel
) {

    /**
     * 从本地资源加载单词PRACTICE信息
     */
    suspend operator fun invoke() {
        val resourcePath = WbPathUtils.wordBattleResPath(resourceCode)
        val jsonFile = File(WbPathUtils.wordBattleResJsonPath(resourceCode))
        val parserResult = viewModel.resourceParser.resourceParse(jsonFile, WordBattleResourceJsonEntity::class.java)
        val parseData = parserResult.data
        // An invalid parse or null data stops here, so the lists keep whatever an earlier load
        // left in them.
        if (!parserResult.valid || parseData == null) {
            viewModel._uiState.value = MultiUiState.Error("Data Error.")
            return
        }

        val selectModels = WordBattlePracticeViewModel.transform2SelectModel(resourcePath, parseData.items)
        // Clearing before adding replaces the list instead of appending to it.
        viewModel.selectModels.clear()
        viewModel.selectModels.addAll(selectModels)

        val matchModels = WordBattlePracticeViewModel.transform2MatchModel(parseData.second_round_time, parseData.items)
        viewModel.matchModels.clear()
        viewModel.matchModels.addAll(matchModels)

        val uiModel = WordBattlePracticeModel(parseData.second_round_time.orZero())
        viewModel._uiState.value = MultiUiState.Success(uiModel)
        viewModel.initParams()
    }

}
