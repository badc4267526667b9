/*
 * Displays the result of a finished practice. It reads jump parameters from the intent, hands the
 * topic id to the view model, and renders the observed result as a score header plus a
 * parent/child node list. Audio playback is coordinated through the view model's LiveData. List
 * items call audioPlayClick, which writes the path, type, position and an action into the view
 * model; the action observer here then drives the player. Player callbacks write status back, so
 * the next click can tell whether to pause, resume or restart.
 */
package com.iflytek.component_homework.normal.subject.process.result

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.databinding.HwActivityProcessResultBinding
import com.iflytek.component_homework.normal.factory.HwProcessViewModelFactory
import com.iflytek.component_homework.normal.subject.process.HwProcessActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessResultEntity
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.component_homework.normal.subject.process.result.provider.HwProcessChildProvider
import com.iflytek.component_homework.normal.subject.process.result.provider.HwProcessParentProvider
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_business.utils.toPositionStr
import com.iflytek.library_common.utils.toast
import androidx.lifecycle.ViewModelProvider

class HwProcessResultActivity : BaseActivity() {

    private val mBinding by lazy {
        HwActivityProcessResultBinding.inflate(layoutInflater)
    }

    /**
     * Built from a factory over the repository singleton; the same instance is passed to both node
     * providers, so they share the audio state kept here.
     */
    private val mViewModel by lazy {
        val factory = HwProcessViewModelFactory(HwProcessRepository.getInstance())
        ViewModelProvider(this, factory).get(HwProcessViewModel::class.java)
    }

    /**
     * Created on first use; its listener resets audioPlayerStatus when playback errors, stops or
     * finishes.
     */
    private val mAudioPlayer by lazy {
        EAudioUserManager(this).apply {
            setOnPlayerEventListener(PlayerEventListener())
        }
    }

    private var mParams: HwCommonJumpParams? = null
    private var mTopicId = 0 //联系ID
    private var mHomeworkId = 0 //作业ID
    private var mResourceId = 0 //资源ID
    private var mResourceCode = "" //资源唯一标识
    private var mShowRightTitle = false
    private var mSupportFeedback = false

    private lateinit var mAdapter: HwProcessResultAdapter

    /**
     * A missing or non-matching extra leaves mParams null, and every field then keeps its default
     * (0, "" or false).
     */
    override fun initParams() {
        super.initParams()
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mShowRightTitle = mParams?.showRightTitle ?: false
        mSupportFeedback = mParams?.supportFeedback ?: false
    }

    override fun initView() {
        super.initView()

        setTopBarTitle(R.string.bus_result_page_title)

        setReturnClickEvent {
            onBackPressed()
        }

        setRightTitle(R.string.bus_result_button_repeat)
        // Does nothing when mParams is null; otherwise it reopens the practice screen with the
        // same params marked unpracticed and closes this page.
        setRightTitleClickEvent {
            mParams?.let {
                //跳过单前页面，进入做题状态重新练习
                it.isPracticed = false
                HwProcessActivity.startActivity(this@HwProcessResultActivity, it)
                finishCurrent()
            }
        }

        // The loading view stays until the result observer shows content or an error.
        showLoading()

        val providers = mutableListOf<BaseNodeProvider>()
        providers.add(HwProcessParentProvider(mViewModel))
        providers.add(HwProcessChildProvider(this, this, mViewModel))
        mAdapter = HwProcessResultAdapter(providers)
        mBinding.layoutResultRv.apply {
            adapter = mAdapter
            // With no item animator, refreshed rows redraw in place without change animations.
            itemAnimator = null
            layoutManager =
                LinearLayoutManager(this@HwProcessResultActivity)
        }
    }

    override fun initData() {
        super.initData()
        // The retry handler below calls this same method, so a failed load can be requested again
        // with the same topic id.
        mViewModel.setResourceParams(mTopicId)

        // A null success value is treated as failure and shows the error view, which offers retry.
        mViewModel.fetchProcessResultLog.observe(this) {
            val success = it.success
            if (success != null) {
                handleResult(success)
                showContent(mBinding.root)
            } else {
                showError()
            }
        }

        setRetryClick {
            mViewModel.setResourceParams(mTopicId)
        }

        // ACTION_PLAY with a null path does nothing, and a blank path is only logged; the other
        // actions map directly to player calls.
        mViewModel.audioPlayerAction.observe(this) {
            when (it) {
                ACTION_PLAY -> {
                    mViewModel.audioPath.value?.let { path ->
                        if (path.isNotBlank()) {
                            startPlay(path)
                        } else {
                            Log.e(TAG, "audioPlayClick: audioPath is blank.")
                        }
                    }
                }
                ACTION_STOP -> stopPlay()
                ACTION_PAUSE -> pausePlay()
                ACTION_RESUME -> resumePlay()
            }
        }
    }

    private fun handleResult(data: HwProcessResultEntity) {
        data.hwLimitEntity?.let {//优先，头部重练按钮仅在可单独作答有重新做题的权限状态，且允许单独作答时才可见
            //单独作答，且允许单独作答时，有重做按钮
            mShowRightTitle =
                mShowRightTitle && (it.hasLimit == 0 || it.limitNumber > 0)
            showRightTitle(mShowRightTitle)
        }

        // The header is inflated and attached into its container on every successful result.
        val headerBinding = BusCommonResultHeader1Binding.inflate(
            layoutInflater, mBinding.layoutCommonResultHeader, true
        )
        headerBinding.bindView(
            data.percentScore.toDouble(),
            percentScore = true,
            showGif = mSupportFeedback,
            showPercentScore = true
        )

        // Replaces the whole node list with the result's nodes.
        mAdapter.setNewInstance(data.nodeList)
    }

    /**
     * 播放音频
     * @param thisAudioPath 音频路径
     * @param audioTag     当前语音的tag，用于区分语音来源,eg : bus_banner_0001-1
     * @param position 当前第几项，默认 0
     * @param thisAudioType 语音类型，默认是作答音频，值为 [AUDIO_TYPE_AUDIO]/[AUDIO_TYPE_RECORD]
     */
    fun audioPlayClick(
        thisAudioPath: String, audioTag: String, position: Int = 0, thisAudioType: Int = AUDIO_TYPE_AUDIO
    ) {
        val startType = mViewModel.audioType.value ?: AUDIO_TYPE_AUDIO
        val status = mViewModel.audioPlayerStatus.value ?: STATUS_RESET

        // Keeps the current status only if the click matches the previous one: same position, or
        // nothing playing; same audio type; and a stored value that starts with audioTag. Example:
        // position 2 playing, then click position 2 with the same tag and type, and the status
        // stays PLAYING, so this dispatches PAUSE. Clicking position 3 while playing stops the
        // player and starts the new path.
        val lastTag = mViewModel.lastAudioPlayPosition.value ?: ""

        //其他位置播放了，或播放了不同的两个audio/record音频，则取消上一个；否则位置相同播放状态可操作
        val startStatus = if ((mViewModel.lastAudioPlayPosition.value.toPositionNum() != position && status != STATUS_RESET)
            || startType != thisAudioType || !lastTag.startsWith(
                audioTag
            )
        ) {
            stopPlay()//停止上一个播放
            STATUS_RESET
        } else {
            status
        }

        // Recorded before dispatch so the next click is compared against this one.
        mViewModel.audioType.value = thisAudioType
        mViewModel.lastAudioPlayPosition.value = position.toPositionStr(audioTag)

        // Any other status, such as STATUS_AUDIO_BUFFERING, dispatches nothing.
        when (startStatus) {
            STATUS_RESET -> {
                // The path is set before the action, because the ACTION_PLAY observer reads
                // audioPath.
                mViewModel.audioPath.value = thisAudioPath
                mViewModel.audioPlayerAction.value = ACTION_PLAY
            }
            STATUS_AUDIO_PLAYING -> {
                mViewModel.audioPlayerAction.value = ACTION_PAUSE
            }
            STATUS_AUDIO_PAUSE -> {
                mViewModel.audioPlayerAction.value = ACTION_RESUME
            }
        }
    }

    private fun startPlay(filePath: String) {
        // The status is set before the player call, so a click arriving meanwhile already sees
        // PLAYING.
        mViewModel.audioPlayerStatus.value = STATUS_AUDIO_PLAYING
        mAudioPlayer.play(AudioItem(filePath, Uri.parse(filePath), 2))
    }

    private fun resumePlay() {
        mViewModel.audioPlayerStatus.value = STATUS_AUDIO_PLAYING
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mViewModel.audioPlayerStatus.value = STATUS_AUDIO_PAUSE
        mAudioPlayer.pause()
    }

    private fun stopPlay() {
        mViewModel.audioPlayerStatus.value = STATUS_RESET
        mAudioPlayer.stop(true)
    }

    private fun releasePlayer() {
        mAudioPlayer.release()
    }

    /**
     * Every callback returns the status to STATUS_RESET, so the next click on any item starts
     * fresh playback.
     */
    private inner class PlayerEventListener : OnPlayerEventListener() {
        override fun onError(errorMsg: String) {
            toast(R.string.bus_audio_error)
            mViewModel.audioPlayerStatus.value = STATUS_RESET
        }

        override fun onPlayerStop() {
            mViewModel.audioPlayerStatus.value = STATUS_RESET
        }

        override fun onPlayFinished() {
            mViewModel.audioPlayerStatus.value = STATUS_RESET
        }
    }

    override fun onPause() {
        super.onPause()
        // Goes through the action observer, which calls stopPlay.
        mViewModel.audioPlayerAction.value = ACTION_STOP
    }

    override fun onDestroy() {
        super.onDestroy()
        //断开和播放器的绑定关系
        releasePlayer()
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun onBackPressed() {
        finishCurrent()
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    /**
     * STATUS_ values are what audioPlayerStatus holds; ACTION_ values are what audioPlayerAction
     * carries.
     */
    companion object {
        const val ITEM_TYPE_LABEL = 1
        const val ITEM_TYPE_TEXT = 2
        const val ITEM_TYPE_SUBTEXT = 3
        const val ITEM_TYPE_PICTURE = 4
        const val ITEM_TYPE_AUDIO = 5
        const val ITEM_TYPE_ANSWER = 6
        const val ITEM_TYPE_TRANSLATION = 7
        const val ITEM_TYPE_PASSAGE_SCORE = 8
        const val ITEM_TYPE_BANNER = 9

        const val ITEM_TYPE_ERROR_WORD = 16

        /**
         * 静止状态
         */
        const val STATUS_RESET = 0

        /**
         * 正在播放语音
         */
        const val STATUS_AUDIO_PLAYING = 1

        /**
         * 语音缓冲
         */
        const val STATUS_AUDIO_BUFFERING = 2

        /**
         * 播放暂停
         */
        const val STATUS_AUDIO_PAUSE = 3

        const val AUDIO_TYPE_AUDIO = 0x10
        const val AUDIO_TYPE_RECORD = 0x11

        const val ACTION_PLAY = 1
        const val ACTION_STOP = 2
        const val ACTION_PAUSE = 3
        const val ACTION_RESUME = 4

        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable extra under PARAMS and are read back in initParams.
         */
        fun startActivity(
            activity: Activity,
            entity: HwCommonJumpParams
        ) {
            val intent = Intent(activity, HwProcessResultActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
