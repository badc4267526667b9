/*
 * Shows one example word for the current phonogram and plays its audio when the card is tapped.
 * The SuPhonogramViewModel comes from the activity's ViewModelProvider, so this page observes the
 * same singlePhonogramData as any other fragment in that activity that asks for it. initArguments
 * resolves the resource directory from the resource code and attaches the player listener.
 * lazyInit fills the image, word, translation and syllable once a successful result arrives.
 * Playback stops on pause, the animation is cancelled with the view, and the player is released
 * with the fragment.
 */
package com.iflytek.component_skillup.skillup.phonogram.preview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.databinding.SuFragmentPhonogramPreviewFirstBinding
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.interpolator.SpringScaleInterpolator
import com.iflytek.library_common.utils.loadRoundCornerFileImage
import com.iflytek.library_common.utils.toast
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 *  des：音标预览第一页
 */
class SuPhonogramPreviewFirstFragment : LazyLoadFragment() {

    /**
     * Scoped to the activity rather than this fragment, so its LiveData is shared with the other
     * preview pages created in the same activity.
     */
    private lateinit var mViewModel: SuPhonogramViewModel
    /**
     * Base directory for the image and audio files; relative file names from the data are joined
     * to it with "/".
     */
    private var mParentDir: String = ""
    private lateinit var mBinding: SuFragmentPhonogramPreviewFirstBinding
    private var mAnimSet: AnimatorSet? = null
    private var mResourceCode: String = ""

    override fun initArguments() {
        mViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.providePhonogramViewModelFactory()
        )[SuPhonogramViewModel::class.java]
        // newInstance stores the code with putSerializable, and getString can read it back because
        // the stored value is a String; a missing argument leaves the code empty.
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mParentDir = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("phonogram", mResourceCode)
        // Touching mAudioPlayer here runs its lazy initializer, which calls requireContext and so
        // needs the fragment to be attached.
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SuFragmentPhonogramPreviewFirstBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun lazyInit() {
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed; a result whose
        // success is null is ignored and leaves the views as they were.
        mViewModel.singlePhonogramData.observe(viewLifecycleOwner) {
            it.success?.let { data ->
                val path: String = mParentDir + "/" + data.content.image
                loadRoundCornerFileImage(
                    requireContext(),
                    File(path),
                    mBinding.phExampleImage,
                    5f,
                    RoundedCornersTransformation.CornerType.ALL
                )
                mBinding.phExampleWordTv.text = data.content.name
                mBinding.phExampleTranslationTv.text = data.content.translate
                mBinding.phExamplePhonogramTv.text = data.content.syllable
                // The listener is replaced on every emission, so a tap always plays the audio of
                // the latest data.
                mBinding.phExampleContentRoot.setOnClickListener {
                    // Stopping first makes repeated taps restart the clip instead of overlapping
                    // two plays.
                    stopPlay()
                    val audioPath: String = mParentDir + "/" + data.content.audio
                    val audioUri = Uri.parse(audioPath)
                    startNewItem(AudioItem(audioPath, audioUri, 2))
                    startItemAnim()
                }
            }
        }
    }

    /**
     * Pulses the card from scale 1 up to 1.1 and back on both axes together, over 1000 ms shaped
     * by the spring interpolator.
     */
    private fun startItemAnim() {
        val scaleXAnimator =
            ObjectAnimator.ofFloat(mBinding.phExampleContentRoot, "scaleX", 1f, 1.1f, 1f)
        val scaleYAnimator =
            ObjectAnimator.ofFloat(mBinding.phExampleContentRoot, "scaleY", 1f, 1.1f, 1f)
        // Each tap builds a new set; the field keeps only the latest one, which onDestroyView
        // cancels.
        mAnimSet = AnimatorSet()
        mAnimSet?.duration = 1000
        mAnimSet?.interpolator = SpringScaleInterpolator(0.4f)
        mAnimSet?.playTogether(scaleXAnimator, scaleYAnimator)
        mAnimSet?.start()
    }

    /**
     * 开始播放新的音频item
     */
    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }


    /**
     * 音频播放事件监听
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {

        /**
         * 错误
         */
        override fun onError(errorMsg: String) {
            // The player's errorMsg is not shown; the user always sees the same fixed audio error
            // message.
            toast(R.string.bus_audio_error)
        }

        /**
         * 播放完成
         */
        override fun onPlayFinished() {

        }

        /**
         * 停止播放
         */
        override fun onPlayerStop() {
        }
    }

    /**
     * 停止播放
     */
    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    /**
     * Created on first access and kept for the fragment's whole life, until release in onDestroy.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(requireContext())
    }

    override fun onPause() {
        super.onPause()
        // Stops audio whenever the page is paused, so a clip does not keep playing after the page
        // leaves the foreground.
        stopPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pending animation is cancelled so it does not touch the destroyed view.
        mAnimSet?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player, whose listener is set once in onCreate, lives as long as the fragment.
        mAudioPlayer.release()
    }

    companion object {
        private const val RESOURCE_CODE = "resource_code"

        /**
         * Puts the resource code into the arguments bundle, where initArguments reads it to build
         * mParentDir.
         */
        fun newInstance(code: String): SuPhonogramPreviewFirstFragment {
            val fragment = SuPhonogramPreviewFirstFragment()
            val args = Bundle()
            args.putSerializable(RESOURCE_CODE, code)
            fragment.arguments = args
            return fragment
        }
    }
}
