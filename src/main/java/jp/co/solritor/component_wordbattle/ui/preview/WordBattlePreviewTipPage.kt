/*
 * A pre-battle screen that reads a resource code and id from its launch intent and asks the view
 * model for the user's battle power when the content first composes. Once StateBox supplies a
 * power value, the screen shows it with two buttons. The start button asks the view model for a
 * new challenge; its callback opens the practice screen with the returned battle code and the
 * stored resource values, then closes this screen. The other button opens the power log and leaves
 * this screen open. The companion launcher writes the two extras that initParams reads, so their
 * keys must match.
 */
package jp.co.solritor.component_wordbattle.ui.preview

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.elst.library_compose.ui.debounceClickable
import jp.co.solritor.component_wordbattle.ui.power.WordBattlePowerLogPage
import jp.co.solritor.component_wordbattle.ui.practice.WordBattlePracticePage
import jp.co.solritor.elst_wordbattle.R

/**
 * 预览页
 */
class WordBattlePreviewTipPage : BaseComposePage() {
    /**
     * Empty until initParams runs, and stays empty if the intent lacks the extra. It is passed
     * unchanged to the practice screen.
     */
    private var resourceCode: String = ""
    /**
     * Falls back to 0 when the intent carries no "resource_id" extra.
     */
    private var resourceId: Int = 0
    /**
     * Obtained through viewModels(), so it is scoped to this activity and outlives configuration
     * changes, unlike the composition.
     */
    private val viewModel: WordBattlePreviewViewModel by viewModels()


    /**
     * Fills the fields that jumpToPractice later forwards, so it must run before any start click
     * can happen.
     */
    override fun initParams() {
        super.initParams()
        resourceCode = intent.getStringExtra("resource_code") ?: ""
        resourceId = intent.getIntExtra("resource_id", 0)
    }

    override fun setContent(): @Composable () -> Unit {
        return {
            ElstScaffold(
                title = stringResource(R.string.wb_str_word_battle),
                onLeftClick = {
                    finishCurrent()
                }
            ) {
                // The lifecycle-aware collection stops gathering updates while the activity is
                // below the started state.
                val powerUIState by viewModel.powerUIState.collectAsStateWithLifecycle()

                // Keyed on Unit, so the power request runs each time this content enters
                // composition rather than on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.getWordBattlePower()
                }

                // The column below is built from the power value that StateBox hands to its
                // content lambda.
                StateBox(uiState = powerUIState) { power ->
                    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                        ELSTIcon(Modifier
                            .padding(top = 48.dp)
                            .size(200.dp), R.drawable.wb_icon_preview_tip_battle)
                        // The power value is substituted into the format placeholder of the chance
                        // string.
                        Text(text = stringResource(R.string.wb_str_chance).format(power),
                            color = colorResource(R.color.common_subtitle),
                            fontSize = 14.sp,
                            modifier = Modifier.padding(top = 12.dp))
                        Text(text = stringResource(R.string.wb_str_friendship_tip),
                            color = colorResource(R.color.common_title),
                            fontSize = 14.sp,
                            modifier = Modifier
                                .padding(start = 56.dp, end = 56.dp, top = 12.dp))
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 56.dp),horizontalArrangement= Arrangement.Center,verticalAlignment = Alignment.CenterVertically) {
                            // Primary action: a 48dp pill whose text is centred vertically by
                            // wrapContentHeight, with debounceClickable guarding the click.
                            Text(text = stringResource(R.string.wb_str_start_war),
                                color = colorResource(R.color.common_white),
                                fontSize = 18.sp,
                                modifier = Modifier
                                    .height(48.dp)
                                    .background(colorResource(R.color.bus_color_green1), RoundedCornerShape(24.dp))
                                    .padding(horizontal = 20.dp)
                                    .wrapContentHeight(Alignment.CenterVertically)
                                    .debounceClickable {
                                        // Navigation happens only when the view model invokes this
                                        // callback with a battle code.
                                        viewModel.startNewChallenge {
                                            jumpToPractice(it)
                                        }
                                    })
                            // Secondary action, spaced 16dp from the start button and slightly
                            // smaller than it.
                            Text(text = stringResource(R.string.wb_str_get_friendship),
                                color = colorResource(R.color.common_white),
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .height(44.dp)
                                    .background(colorResource(R.color.common_theme), RoundedCornerShape(20.dp))
                                    .padding(horizontal = 20.dp)
                                    .wrapContentHeight(Alignment.CenterVertically)
                                    .debounceClickable {
                                        jump2PowerInfo()
                                    })
                        }
                    }
                }
            }
        }
    }

    /**
     * Finishing right after the launch removes this screen, so backing out of practice does not
     * return here.
     */
    private fun jumpToPractice(battleCode: String) {
        WordBattlePracticePage.startActivity(this, battleCode, resourceCode, resourceId)
        finishCurrent()
    }

    /**
     * Unlike jumpToPractice, this keeps the current screen on the back stack.
     */
    private fun jump2PowerInfo() {
        WordBattlePowerLogPage.startActivity(this)
    }

    companion object {
        /**
         * The extra keys written here must match the keys read in initParams. A missing code or id
         * turns into "" or 0 there.
         */
        fun startActivity(activity: Activity, resourceCode: String, resourceId: Int) {
            val intent = Intent(activity, WordBattlePreviewTipPage::class.java)
            intent.putExtra("resource_code", resourceCode)
            intent.putExtra("resource_id", resourceId)
            activity.startActivity(intent)
        }
    }
}
