/*
 * Shows the result page for a listening practice set. initOption asks the data view model to load
 * results, and setSubContent maps its state onto commonViewModel's loading, success and error
 * states. On success it draws the score, the question count and a clickable list of audio items.
 * Clicks drive the player view model, which is stopped in onStop and released in onDestroy.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.listening

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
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
import com.iflytek.library_common.utils.percentageConverter
import timber.log.Timber

class ListeningResultPage : ResultComposePage() {
    internal val uiViewModel: PlayerViewModel by viewModels()

    private val dataViewModel: ListeningDataViewModel by viewModels()

    override var nextChapterClick: () -> Unit = {
        "OnNextChapterClick".debugToast()
    }

    override fun initOption() {
        // The practice is looked up for the PassageReading type on the current module's endpoint,
        // then sent with resourceId, resourceCode and module as a single Load action.
        val practice = QuestionEndpoint.from(module).getPractice(QuestionType.PassageReading)
        dataViewModel.submitAction(ListeningResultAction.Load(ResultParams(practice, resourceId, resourceCode, module)))
    }

    /**
     * 构建自己对应的模块内容容器View
     */
    override fun setSubContent() = @Composable {
        Timber.i("setSubContent")
        val state = rememberFlowWithLifecycle(dataViewModel.state)
            .collectAsState(Uninitialized).value
        state.loading { commonViewModel.loading() }
        state.success { wrapper ->
            commonViewModel.success()
            // The raw totalScore is passed through percentageConverter before ResultContainer
            // displays it.
            val score = ResultScore(wrapper.origin.totalScore.percentageConverter())
            // Counts all questions across every entity, so entities holding 3 and 2 questions give
            // a size of 5.
            val size = with(wrapper.origin.entity) {
                val list = arrayListOf<Any>()
                forEach { entity -> list.addAll(entity.questions) }
                list.size
            }
            ResultContainer(Modifier, score, supportFeedback, showNextChapter, size) {
                // A value of -1 means no item has been clicked yet; it is kept across
                // recompositions of this content.
                val lastClickPos = remember { mutableStateOf(-1) }
                val buttonState = rememberFlowWithLifecycle(uiViewModel.contentButtonState).collectAsState(ButtonUiState.INIT)
                val role = remember {
                    // The role is created once, so each click updates the same instance's url
                    // before it is handed to playOrPause.
                    ButtonRole(uiViewModel.contentButtonState, id = ButtonRole.Role.CONTENT)
                }
                ResultListeningContent(Modifier, wrapper.origin.entity, lastClickPos.value, buttonState.value) { pos, url ->
                    role.url = url
                    // On the first click, pos becomes the last position, so the equality check
                    // below always takes the toggle branch.
                    if (lastClickPos.value == -1) {
                        lastClickPos.value = pos
                    }
                    // Example: click 2 toggles item 2; clicking 2 again toggles it again; clicking
                    // 4 stops playback, records 4 and plays its url directly.
                    if (pos == lastClickPos.value) {
                        lastClickPos.value = pos
                        uiViewModel.playOrPause(role)
                    } else {
                        uiViewModel.stop()
                        lastClickPos.value = pos
                        uiViewModel.play(url)
                    }
                }
            }
        }
        state.fail {
            commonViewModel.error()
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the page stops.
        uiViewModel.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiViewModel.release()
    }
}
