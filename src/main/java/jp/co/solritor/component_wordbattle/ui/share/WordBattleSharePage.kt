/*
 * Renders the shareable capture view for one share category, picking the capture box from the type
 * and reading only that box's model from the share view model. An Int code is first turned into
 * the type by the extension below. The view model must therefore already hold the matching model
 * before this page composes.
 */
package jp.co.solritor.component_wordbattle.ui.share

import androidx.compose.runtime.Composable
import jp.co.solritor.component_wordbattle.ui.main.WordBattleMainCaptureBox
import jp.co.solritor.component_wordbattle.ui.medal.WordBattleMedalCaptureBox
import jp.co.solritor.component_wordbattle.ui.power.WordBattlePowerCaptureBox
import jp.co.solritor.component_wordbattle.ui.rank.WordBattleRankCaptureBox
import jp.co.solritor.component_wordbattle.ui.result.WordBattleResultCaptureBox

@Composable
fun WordBattleSharedPage(
    sharedType: WordBattleSharedType,
    viewModel: WordBattleShareViewModel
) {
    when (sharedType) {
        WordBattleSharedType.Main -> {
            WordBattleMainCaptureBox(
                model = viewModel.profileModel.value,
                captureMode = true
            )
        }

        WordBattleSharedType.Result -> {
            WordBattleResultCaptureBox(
                data = viewModel.resultModel.value
            )
        }

        WordBattleSharedType.Power -> {
            WordBattlePowerCaptureBox(
                data = viewModel.powerModel.value
            )
        }

        WordBattleSharedType.Rank -> {
            WordBattleRankCaptureBox(
                model = viewModel.rankModel.value
            )
        }

        WordBattleSharedType.Medal -> {
            WordBattleMedalCaptureBox(
                model = viewModel.medalModel.value
            )
        }

        else -> Unit
    }
}

/**
 * Maps the codes 1 to 5 onto the enum in the same order as its values. Any other number, such as 0
 * or 6, falls back to Main instead of failing.
 */
fun Int.toWordBattleSharedType() =
    when (this) {
        1 -> WordBattleSharedType.Main
        2 -> WordBattleSharedType.Result
        3 -> WordBattleSharedType.Power
        4 -> WordBattleSharedType.Rank
        5 -> WordBattleSharedType.Medal
        else -> WordBattleSharedType.Main
    }
