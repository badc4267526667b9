/*
 * Loads a question-answer practice result and shows it as a scored page with audio playback for
 * each item. initOption sends a Load action to the data view model. The composable content
 * collects that model's state and mirrors loading, success and fail into commonViewModel. On
 * success it draws the score and the answer list. Content audio and recorded audio use two button
 * roles that share one player view model and one last-clicked position, so clicking a different
 * item stops the current playback first. Playback is stopped in onStop and the player is released
 * in onDestroy.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.iflytek.elst.library_compose.base.compose.rememberFlowWithLifecycle
import com.iflytek.elst.library_compose.base.models.Uninitialized
import com.iflytek.elst.library_compose.base.models.fail
import com.iflytek.elst.library_compose.base.models.loading
import com.iflytek.elst.library_compose.base.models.success
import com.iflytek.elst.library_compose.questionsets.classify.QuestionEndpoint
import com.iflytek.elst.library_compose.questionsets.classify.QuestionType
import com.iflytek.elst.library_compose.questionsets.result.ButtonRole
import com.iflytek.elst.library_compose.questionsets.result.ButtonUiState
import com.iflytek.elst.library_compose.questionsets.result.ResultScore
import com.iflytek.elst.library_compose.questionsets.result.ResultWithoutCardContainer
import com.iflytek.elst.library_compose.questionsets.result.content.ResultParams
import com.iflytek.elst.library_compose.questionsets.result.page.PlayerViewModel
import com.iflytek.elst.library_compose.questionsets.result.page.ResultComposePage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.percentageConverter
import timber.log.Timber

/**
 * Description: 问答题型结果页
 **/
class QuestionAnswerResultPage : ResultComposePage() {
    /**
     * Player model used by both the content and record buttons; the lifecycle overrides below call
     * its stop and release.
     */
    private val uiViewModel by viewModels<PlayerViewModel>()
    private val dataViewModel by viewModels<QuestionAnswerDataViewModel>()

    override var nextChapterClick: () -> Unit = {
        debugToast("OnNextChapterClick")
    }

    override fun initOption() {
        // The practice is looked up with the fixed QuestionType.PassageReading for the current
        // module, then passed with resourceId, resourceCode and module as the load parameters.
        val practice =
            QuestionEndpoint.from(module).getPractice(QuestionType.PassageReading)
        dataViewModel.submitAction(
            QuestionAnswerResultAction.Load(
                ResultParams(
                    practice,
                    resourceId,
                    resourceCode,
                    module
                )
            )
        )
    }

    override fun setSubContent(): (@Composable () -> Unit) = {
        Timber.i("setSubContent")
        val state by rememberFlowWithLifecycle(dataViewModel.state).collectAsState(Uninitialized)

        state.loading {
            commonViewModel.loading()
        }
        state.success { wrapper ->
            commonViewModel.success()

            val result = wrapper.origin
            // The score shown is result.totalScore after percentageConverter; supportFeedback and
            // showNextChapter come from the base page.
            ResultWithoutCardContainer(
                score = ResultScore(
                    result.totalScore.percentageConverter()
                ),
                feedback = supportFeedback,
                showNextChapterButton = showNextChapter,
            ) {
                // Holds the position of the last clicked item as a string, starting at "-1". For
                // example, clicking item "2" after item "1" calls stop before playOrPause.
                var lastClickPos by remember { mutableStateOf("-1") }
                val contentState by rememberFlowWithLifecycle(uiViewModel.contentButtonState).collectAsState(
                    ButtonUiState.INIT
                )
                val recordState by rememberFlowWithLifecycle(uiViewModel.recordButtonState).collectAsState(
                    ButtonUiState.INIT
                )

                // Both roles are remembered so the same objects survive recomposition; each click
                // overwrites their url before calling playOrPause.
                val contentRole =
                    remember { ButtonRole(uiViewModel.contentButtonState, id = ButtonRole.Role.CONTENT) }
                val recordRole =
                    remember { ButtonRole(uiViewModel.recordButtonState, id = ButtonRole.Role.RECORD) }

                ResultQuestionAnswerContent(
                    resultEntity = result,
                    lastClickPos = lastClickPos,
                    contentButtonState = contentState,
                    contentAudioClick = { pos, url ->
                        contentRole.url = url

                        if (lastClickPos != pos) {
                            // Stops the other item's audio before switching; clicking the same
                            // position again skips this, so playOrPause acts on the current
                            // playback.
                            uiViewModel.stop()
                        }
                        lastClickPos = pos
                        uiViewModel.playOrPause(contentRole)
                    },
                    recordButtonState = recordState,
                    contentRecordClick = { pos, url ->
                        recordRole.url = url

                        if (lastClickPos != pos) {
                            // lastClickPos is shared with content clicks, so going from an item's
                            // content audio to its own recording at the same pos skips this stop.
                            uiViewModel.stop()
                        }
                        lastClickPos = pos
                        uiViewModel.playOrPause(recordRole)
                    }
                )
            }
        }
        state.fail {
            // Any fail state switches the common view model to its error state.
            commonViewModel.error()
        }
    }


    override fun onStop() {
        super.onStop()

        // Stops playback each time the page leaves the foreground.
        uiViewModel.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the base class has finished its own destroy handling.
        uiViewModel.release()
    }
}
