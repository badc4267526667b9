package jp.co.solritor.component_wordbattle.ui.power

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.library_common.utils.toast
import jp.co.solritor.elst_wordbattle.R

class WordBattlePowerLogPage : BaseComposePage() {

    private val viewModel by viewModels<WordBattlePowerViewModel>()

    override fun setContent(): @Composable (() -> Unit) = {

        ElstScaffold(
            title = stringResource(id = R.string.wb_str_word_battle),
            onNavigationClick = {
                finishCurrent()
            }) {
            // Collection pauses while the page is below STARTED, so no updates arrive in the
            // background.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // Keyed on Unit so recomposition never refetches; the fetch reruns only when this
            // content re-enters composition, e.g. after the activity is recreated on rotation,
            // while the view model and its state survive.
            LaunchedEffect(key1 = Unit) {
                viewModel.fetchWordBattleMyPowerInfo()
            }
            StateBox(state = uiState) { data ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.common_background))
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    WordBattlePowerInfo(data.power, data.inviteCode) { text ->
                        copy2Clipboard(text)
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(
                                colorResource(id = R.color.common_white),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        WordBattleLogHeader()
                        WordBattlePowerLogList(data.logInfo)
                    }
                    Text(
                        text = stringResource(id = R.string.wb_str_get_friendship_point),
                        modifier = Modifier
                            .padding(horizontal = 32.dp, vertical = 12.dp)
                            .fillMaxWidth()
                            .background(
                                colorResource(id = R.color.common_theme),
                                RoundedCornerShape(24.dp)
                            )
                            .padding(vertical = 12.dp)
                            .debounceClickable {
                                // The cast throws ClassCastException if this page is not an
                                // AppCompatActivity.
                                viewModel.sharedEvent(this@WordBattlePowerLogPage as AppCompatActivity)
                            },
                        textAlign = TextAlign.Center,
                        color = colorResource(id = R.color.common_white),
                        fontSize = 18.sp
                    )
                }
            }

        }
    }

    private fun copy2Clipboard(content: String) {
        // The safe cast yields null rather than throwing, and the copy is then skipped.
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // The label only describes the clip; the copied text is content.
        val clipData = ClipData.newPlainText("invite code", content)
        clipboardManager?.setPrimaryClip(clipData)
        toast(R.string.wb_str_copy_success)
    }

    companion object{
        fun startActivity(activity: Activity) {
            // No extras are passed; the page gets all its data from the view model.
            val intent = Intent(activity, WordBattlePowerLogPage::class.java)
            activity.startActivity(intent)
        }
    }
}
