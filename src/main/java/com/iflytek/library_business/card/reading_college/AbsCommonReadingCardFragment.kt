/*
 * Abstract reading-card screen that shows a passage's text and plays its audio through one player,
 * moving a single status button between init, playing, paused and disabled states from player
 * callbacks. Subclasses supply the audio base path and whether speed control is offered, and they
 * implement hooks for practice completion, logging when playback starts, and playback end; they
 * call setNewInstance to show a card. Lifecycle order matters: onCreateView shows loading,
 * onViewCreated registers the back handler, onActivityCreated attaches the player listener and
 * click handlers, and onPause and onDestroyView pause and release the player. Back presses either
 * finish the activity directly or, after coverBackPressEvent, ask for confirmation first.
 */
package com.iflytek.library_business.card.reading_college

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.CommonReadingCardEntityWrapper
import com.iflytek.library_business.card.CommonReadingData
import com.iflytek.library_business.databinding.BusFragmentCommonReadingCardBinding
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.toast

abstract class AbsCommonReadingCardFragment : ExercisesNoIndexFragment<CommonReadingCardEntityWrapper, CommonReadingData>() {
    override lateinit var mCurrentData: CommonReadingData
    override lateinit var mDataWrapper: CommonReadingCardEntityWrapper
    /**
     * Set only by coverBackPressEvent; once true, back presses show a quit confirmation dialog
     * instead of finishing at once.
     */
    private var mTakeOverBackPressEvent = false
    /**
     * Inflated lazily from the fragment's layoutInflater; its root is not returned from
     * onCreateView but handed to showContent in setNewInstance.
     */
    private val mBinding by lazy { BusFragmentCommonReadingCardBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        initView()
        return rootView
    }

    private fun initView() {
        // The subclass decides the initial visibility of the speed button; showSpeechSpeed can
        // change it later.
        mBinding.audioSpeedRateIv.visibility = if (supportAudioSpeedAdjustment()) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backRegulatedProcess()
    }

    private fun backRegulatedProcess() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and a
        // recreated view registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindingView()
        initClick()
    }

    //显示内容
    protected fun setNewInstance(data: CommonReadingCardEntityWrapper) {
        // mDataWrapper is lateinit; the stop and ready player callbacks check isInitialized first,
        // so those events are ignored until this has run.
        mDataWrapper = data
        mBinding.busPFUContentTv.text = data.entity.screen_en_text.parseHtml()
        // A card that is already practiced runs the completion hook immediately, without any audio
        // being played.
        if (data.isPracticed) {
            finishedAllPractice()
        }
        this@AbsCommonReadingCardFragment.showContent(mBinding.root)
    }

    /**
     * 速度调整
     */
    private val mSpeedRateDialog: SpeedRateDialog by lazy { SpeedRateDialog.newInstance() }

    private fun initClick() {
        // The chosen rate is stored so the dialog reopens on it, and it is passed to the player's
        // derailleur call.
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            mAudioPlayer.derailleur(false,mCurrentRate)
        }

        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }
    }
    private fun bindingView() {
        //监听音频的状态
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        mBinding.singleStateBtn.setClickListener { clickType ->
            singleMultiBtnClick(clickType)
        }
    }

    //暂停、开始的点击事件
    private fun singleMultiBtnClick(clickType: Int) {
        // The button's current type reflects the player state. A tap while paused resumes, a tap
        // while playing pauses, and a tap in the initial state starts from the beginning. Any
        // other type, such as the all-disabled one, does nothing.
        when (clickType) {
            StatusSingleButton.TYPE_AUDIO_PAUSE -> {
                resumePlay()
            }
            StatusSingleButton.TYPE_AUDIO_PLAYING -> {
                pausePlay()
            }
            StatusSingleButton.TYPE_INIT -> {
                startPlay()
            }
        }
    }

    /**
     * 设置速度的dialog
     */
    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, childFragmentManager)
    }

    private fun startPlay() {
        //开始播放音频
        val path = audioPath() + mDataWrapper.entity.audio_file
        val uri = Uri.parse(path)
        val audioController = AudioItem(path, uri, 2)
        startNewItem(audioController)
    }

    /**
     * Back navigation through the base class stops the audio completely rather than pausing it.
     */
    override fun onBackClick() {
        //退出的时候停止播放
        stopPlay()
    }

    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }

    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    private fun stopPlay() {
        mAudioPlayer.stop(true)
    }

    /**
     * Created on first use with the fragment's context; every play, pause, stop and release call
     * goes through this one instance.
     */
    private val mAudioPlayer: EAudioUserManager by lazy { EAudioUserManager(requireContext()) }
    override fun lazyInit() {
        init()
    }


    /**
     * 控制是否需要显示倍速
     */
    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Starts at 1f, is updated from the speed dialog, and is passed back to the dialog each time
     * it opens.
     */
    private var mCurrentRate = 1f //当前音频播放的速度
    /**
     * When false, the stop and finish callbacks disable the status button instead of resetting it
     * for replay.
     */
    private var isCanClickable = true

    //自定义音频播放的状态
    private inner class MyPlayerEventListener : OnPlayerEventListener() {

        override fun onError(errorMsg: String) {
            // A playback error resets the button, shows a toast and calls the same end-of-playback
            // hook as a normal finish, but it does not run finishedAllPractice.
            mBinding.singleStateBtn.resetToInit()
            R.string.bus_audio_error.toast()
            mStatusHelper.audioStop()
            audioPlayOver();
        }

        override fun onPlayerStop() {
            if (!this@AbsCommonReadingCardFragment::mDataWrapper.isInitialized) return
            if (isCanClickable) {
                mBinding.singleStateBtn.resetToInit()
            } else {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
            }
            mStatusHelper.audioStop()
        }

        override fun onPlayerReady() {
            if (!this@AbsCommonReadingCardFragment::mDataWrapper.isInitialized) return
            //音频开始播放
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
            // Runs on every ready callback, so the log hook may fire more than once per card if
            // playback is started again.
            uploadPracticeFinishedLog()
        }

        override fun onProgress(percent: Double) {
            mBinding.singleStateBtn.setAudioProgress(percent)
        }

        override fun onPlayFinished() {
            if (isCanClickable) {
                mBinding.singleStateBtn.resetToInit()
            } else {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
            }
            mStatusHelper.audioStop()
            // Reaching the end of the audio counts as completing the practice; the subclass is
            // told that playback is over only after that.
            finishedAllPractice()
            audioPlayOver()
        }

        override fun onPlayerPause() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            mStatusHelper.audioPlaying()
        }

    }

    /**
     * 测评完成上报日志
     */
    abstract fun uploadPracticeFinishedLog()

    private fun init() {
    }

    //测评完成的操作
    abstract fun finishedAllPractice()

    abstract fun audioPath(): String

    //倍速
    abstract fun supportAudioSpeedAdjustment(): Boolean

    //音频播放完成
    abstract fun audioPlayOver()

    /**
     * 后退键的处理
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(requireContext(), R.string.bus_popup_quit, R.string.common_ok, R.string.bus_str_cancel, true, { finishCurrentActivity() })
        } else finishCurrentActivity()
    }

    /**
     * 覆盖处理返回键
     */
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    override fun onPause() {
        super.onPause()
        // The audio is paused, not stopped, when the fragment leaves the foreground, and nothing
        // here restarts it when the fragment resumes.
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.pause()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mAudioPlayer.release()
    }
}
