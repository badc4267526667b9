/*
 * Plays a lesson video together with English and Japanese WebVTT subtitle tracks in ExoPlayer,
 * reading through a disk cache. It moves a single player view between an inline layout and a
 * fullscreen layout. Each videoEntity emission from the activity-scoped view model builds
 * cache-backed sources, merges video and both subtitles, and prepares the player. Orientation
 * messages on the LiveEventBus key "msg_key_orientation_change" pick the layout, and the
 * fullscreen back button posts one of them. The player, its track selector and the player view are
 * created lazily, once per fragment instance. The player is paused in onStop and released in
 * onDestroy.
 */
package com.iflytek.component_aicourse.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.iflytek.component_aicourse.databinding.AcDialogFragmentLessonPlayBinding
import com.iflytek.component_aicourse.databinding.AcFragmentLessonFullscreenBinding
import com.iflytek.component_aicourse.databinding.AcPlayerViewBinding
import com.iflytek.component_aicourse.fragment.entity.PracticeFragmentData
import com.iflytek.component_aicourse.fragment.entity.VideoEntity
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.widget.exoplayer.VideoCache
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.OkDownloadProvider

class AcDialogPlayFragment : LazyLoadFragment() {
    private val mBinding by lazy {
        AcDialogFragmentLessonPlayBinding.inflate(layoutInflater)
    }

    private val mFullscreenBinding by lazy {
        AcFragmentLessonFullscreenBinding.inflate(layoutInflater)
    }

    /**
     * First access also builds mPlayer and defaultSelector and links the view to
     * mBinding.playControl. Subtitle choices made through the view therefore act on the same
     * selector the player uses.
     */
    private val playerViewBinding by lazy {
        val inflate = AcPlayerViewBinding.inflate(layoutInflater)
        inflate.playerView.player = mPlayer
        inflate.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        inflate.playerView.setTrackSelector(defaultSelector)
        inflate.playerView.controlRf = mBinding.playControl
        inflate
    }


    private val defaultSelector by lazy {
        // 轨道选择器，这里使用默认的即可
        DefaultTrackSelector(requireContext())
    }


    /**
     * Built with the same defaultSelector that the player view receives, so both share track
     * selection state.
     */
    private val mPlayer: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(requireContext()).setTrackSelector(defaultSelector).build()
    }

    private val playEventListener by lazy {
        PlayerEventListener()
    }

    private val mViewModel: PracticeFragmentViewModel by activityViewModels()


    /**
     * Copies of fragmentData filled by initArguments; mResourceId feeds the playback log and
     * mPartTitle the title.
     */
    private var mType: String = ""

    private var mLessonId: Int = 0

    private var mPointId: Int? = null

    private var mResourceId: Int = 0

    private var mResourceCode: String = ""

    private var mGuid: String = ""

    private var mPartTitle: String? = null

    private var isDialog: Boolean = false


    companion object {
        private const val TAG = "AcPlayLessonFragment"

        fun newInstance(): AcDialogPlayFragment {
            return AcDialogPlayFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        mBinding.acPartTitle.text = mPartTitle
        (playerViewBinding.playerView.parent as? ViewGroup)?.removeView(playerViewBinding.playerView)
        mBinding.playerViewContainer.addView(playerViewBinding.playerView)
        // Each non-null emission prepares the player with a fresh merged source. A null emission
        // calls showError only when isVideoPart() is true.
        mViewModel.videoEntity.observe(viewLifecycleOwner) { data: VideoEntity? ->
            Log.i(TAG, "videoEntity: $data")
            if (data != null) {
                mBinding.content.text = data.keywords.parseHtml()
                // 1.视频url
                val videoUrl = data.video_name
                // 2.字幕url
                val subtitleEnUrl = data.captions_en
                val subtitleJpUrl = data.captions_jp

                // 用于数据源的生成
                val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
                    OkDownloadProvider.context,
                    Util.getUserAgent(
                        OkDownloadProvider.context,
                        mActivity.packageName
                    )
                )
                // The cache directory is the path from AcPathUtils with "/ai_course" appended.
                val cache = VideoCache.getInstance(AcPathUtils.AC_AICOURSE_VIDEO_CACHE_DIR() + "/ai_course")

                // A maximum cache file size of Long.MAX_VALUE keeps each downloaded resource in a
                // single cache file instead of splitting it into fragments.
                val cacheDataSinkFactory = CacheDataSinkFactory(cache, Long.MAX_VALUE)


                // On a cache miss, data is read from the network factory and written through the
                // sink; cached spans are read back through FileDataSourceFactory.
                // FLAG_BLOCK_ON_CACHE makes a read wait while another reader holds a span locked,
                // instead of bypassing the cache. The final null means no cache event listener is
                // attached.
                val cacheDataSourceFactory = CacheDataSourceFactory(
                    cache,
                    dataSourceFactory,
                    FileDataSourceFactory(),  // 读缓存文件
                    cacheDataSinkFactory,
                    CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,  // 缓存读取出错时忽略缓存，直接读网络
                    null
                )

                // 视频类型数据源
                val videoSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(
                    Uri.parse(videoUrl)
                )

                // 字幕类型数据源(英文字幕)
                val subtitleEnSource = SingleSampleMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(
                        Uri.parse(subtitleEnUrl), Format.createTextSampleFormat(
                            null,
                            MimeTypes.TEXT_VTT,
                            C.SELECTION_FLAG_AUTOSELECT,
                            "en"
                        ), C.TIME_UNSET
                    )

                // Built the same way as the English track but tagged "ja"; both carry
                // SELECTION_FLAG_AUTOSELECT, so the track selector decides which one is shown.
                // C.TIME_UNSET leaves the subtitle duration unknown.
                val subtitleJpSource = SingleSampleMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(
                        Uri.parse(subtitleJpUrl), Format.createTextSampleFormat(
                            null,
                            MimeTypes.TEXT_VTT,
                            C.SELECTION_FLAG_AUTOSELECT,
                            "ja"
                        ), C.TIME_UNSET
                    )

                // 视频、字幕的数据源的组合，作不同数据源播放的准备
                val finalSource = MergingMediaSource(videoSource, subtitleEnSource, subtitleJpSource)

                // The same listener instance is passed again on every emission.
                mPlayer.addListener(playEventListener)
                // 给播放器设置视频、字幕的数据源
                mPlayer.prepare(finalSource)
                // The content layout is shown only after the player has been prepared with a
                // source.
                showContent(mBinding.root)
            } else {
                if (mViewModel.isVideoPart()) {
                    showError()
                }
            }
        }

        return onCreateView
    }

    override fun initArguments() {

        val data = mViewModel.fragmentData.value as PracticeFragmentData?
        if (data != null) {
            mType = data.part_type
            mLessonId = data.lessonId
            mPointId = data.point_id
            mResourceId = data.resource_id
            mResourceCode = data.resource_code
            mGuid = data.current_guid.checkGUID()
            mPartTitle = data.part_title

            isDialog = data.isDialog
        }
    }


    override fun lazyInit() {
        // Bound to the fragment's own lifecycle, not the view's, so it keeps receiving while the
        // fragment is started. Values other than 0 and 1 are ignored.
        LiveEventBus.get("msg_key_orientation_change", Int::class.java).observe(this) {
            // A view can have only one parent, so the other container is emptied and the player
            // view detached from its parent before it is added; otherwise addView would throw.
            // 1 returns to the inline layout with the built-in controller off, 0 moves to
            // fullscreen with it on.
            when (it) {
                1 -> {
                    playerViewBinding.playerView.setControllerAutoShow(false)
                    playerViewBinding.playerView.setUseController(false)
                    mFullscreenBinding.playerViewContainer.removeAllViews()
                    (playerViewBinding.playerView.parent as? ViewGroup)?.removeView(playerViewBinding.playerView)
                    mBinding.playerViewContainer.addView(playerViewBinding.playerView)
                    showContent(mBinding.root)
                }
                0 -> {
                    playerViewBinding.playerView.setControllerAutoShow(true)
                    playerViewBinding.playerView.setUseController(true)
                    mBinding.playerViewContainer.removeAllViews()
                    (playerViewBinding.playerView.parent as? ViewGroup)?.removeView(playerViewBinding.playerView)
                    mFullscreenBinding.playerViewContainer.addView(playerViewBinding.playerView)
                    showContent(mFullscreenBinding.root)
                }
            }
        }
        // Goes through the bus rather than switching layouts directly, so the observer above and
        // any other observer of this key react the same way.
        mFullscreenBinding.ivBack.setOnClickListener {
            LiveEventBus.get("msg_key_orientation_change", Int::class.java).post(1)
        }
    }

    private inner class PlayerEventListener : Player.EventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        }

        /**
         * Fires each time playback starts, including resumes after a pause, so one viewing can
         * post several logs. The id is sent as a string, "0" if initArguments found no data.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                mViewModel.postVideoPartLog(mResourceId.toString())
            }
        }


        override fun onPositionDiscontinuity(reason: Int) {
        }
    }

    override fun onStop() {
        super.onStop()
        // Only pauses playback, so the prepared source and its buffer stay in place.
        mPlayer.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazy player is not rebuilt after release, so this fragment instance cannot play
        // again.
        mPlayer.stop()
        mPlayer.release()
    }
}
