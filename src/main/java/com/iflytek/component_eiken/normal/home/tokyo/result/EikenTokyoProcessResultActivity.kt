/*
 * Shows the result of a practice unit: it reads the mode, unit id and feedback flag from the
 * intent, fetches the result log through the view model, sets the score header and fills a list
 * with one collapsible parent row per resource, each holding that resource's answer nodes. Audio
 * is driven through the shared view model, which every provider but two also receives: the
 * activity observes audioPlayerAction and audioPath, runs the player and writes the state back to
 * audioPlayerStatus, which the player listener resets on stop, finish or error. A top-bar button
 * restarts the practice on the same resources and closes this screen. The list adapter is created
 * in initView and must exist before any fetched result is handled.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivityTokyoResultBinding
import com.iflytek.component_eiken.normal.api.EikenResItem
import com.iflytek.component_eiken.normal.factory.EikenTokyoViewModelFactory
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoLevelParentEntity
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoRepository
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoTransformEntity
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenDictationProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenFillingWordProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenFlowProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenGrammarSelectProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenParentProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenPassageProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenQuestionAnswerContentProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenQuestionAnswerQuestionProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenQuickAnswerProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenSentenceReadingProvider
import com.iflytek.component_eiken.normal.home.tokyo.result.provider.EikenShortListeningProvider
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_common.utils.toast

class EikenTokyoProcessResultActivity : BaseActivity() {

    companion object {

        /**
         * Extra key for the feedback flag; the mode and unit id use the literal keys "mode" and
         * "unit_id", which must match the reads in initParams.
         */
        private const val SUPPORT_FEEDBACK = "supportFeedback"

        const val LEVEL_PARENT = -1

        const val LEVEL_QUESTION_ANSWER_CONTENT = -2

        const val LEVEL_QUESTION_ANSWER_QUESTION = -3

        /**
         * 重置状态
         */
        const val STATUS_RESET = 0

        /**
         * 正在播放
         */
        const val STATUS_AUDIO_PLAYING = 1

        /**
         * 等待缓冲中
         */
        const val STATUS_AUDIO_BUFFERING = 2

        /**
         * 暂停
         */
        const val STATUS_AUDIO_PAUSE = 3

        /**
         * 使用AudioItem播放音频
         */
        const val AUDIO_TYPE_AUDIO = 16

        /**
         * 播放本地录音
         */
        const val AUDIO_TYPE_RECORD = 17

        /**
         * 播放
         */
        const val ACTION_PLAY = 1

        /**
         * 停止播放
         */
        const val ACTION_STOP = 2

        /**
         * 暂停
         */
        const val ACTION_PAUSE = 3

        /**
         * 恢复播放
         */
        const val ACTION_RESUME = 4

        /**
         * Opens the result screen; initParams falls back to mode 1, unit id 0 and no feedback when
         * an extra is missing.
         */
        fun startActivity(activity: Activity, mode: Int, unitId: Int, supportFeedback: Boolean) {
            val intent = Intent(activity, EikenTokyoProcessResultActivity::class.java)
            intent.putExtra("mode", mode)
            intent.putExtra("unit_id", unitId)
            intent.putExtra(SUPPORT_FEEDBACK, supportFeedback)
            activity.startActivity(intent)
        }

    }

    /**
     * Mode 2 switches the score header into test mode; any other value shows the normal header.
     */
    private var mMode: Int = 1

    private var mUnitId: Int = 0

    /**
     * Decides only whether the repeat button in the top bar is visible.
     */
    private var supportFeedback = false

    /**
     * Created lazily on first use, which is the listener registration in onCreate, and released in
     * onDestroy.
     */
    private val mAudioPlayer by lazy { EAudioUserManager(this) }

    private val mBinding by lazy { EikenActivityTokyoResultBinding.inflate(layoutInflater) }

    /**
     * The factory-built view model is handed to the providers, so they and this activity share the
     * same audio LiveData.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this, EikenTokyoViewModelFactory(
                EikenTokyoRepository.getInstance()
            )
        ).get(EikenTokyoViewModel::class.java)
    }

    /**
     * Assigned in initView; handleResult reads it, so a result handled before initView would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: EikenTokyoResultListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once, so every player callback below can reset audioPlayerStatus.
        mAudioPlayer.setOnPlayerEventListener(PlayerEventListener())
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true

    override fun initParams() {
        super.initParams()
        mMode = intent.getIntExtra("mode", 1)
        mUnitId = intent.getIntExtra("unit_id", 0)
        supportFeedback = intent.getBooleanExtra(SUPPORT_FEEDBACK, false)
    }

    override fun initView() {
        super.initView()
        setTopBarTitle(R.string.bus_result_page_title)

        // The top-bar back arrow goes through onBackPressed, which closes the screen with
        // finishCurrent.
        setReturnClickEvent { onBackPressed() }

        // The loading state stays until the loadData observer calls showContent or showError.
        showLoading()

        // Each provider renders one node type of the tree built in handleResult; the
        // grammar-select and filling-word providers get no view model, so they take no part in
        // audio.
        val list = listOf<BaseNodeProvider>(
            EikenParentProvider(mViewModel),
            EikenDictationProvider(mViewModel, this),
            EikenGrammarSelectProvider(),
            EikenPassageProvider(mViewModel, this),
            EikenSentenceReadingProvider(mViewModel, this),
            EikenShortListeningProvider(mViewModel, this),
            EikenQuestionAnswerContentProvider(mViewModel, this),
            EikenQuestionAnswerQuestionProvider(mViewModel, this),
            EikenQuickAnswerProvider(mViewModel, this),
            EikenFlowProvider(mViewModel, this),
            EikenFillingWordProvider()
        )

        mAdapter = EikenTokyoResultListAdapter(list)
        mBinding.layoutResultRv.apply {
            adapter = this@EikenTokyoProcessResultActivity.mAdapter
            // With no item animator, rows change without animation when parents expand or the list
            // is replaced.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@EikenTokyoProcessResultActivity, RecyclerView.VERTICAL, false)
        }

        // Retry fetches the result log again through the same path as the first load.
        setRetryClick { loadData() }
    }

    override fun initData() {
        super.initData()
        loadData()

        // Only the four action codes are handled; ACTION_PLAY does nothing when the path is null
        // or blank, and any other value is ignored.
        mViewModel.audioPlayerAction.observe(this) {
            when (it) {
                ACTION_PLAY -> mViewModel.audioPath.value?.let { p ->
                    if (p.isNotBlank()) {
                        startPlay(p)
                    }
                }
                ACTION_STOP -> stopPlay()
                ACTION_PAUSE -> pausePlay()
                ACTION_RESUME -> resumePlay()
            }
        }
    }

    private fun loadData() {
        // A null success is treated as failure and shows the error view instead of the content.
        mViewModel.fetchTokyoPracticeResultLog(mUnitId).observe(this) {
            it.success?.let { data ->
                handleResult(data)
                // The list and header are filled before showContent, so the loading view goes away
                // only once the content is in place.
                showOnceAgainButton(data)
                showContent(mBinding.root)
            } ?: kotlin.run {
                showError()
            }
        }
    }

    private fun handleResult(data: EikenTokyoTransformEntity) {
        // Only mode 2, the test, shows the Tokyo test-mode score bands.
        mBinding.layoutCommonResultHeader.bindView(
            data.percentScore.toDouble(),
            tokyoTestMode = mMode == 2
        )

        // Children are gathered from whichever sub-items of a resource are non-null, in a fixed
        // order; for example a resource with three dictation answers and one passage gets four
        // children, the dictation answers first.
        val list = arrayListOf<BaseNode>()
        data.items.forEach {
            val itemNode = arrayListOf<BaseNode>()
            it.dictationItem?.answerList?.forEach { answer ->
                itemNode += answer
            }
            it.grammarSelectItem?.entity?.forEach { answer ->
                itemNode += answer
            }
            it.passageItem?.let { passage ->
                itemNode += passage
            }
            it.sentenceReadingItem?.entity?.forEach { read ->
                itemNode += read
            }
            it.listeningItem?.entity?.forEach { listening ->
                itemNode += listening
            }
            // The question-answer item is iterated directly, so each of its elements becomes its
            // own child node.
            it.questionAnswerItem?.let { question ->
                question.forEach { answer ->
                    itemNode += answer
                }
            }
            it.quickAnswerItem?.let { quick ->
                itemNode += quick
            }
            it.flowAnswerItem?.let { flows ->
                flows.forEach { flow ->
                    itemNode += flow
                }
            }
            // All filling-word entities are added in one step, after every other kind of child.
            it.fillWordItem?.let { filling ->
                itemNode.addAll(filling.entity)
            }
            // The score is passed as text, and each parent starts collapsed, so its answers stay
            // hidden until it is expanded.
            list += EikenTokyoLevelParentEntity(
                it.resourceTitle,
                it.percentScore.toString(),
                itemNode
            ).apply { isExpanded = false }
        }

        // Replaces the whole list, so a retry does not append to rows already shown.
        mAdapter.setNewInstance(list)
    }

    private fun showOnceAgainButton(data: EikenTokyoTransformEntity) {
        // Rebuilds the resource descriptors in result order, so a repeated practice covers the
        // same resources in the same order.
        val resItems = mutableListOf<EikenResItem>()
        data.items.forEach {
            resItems += EikenResItem(
                it.resourceId,
                it.resourceType,
                it.resourceCode,
                it.resourceTitle,
                it.resourceVersion,
                it.resourcePath
            )
        }

        // Only the visibility depends on the flag; the title and click handler are set in every
        // case.
        showRightTitle(supportFeedback)
        setRightTitle(R.string.bus_result_button_repeat)
        setRightTitleClickEvent {
            // Restarts the practice with a copy of the resources, the same mode and unit id, then
            // closes this screen so it does not stay under the new practice.
            EikenTokyoProcessActivity.startActivity(
                this,
                ArrayList(resItems), mode = mMode, unitId = mUnitId
            )
            finishCurrent()
        }
    }

    // 开始播放
    private fun startPlay(filePath: String) {
        // The status is set before playback starts, so observers see the playing state at once;
        // the listener later sets it back to STATUS_RESET.
        mViewModel.audioPlayerStatus.value = STATUS_AUDIO_PLAYING
        mAudioPlayer.play(
            AudioItem(filePath, Uri.parse(filePath), 2)
        )
    }

    // 继续播放
    private fun resumePlay() {
        mViewModel.audioPlayerStatus.value = STATUS_AUDIO_PLAYING
        mAudioPlayer.resume()
    }

    // 暂停播放
    private fun pausePlay() {
        mViewModel.audioPlayerStatus.value = STATUS_AUDIO_PAUSE
        mAudioPlayer.pause()
    }

    // 停止播放
    private fun stopPlay() {
        // Reset comes before the stop call, and onPlayerStop then writes the same value again.
        mViewModel.audioPlayerStatus.value = STATUS_RESET
        mAudioPlayer.stop(true)
    }

    // 释放播放器
    private fun releasePlayer() {
        mAudioPlayer.release()
    }

    /**
     * The player is released only when the activity is destroyed, so it can keep playing while the
     * screen is merely paused.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onBackPressed() {
        finishCurrent()
    }

    // 语音播放监听事件
    private inner class PlayerEventListener : OnPlayerEventListener() {
        /**
         * The player's message is not shown; a fixed error toast appears instead, and the status
         * is reset so the list leaves the playing state.
         */
        override fun onError(errorMsg: String) {
            R.string.bus_audio_error.toast()
            mViewModel.audioPlayerStatus.value = STATUS_RESET
        }

        override fun onPlayerStop() {
            mViewModel.audioPlayerStatus.value = STATUS_RESET
        }

        override fun onPlayFinished() {
            mViewModel.audioPlayerStatus.value = STATUS_RESET
        }
    }

}
