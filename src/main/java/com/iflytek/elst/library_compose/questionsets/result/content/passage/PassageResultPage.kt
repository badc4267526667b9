/*
 * Shows the result screen for a passage-reading practice. initOption asks the data view model to
 * load the result, and the composable content draws loading, success or failure from that view
 * model's state flow. On success, the total score is shown as a percentage inside a result
 * container. The passage content gets the part scores, the report and the error words. Three
 * button roles share the player view model, which both plays their audio and publishes the state
 * each button draws, while onStop and onDestroy stop and free that player.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import com.iflytek.elst.library_compose.R
import com.iflytek.elst.library_compose.base.compose.rememberFlowWithLifecycle
import com.iflytek.elst.library_compose.base.models.Uninitialized
import com.iflytek.elst.library_compose.base.models.fail
import com.iflytek.elst.library_compose.base.models.loading
import com.iflytek.elst.library_compose.base.models.success
import com.iflytek.elst.library_compose.questionsets.classify.QuestionEndpoint
import com.iflytek.elst.library_compose.questionsets.classify.QuestionType
import com.iflytek.elst.library_compose.questionsets.result.ButtonRole
import com.iflytek.elst.library_compose.questionsets.result.ButtonUiState
import com.iflytek.elst.library_compose.questionsets.result.ResultContainer
import com.iflytek.elst.library_compose.questionsets.result.ResultScore
import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams
import com.iflytek.elst.library_compose.questionsets.result.page.PlayerViewModel
import com.iflytek.elst.library_compose.questionsets.result.page.ResultComposePage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.percentageConverterV2

import timber.log.Timber

class PassageResultPage: ResultComposePage(){
    override var nextChapterClick: () -> Unit = { debugToast("OnNextChapterClick") }
    /**
     * The data view model holds the load state. The player view model is internal, so other code
     * in this module can reach it.
     */
    private val dataViewModel by viewModels<PassageDataViewModel>()
    internal val uiViewModel by viewModels<PlayerViewModel>()

    override fun initOption() {
        // The practice kind comes from the endpoint chosen by module, so module, resourceId and
        // resourceCode must already be set when initOption runs, as all of them go into the load
        // action.
        val practice = QuestionEndpoint.from(module).getPractice(QuestionType.PassageReading)
        dataViewModel.submitAction(PassageResultAction.Load(ResultParams(practice,resourceId,resourceCode,module)))
    }

    override fun setSubContent(): @Composable () -> Unit = {
        Timber.i("setSubContent")
        val asyncData by rememberFlowWithLifecycle(dataViewModel.state).collectAsState(Uninitialized)
        asyncData.loading {commonViewModel.loading()}
        asyncData.success {
            // Reports success to the shared common view model before drawing, in the same way the
            // loading and fail branches report their own states.
            commonViewModel.success()
            ResultContainer(
                score = ResultScore(it.origin.totalScore.percentageConverterV2()),
                showNextChapterButton = showNextChapter,
                feedback = supportFeedback
            ){
                // Each button reads its own state flow, starting from INIT, so the content redraws
                // a button whenever the player view model changes that button's play state.
                val contentState by rememberFlowWithLifecycle(uiViewModel.contentButtonState).collectAsState(ButtonUiState.INIT)
                val recordButtonUiState by rememberFlowWithLifecycle(uiViewModel.recordButtonState).collectAsState(ButtonUiState.INIT)
                val errorWordState by rememberFlowWithLifecycle(uiViewModel.errorWordUiState).collectAsState(
                    ButtonUiState.INIT)

                // The roles are remembered so each button keeps one object across recompositions.
                // Each role is bound to the same flow its state is read from above, and its url is
                // set on every click just before playOrPause.
                val contentRole = remember {
                    ButtonRole(uiViewModel.contentButtonState,"",ButtonRole.Role.CONTENT)
                }
                val recordRole = remember {
                    ButtonRole(uiViewModel.recordButtonState,"",ButtonRole.Role.RECORD)
                }
                val errorWordRole = remember { ButtonRole(uiViewModel.errorWordUiState,"",ButtonRole.Role.ERRORWORD) }
                // Holds the index of the error word tapped last, starting at 0, and is passed back
                // so the content can mark that word. It is set before playback starts.
                var errorWordClickPos by remember {
                    mutableStateOf(0)
                }
                // For a tap at pos 2, the url is built from the third entry of errorwords. If the
                // list is null or shorter than that, getOrNull gives null, which is written into
                // the url as text.
                ResultPassageContent(
                    accuracyScore = it.origin.accuracyScore,
                    fluencyScore = it.origin.fluencyScore,
                    integrityScore = it.origin.completionScore,
                    mainContent = it.origin.englishContent,
                    translation = stringResource(id = R.string.bus_sample_japanese_content),
                    reportList = it.origin.reportInfo,
                    errorWords = it.origin.errorwords,
                    contentButtonState = contentState,
                    recordBtnState = recordButtonUiState,
                    errorWordState = errorWordState,
                    contentClick = {
                        contentRole.url = it.origin.audioUrl
                        uiViewModel.playOrPause(contentRole)
                    },
                    recordClick = {
                        recordRole.url = it.origin.recordUrl
                        uiViewModel.playOrPause(recordRole)
                    },
                    errorwordClick = { pos ->
                        errorWordClickPos = pos
                        errorWordRole.url = "https://audio.example/words/${it.origin.errorwords?.getOrNull(pos)}.mp3"
                        uiViewModel.playOrPause(errorWordRole)
                    },
                    errorwordClickPos = errorWordClickPos)
            }
        }
        asyncData.fail {commonViewModel.error()}
    }

    /**
     * Stops playback whenever the page leaves the screen. The player itself is freed later, in
     * onDestroy.
     */
    override fun onStop() {
        super.onStop()
        uiViewModel.stop()
    }

    /**
     * The player is released only on destroy, after the final stop, and not when the page is
     * recreated for a configuration change, since the view model and its player are retained.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            uiViewModel.release()
        }
    }
}
