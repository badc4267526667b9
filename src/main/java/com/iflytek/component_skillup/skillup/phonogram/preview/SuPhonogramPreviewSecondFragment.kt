/*
 * Plays one phonogram pronunciation clip with ExoPlayer and shows its instruction text. The player
 * is built in initArguments, attached to the view in onViewCreated, stopped in onPause if playing
 * and released in onDestroyView. When lazyInit runs, it observes the activity-scoped view model
 * and builds a media source from the resource directory plus the clip name, then prepares the
 * player. The start button only sets playWhenReady. The state listener shows the button again and
 * re-prepares the same source, so the clip can be replayed.
 */
package com.iflytek.component_skillup.skillup.phonogram.preview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.iflytek.component_skillup.databinding.SuFragmentPhonogramPreviewSecondBinding
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.utils.toast

class SuPhonogramPreviewSecondFragment : LazyLoadFragment() {
    private lateinit var mBinding: SuFragmentPhonogramPreviewSecondBinding
    private lateinit var mViewModel: SuPhonogramViewModel

    private lateinit var mExoPlayer: SimpleExoPlayer

    /**
     * Assigned only in the lazyInit observer; the state listener reuses it to re-prepare after
     * idle or end.
     */
    private lateinit var mMediaSource: MediaSource
    /**
     * Set true on the start click and false on idle or end; onPause stops playback only while it
     * is true.
     */
    private var mIsPlaying = false

    private var mParentDir = ""
    private var mResourceCode = ""

    companion object {
        private const val RESOURCE_CODE = "resource_code"
        private const val TAG = "PhonogramSecondFragment"

        fun newInstance(code: String): SuPhonogramPreviewSecondFragment {
            val fragment = SuPhonogramPreviewSecondFragment()
            val args = Bundle()
            // Stored with putSerializable but read with getString; the stored value is a String,
            // so the read returns it.
            args.putSerializable(RESOURCE_CODE, code)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initArguments() {
        //声明ViewModel
        val factory = SuInjectorUtils.providePhonogramViewModelFactory()
        // Scoped to the activity, so this fragment shares singlePhonogramData with the activity's
        // other fragments.
        mViewModel = ViewModelProvider(requireActivity(), factory).get(
            SuPhonogramViewModel::class.java
        )
        // A missing argument gives an empty code, which is still passed to the path builder.
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mParentDir =
            SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("phonogram", mResourceCode)

        mExoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        mExoPlayer.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Preparing again with playWhenReady false keeps the clip loaded but paused for
                // the next tap. stop(true) in onPause also lands here through the idle state.
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                    showVideoStarBtn(true)
                    mIsPlaying = false
                    if (mExoPlayer.playbackError == null) {
                        mExoPlayer.prepare(mMediaSource)
                        mExoPlayer.playWhenReady = false
                    }
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                // An error leaves playbackError set, so the listener above skips re-preparing.
                error.message?.toast()
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is returned; the binding root is shown later by showContent, and loading
        // stays visible until then.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        showLoading()
        mBinding =
            SuFragmentPhonogramPreviewSecondBinding.inflate(layoutInflater, container, false)
        //点击事件
        mBinding.phVideoStart.setOnClickListener {
            startPlay()
            showVideoStarBtn(false)
            mIsPlaying = true
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.playerView.setPlayer(mExoPlayer)
    }

    override fun lazyInit() {
        //数据初始化
        mViewModel.singlePhonogramData.observe(viewLifecycleOwner, { phonogramBean ->
            phonogramBean.success?.apply {
                // For example, a real value of a.mp3 gives mParentDir/a.mp3.
                val downloadUrl = Uri.parse(mParentDir + "/" + pronunciation.real)

                val dataSourceFactory = DefaultDataSourceFactory(
                    requireContext(),
                    Util.getUserAgent(requireContext(), "ExoAudioPlayback")
                )
                mMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(downloadUrl)
                mExoPlayer.prepare(mMediaSource)


                mBinding.phVideoInstructionTv.text = pronunciation.content

                showContent(mBinding.root)
            }
        })
    }

    private fun showVideoStarBtn(show: Boolean) {
        mBinding.phVideoStart.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun startPlay() {
        mExoPlayer.playWhenReady = true
    }

    private fun stopPlay() {
        mExoPlayer.stop(true)
    }

    override fun onPause() {
        super.onPause()
        if (mIsPlaying) {
            stopPlay()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released together with the view, so the player cannot be reused after this.
        mExoPlayer.release()
    }
}
