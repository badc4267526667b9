/*
 * Lists other example words for the current phonogram in a two-column grid and plays a word's
 * audio when it is tapped. The activity-scoped SuPhonogramViewModel supplies singlePhonogramData,
 * which lazyInit flattens into mDataList as section titles, each followed by its word items, and
 * then hands to the adapter. onCreateView shows the loading state and configures the adapter's
 * span lookup, click handling and grid. When data arrives, the content is shown. Playback stops on
 * pause, the animation is cancelled with the view, and the player is released with the fragment.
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
import androidx.recyclerview.widget.GridLayoutManager
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentPhonogramPreviewFourthBinding
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramPreviewFourthEntity
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.interpolator.SpringScaleInterpolator
import com.iflytek.library_common.utils.toast

/**
 *  des：音标预览第四页
 */
class SuPhonogramPreviewFourthFragment : LazyLoadFragment() {

    private lateinit var mViewModel: SuPhonogramViewModel
    private var mParentDir: String = ""
    private lateinit var mBinding: SuFragmentPhonogramPreviewFourthBinding
    /**
     * This is the only data source for both the adapter and the span lookup. Their positions line
     * up because setNewInstance receives this same list object.
     */
    private val mDataList = arrayListOf<SuPhonogramPreviewFourthEntity>()
    private val mAdapter = SuPhonogramFourthMultiItemAdapter()
    private var mResourceCode: String = ""
    private var mAnimSet: AnimatorSet? = null

    override fun initArguments() {
        mViewModel = ViewModelProvider(
            requireActivity(),
            SuInjectorUtils.providePhonogramViewModelFactory()
        )[SuPhonogramViewModel::class.java]
        // A missing argument gives an empty code, and the directory is then built from that empty
        // code.
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mParentDir = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("phonogram", mResourceCode)
        // This first access to mAudioPlayer creates the player through its lazy initializer, which
        // needs an attached context.
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned comes from the base class, not from mBinding.root; the binding's root
        // is passed to showContent only after data loads.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = SuFragmentPhonogramPreviewFourthBinding.inflate(layoutInflater, container, false)
        // 初始化显示加载中状态
        showLoading()
        // The item type doubles as the span size on a grid of 2. A title (type 2) fills a row and
        // a word (type 1) takes half. For example, [title, a, b, c] lays out as title / a b / c.
        mAdapter.setGridSpanSizeLookup { _, _, position ->
            val item = mDataList[position]
            return@setGridSpanSizeLookup item.itemType
        }
        // The pulse runs on whichever view was clicked. Audio plays only when that view is
        // itemPhonogramOtherContentRoot and its entry has a non-empty audio name, so clicks on
        // titles only animate.
        mAdapter.setOnItemClickListener { _, view, position ->
            startItemAnim(view)
            val audioPath: String = if (view.id == R.id.itemPhonogramOtherContentRoot) {
                mDataList[position].audio.orEmpty()
            } else ""
            if (audioPath.isEmpty()) return@setOnItemClickListener

            // Stopping first makes a new tap restart playback instead of overlapping the previous
            // clip.
            stopPlay()
            // For example, directory D and audio "x.mp3" give "D/x.mp3".
            val audioPathResult: String = mParentDir + "/" + audioPath
            val audioUri = Uri.parse(audioPathResult)
            startNewItem(AudioItem(audioPathResult, audioUri, 2))
        }
        mBinding.phOtherRv.run {
            val layoutManager = GridLayoutManager(requireContext(), 2)
            setLayoutManager(layoutManager)
            adapter = mAdapter
        }
        return rootView
    }

    /**
     *  开始播放新的音频item
     */
    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }

    /**
     * 停止播放
     */
    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(requireContext())
    }

    override fun onPause() {
        super.onPause()
        stopPlay()
    }

    override fun lazyInit() {
        // Tied to viewLifecycleOwner; emissions whose success is null are skipped, leaving the
        // loading state in place.
        mViewModel.singlePhonogramData.observe(viewLifecycleOwner) {
            it.success?.let { data ->
                val title: String =
                    data.phonogram + getString(R.string.su_phonogram_pronunciation_other)
                mBinding.phOtherTitle.text = title
                // Clearing first means a repeated emission rebuilds the list instead of appending
                // duplicate rows.
                mDataList.clear()
                data.example.forEach { subData ->
                    mDataList.add(SuPhonogramPreviewFourthEntity(2, subData.title))
                    subData.items.forEach { subItem ->
                        mDataList.add(
                            SuPhonogramPreviewFourthEntity(
                                1,
                                subItem.audio,
                                subItem.name,
                                subItem.syllable
                            )
                        )
                    }
                }
                mAdapter.setNewInstance(mDataList)
                showContent(mBinding.root)
            }
        }
    }

    /**
     * Scales the tapped view from 1 up to 1.1 and back on both axes together, over 1000 ms with
     * the spring interpolator. Each call replaces mAnimSet, so only the latest set is cancelled in
     * onDestroyView.
     */
    private fun startItemAnim(view: View) {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        mAnimSet = AnimatorSet()
        mAnimSet?.duration = 1000
        mAnimSet?.interpolator = SpringScaleInterpolator(0.4f)
        mAnimSet?.playTogether(scaleXAnimator, scaleYAnimator)
        mAnimSet?.start()
    }

    companion object {
        private const val RESOURCE_CODE = "resource_code"

        fun newInstance(code: String): SuPhonogramPreviewFourthFragment {
            val fragment = SuPhonogramPreviewFourthFragment()
            val args = Bundle()
            args.putSerializable(RESOURCE_CODE, code)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 音频播放事件监听
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {

        /**
         * 错误
         */
        override fun onError(errorMsg: String) {
            // errorMsg is not used; the user always sees the same fixed audio error message.
            toast(R.string.bus_audio_error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mAnimSet?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazily created player is released once, together with the fragment rather than its
        // view.
        mAudioPlayer.release()
    }
}
