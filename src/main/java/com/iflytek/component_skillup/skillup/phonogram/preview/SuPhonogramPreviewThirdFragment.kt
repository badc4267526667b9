/*
 * Runs a phonogram practice screen where the learner plays a reference clip, records an attempt to
 * a WAV file and plays that recording back. initArguments builds the file paths from the resource
 * code and the stored user code. lazyInit then waits for the shared view model to fill in the
 * phonogram text and the reference clip path. One player serves both clips, so three status fields
 * track playback and recording, and player events reset both playback states to stopped. Recording
 * starts 900 ms after a beep through a posted Runnable, which stopRecord cancels if the user stops
 * before then.
 */
package com.iflytek.component_skillup.skillup.phonogram.preview

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentPhonogramPreviewThirdBinding
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.toast
import com.iflytek.library_recorder.EAudioRecorder
import com.iflytek.library_recorder.RecordConfig
import com.iflytek.library_recorder.listener.RecordDataListener
import com.iflytek.library_recorder.listener.RecordStateListener
import java.io.File

/**
 * Acts as the recorder's data and state listener; the recorder is wired to this fragment in
 * initArguments.
 */
class SuPhonogramPreviewThirdFragment : LazyLoadFragment(), RecordDataListener, RecordStateListener {
    private lateinit var mBinding: SuFragmentPhonogramPreviewThirdBinding
    private lateinit var mViewModel: SuPhonogramViewModel
    private var mParentRecordDir: String = ""
    private var mParentAudioDir: String = ""
    private var mResourceCode: String = ""
    private var mRecordPath: String = ""
    private var mTempPcmPath: String = ""
    private var mTryAudioPath: String = ""
    /**
     * Each of these three fields holds only the constants from its own group in the companion
     * object; the groups use distinct numbers, so a value from one group never matches another
     * group's check.
     */
    private var mAudioStatus: Int = STATUS_AUDIO_STOP
    private var mRecordPlayStatus: Int = STATUS_RP_STOP
    private var mRecordStatus: Int = STATUS_RECORD_STOP
    /**
     * One player serves both the reference clip and the user's recording, so starting either one
     * has to stop the other first.
     */
    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }
    private val mRecorder by lazy { EAudioRecorder() }
    private val mHandler by lazy { Handler() }
    /**
     * Holds the delayed recorder start while it is still pending, so stopRecord can cancel it.
     */
    private var mStartRecordRunnable: Runnable? = null

    override fun initArguments() {
        val factory = SuInjectorUtils.providePhonogramViewModelFactory()
        // Scoped to the activity, so this fragment reads the same singlePhonogramData that other
        // fragments of the activity share.
        mViewModel = ViewModelProvider(requireActivity(), factory)[SuPhonogramViewModel::class.java]
        mResourceCode = arguments?.getString(RESOURCE_CODE).orEmpty()
        mParentAudioDir = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("phonogram", mResourceCode)
        mParentRecordDir = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "phonogram",
            mResourceCode
        )
        // The file name is fixed, so each new recording overwrites the previous attempt for this
        // resource.
        mRecordPath = "$mParentRecordDir/preview/try.wav"
        mTempPcmPath = "$mParentRecordDir/preview/try.pcm"
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        mRecorder.setDataListener(this)
        mRecorder.setStateListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view from super is the one returned; the binding is inflated separately and only
        // shown when lazyInit calls showContent(mBinding.root).
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        mBinding = SuFragmentPhonogramPreviewThirdBinding.inflate(layoutInflater, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.phPracticeAudioIv.setOnClickListener {
            // The reference button does nothing while recording is active or pending.
            if (mRecordStatus == STATUS_RECORDING) return@setOnClickListener
            if (mRecordPlayStatus != STATUS_RP_STOP) {
                stopPlay()
                mBinding.phPracticeRecordPlayIv.setImageResource(R.drawable.su_bg_btn_recordplay_default)
            }
            // Stopped starts the clip from the beginning, paused resumes it, and playing pauses
            // it.
            when (mAudioStatus) {
                STATUS_AUDIO_STOP -> {
                    mAudioStatus = STATUS_AUDIO_PLAYING
                    mBinding.phPracticeAudioIv.setImageResource(R.drawable.bus_bg_btn_audio_playing)
                    val audioPath = mTryAudioPath
                    val uri = Uri.parse(audioPath)
                    val audioItem = AudioItem(audioPath, uri, 2)
                    startNewItem(audioItem)
                }
                STATUS_AUDIO_PAUSE -> {
                    mAudioStatus = STATUS_AUDIO_PLAYING
                    mBinding.phPracticeAudioIv.setImageResource(R.drawable.bus_bg_btn_audio_playing)
                    mAudioPlayer.resume()
                }
                STATUS_AUDIO_PLAYING -> {
                    mAudioStatus = STATUS_AUDIO_PAUSE
                    mBinding.phPracticeAudioIv.setImageResource(R.drawable.bus_bg_btn_audio_pause2)
                    mAudioPlayer.pause()
                }
            }
        }
        mBinding.phPracticeRecordIv.setOnClickListener {
            // Any playback, reference or recording, is stopped before recording starts or stops.
            if (mAudioStatus != STATUS_AUDIO_STOP || mRecordPlayStatus != STATUS_RP_STOP) {
                stopPlay()
            }
            if (mRecordStatus == STATUS_RECORDING) {
                stopRecord()
            } else {
                startRecord()
            }
        }
        mBinding.phPracticeRecordPlayIv.setOnClickListener {
            if (mRecordStatus == STATUS_RECORDING) return@setOnClickListener
            if (mAudioStatus != STATUS_AUDIO_STOP) {
                stopPlay()
                // bus_bg_btn_audio_pause2 is also the icon resetPlayBtn sets for the stopped
                // state.
                mBinding.phPracticeAudioIv.setImageResource(R.drawable.bus_bg_btn_audio_pause2)
            }
            // This follows the same stopped, paused and playing cycle as the reference button, but
            // plays the recorded WAV file.
            when (mRecordPlayStatus) {
                STATUS_RP_STOP -> {
                    mRecordPlayStatus = STATUS_RP_PLAYING
                    mBinding.phPracticeRecordPlayIv.setImageResource(R.drawable.bus_bg_btn_audio_playing)
                    val audioPath = mRecordPath
                    val uri = Uri.parse(audioPath)
                    val audioItem = AudioItem(audioPath, uri, 2)
                    startNewItem(audioItem)
                }
                STATUS_RP_PAUSE -> {
                    mRecordPlayStatus = STATUS_RP_PLAYING
                    mBinding.phPracticeRecordPlayIv.setImageResource(R.drawable.bus_bg_btn_audio_playing)
                    mAudioPlayer.resume()
                }
                STATUS_RP_PLAYING -> {
                    mRecordPlayStatus = STATUS_RP_PAUSE
                    mBinding.phPracticeRecordPlayIv.setImageResource(R.drawable.su_bg_btn_recordplay_default)
                    mAudioPlayer.pause()
                }
            }
        }
    }

    override fun lazyInit() {
        // Only a non-null success result updates the screen, so the loading view stays up until
        // data arrives. Until then mTryAudioPath is still empty.
        mViewModel.singlePhonogramData.observe(viewLifecycleOwner) { data ->
            data.success?.let {
                mBinding.phPracticePhonogramTv.text = it.phonogram
                mTryAudioPath = mParentAudioDir + "/" + it.audio
                checkLocalFile()
                showContent(mBinding.root)
            }
        }
    }

    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }

    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    /**
     * Enables the playback button only when the WAV file exists; this runs once data arrives and
     * again after each stop.
     */
    private fun checkLocalFile() {
        val exists = File(mRecordPath).exists()
        if (!exists) {
            mBinding.phPracticeRecordPlayIv.run {
                setImageResource(R.drawable.su_bg_btn_recordplay_unable)
                isEnabled = false
                isClickable = false
            }
        } else {
            mBinding.phPracticeRecordPlayIv.run {
                setImageResource(R.drawable.su_bg_btn_recordplay_default)
                isEnabled = true
                isClickable = true
            }
        }
    }


    private fun startRecord() {
        // The status is set before the delay, so a second tap within 900 ms goes to stopRecord and
        // cancels the start.
        mRecordStatus = STATUS_RECORDING
        val recordConfig = RecordConfig(
            recordFilePath = mRecordPath,
            pcmFilePath = mTempPcmPath
        )
        FeedbackSoundPlayer.beeSound()
        val runnable = Runnable {
            // Clears the field first, so a later stopRecord finds nothing left to cancel.
            mStartRecordRunnable = null
            mBinding.phPracticeRecordIv.setImageResource(R.drawable.bus_bg_btn_recording)
            mRecorder.startRecord(recordConfig)
        }
        mStartRecordRunnable = runnable
        // The beep is played before this is posted, so the recorder starts 900 ms after the beep.
        mHandler.postDelayed(runnable, 900)
    }

    private fun stopRecord() {
        mRecordStatus = STATUS_RECORD_STOP
        // If the tap comes before the 900 ms have passed, the recorder never started, but
        // stopRecord on it is still called below.
        mStartRecordRunnable?.let { mHandler.removeCallbacks(it) }
        mStartRecordRunnable = null
        mBinding.phPracticeRecordIv.setImageResource(R.drawable.bus_bg_btn_record_default2)
        mRecorder.stopRecord()
        // Checks right after stopRecord returns, so the playback button reflects whether the file
        // exists at that moment.
        checkLocalFile()
    }

    /**
     * Left empty; the interface requires it.
     */
    override fun recordDuration(duration: Int) {
    }

    /**
     * Left empty; the interface requires it.
     */
    override fun onRecordStateChanged(state: EAudioRecorder.RecordState) {
    }

    /**
     * Resets only the record state and icon. The playback button keeps whatever state
     * checkLocalFile last gave it.
     */
    override fun onRecordError(error: String) {
        mRecordStatus = STATUS_RECORD_STOP
        mBinding.phPracticeRecordIv.setImageResource(R.drawable.bus_bg_btn_record_default2)
        error.toast()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends any active or pending recording and any playback.
        if (mRecordStatus != STATUS_RECORD_STOP) {
            stopRecord()
        }
        stopPlay()
    }

    /**
     * Both playback states are cleared because they share one player. A disabled recording button
     * keeps its unavailable icon.
     */
    private fun resetPlayBtn() {
        mAudioStatus = STATUS_AUDIO_STOP
        mRecordPlayStatus = STATUS_RP_STOP
        if (mBinding.phPracticeRecordPlayIv.isEnabled) {
            mBinding.phPracticeRecordPlayIv.setImageResource(R.drawable.su_bg_btn_recordplay_default)
        }
        mBinding.phPracticeAudioIv.setImageResource(R.drawable.bus_bg_btn_audio_pause2)
    }

    /**
     * Each of the three player events returns both buttons to their stopped state; an error also
     * shows a toast.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onError(errorMsg: String) {
            R.string.bus_audio_error.toast()
            resetPlayBtn()
        }

        override fun onPlayerStop() {
            resetPlayBtn()
        }

        override fun onPlayFinished() {
            resetPlayBtn()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recorder is released with the view, but the player is released only in onDestroy.
        mRecorder.releaseRecorder()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAudioPlayer.release()
    }

    companion object {
        /**
         * The numbers are distinct across all three status groups.
         */
        private const val STATUS_AUDIO_STOP = 1
        private const val STATUS_AUDIO_PLAYING = 2
        private const val STATUS_AUDIO_PAUSE = 3
        private const val STATUS_RECORDING = 4
        private const val STATUS_RECORD_STOP = 5
        private const val STATUS_RP_STOP = 6
        private const val STATUS_RP_PLAYING = 7
        private const val STATUS_RP_PAUSE = 8
        private const val RESOURCE_CODE = "resource_code"

        /**
         * The code is stored with putSerializable and read back with getString in initArguments.
         */
        fun newInstance(code: String): SuPhonogramPreviewThirdFragment {
            return SuPhonogramPreviewThirdFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(RESOURCE_CODE, code)
                }
            }
        }
    }
}
