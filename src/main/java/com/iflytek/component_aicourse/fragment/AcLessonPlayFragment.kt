/*
 * Plays a lesson video with English and Japanese VTT subtitles, using lesson data from a view
 * model shared at activity scope. initArguments copies the lesson fields from fragmentData.
 * onCreateView puts one shared player view into the inline layout, then watches videoEntity to
 * build a cached, merged media source and prepare the player. lazyInit listens on an event bus for
 * orientation changes and moves that same player view between the inline and fullscreen layouts.
 * The player, track selector and views are lazy, so whichever is used first builds them; the
 * player is paused in onStop and released in onDestroy.
 */
package com.iflytek.component_aicourse.fragment

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.iflytek.component_aicourse.databinding.AcFragmentLessonFullscreenBinding
import com.iflytek.component_aicourse.databinding.AcFragmentLessonPlayBinding
import com.iflytek.component_aicourse.databinding.AcPlayerViewBinding
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_base.isPad
import com.iflytek.library_business.path.AcPathUtils
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.widget.exoplayer.VideoCache
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.OkDownloadProvider

class AcLessonPlayFragment : LazyLoadFragment() {

    companion object {
        private const val TAG = "AcPlayLessonFragment"

        fun newInstance() = AcLessonPlayFragment()
    }

    private val mBinding: AcFragmentLessonPlayBinding by lazy {
        AcFragmentLessonPlayBinding.inflate(layoutInflater)
    }

    /**
     * Inflated only when first used, which is a landscape switch or the back-button setup in
     * lazyInit.
     */
    private val mFullscreenBinding: AcFragmentLessonFullscreenBinding by lazy {
        AcFragmentLessonFullscreenBinding.inflate(layoutInflater)
    }

    /**
     * Shows the lesson picture, either the pad or the phone image, inside the player view through
     * addADView.
     */
    private val adImageView: ImageView by lazy {
        ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * The first access also builds mPlayer and defaultSelector, and inflates mBinding through
     * controlRf. Because the binding lives as long as the fragment, its player view can outlive
     * one view hierarchy and still have an old parent.
     */
    private val playerViewBinding: AcPlayerViewBinding by lazy {
        AcPlayerViewBinding.inflate(layoutInflater).apply {
            playerView.player = mPlayer
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            playerView.setTrackSelector(defaultSelector)
            playerView.controlRf = mBinding.playControl
            playerView.addADView(adImageView)
        }
    }

    private val defaultSelector: DefaultTrackSelector by lazy {
        DefaultTrackSelector(requireContext())
    }

    /**
     * The player and the player view share defaultSelector, so track choices made through the
     * view, such as the subtitle language, reach this player. The listener is attached when the
     * player is built.
     */
    private val mPlayer: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(requireContext())
            .setTrackSelector(defaultSelector).build().apply { addListener(playEventListener) }
    }

    private val playEventListener: PlayerEventListener by lazy {
        PlayerEventListener()
    }

    private val mViewModel: PracticeFragmentViewModel by activityViewModels()

    /**
     * These fields keep their defaults when fragmentData has no value, so mResourceId stays 0 and
     * the logs then post "0".
     */
    private var mType: String = ""
    private var mCourseId: Int = 0
    private var mLessonId: Int = 0
    private var mPointId: Int? = null
    private var mPartTitle: String? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mGuid: String = ""
    private var isDialog: Boolean = false

    override fun initArguments() {
        // The fields are read once, here, and are not updated if fragmentData changes later.
        mViewModel.fragmentData.value?.let {
            mType = it.part_type
            mCourseId = it.courseId
            mLessonId = it.lessonId
            mPointId = it.point_id
            mResourceId = it.resource_id
            mResourceCode = it.resource_code
            mGuid = it.current_guid.checkGUID()
            mPartTitle = it.part_title
            isDialog = it.isDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class supplies the returned view; the lesson layout is shown through
        // showContent only after a non-null video entity arrives.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding.acPartTitle.text = mPartTitle
        (playerViewBinding.playerView.parent as? ViewGroup)?.removeView(playerViewBinding.playerView)
        // The view is detached from any earlier parent first, because addView throws when a child
        // already has a parent.
        mBinding.playerViewContainer.addView(playerViewBinding.playerView)

        mViewModel.videoEntity.observe(viewLifecycleOwner) {
            Log.i(TAG, "videoEntity: $it")
            // A null entity shows the error state only for a video part; in any other case a null
            // entity changes nothing.
            if (it != null) {
                mBinding.content.text = it.keywords.parseHtml()
                // A missing picture URL becomes an empty string rather than null.
                loadImageWithUrl(requireContext(), if (isPad()) it.pad_pic_url ?: "" else it.ph_pic_url ?: "", adImageView)
                val dataSourceFactory = DefaultDataSourceFactory(
                    OkDownloadProvider.context,
                    Util.getUserAgent(OkDownloadProvider.context, mActivity.packageName)
                )

                // Video and caption files are cached under the ai_course subdirectory of the
                // course video cache directory.
                val simpleCache = VideoCache.getInstance("${AcPathUtils.AC_AICOURSE_VIDEO_CACHE_DIR()}/ai_course")

                // A Long.MAX_VALUE fragment size means a cached file is never split into several
                // cache files.
                val cacheDataSinkFactory = CacheDataSinkFactory(simpleCache, Long.MAX_VALUE)

                // With FLAG_BLOCK_ON_CACHE, a read waits while another reader holds the cache lock
                // instead of bypassing the cache. With FLAG_IGNORE_CACHE_ON_ERROR, a cache read
                // error falls back to the upstream source. No cache event listener is set.
                val cacheDataSourceFactory = CacheDataSourceFactory(
                    simpleCache,
                    dataSourceFactory,
                    FileDataSourceFactory(),
                    cacheDataSinkFactory,
                    CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                    null
                )

                val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(
                    Uri.parse(it.video_name)
                )

                // C.TIME_UNSET leaves the caption duration unknown. Because the track is built
                // from the same cache factory, the caption file is cached like the video.
                val enSubtitle = SingleSampleMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(
                        Uri.parse(it.captions_en),
                        Format.createTextSampleFormat(
                            null, MimeTypes.TEXT_VTT,
                            C.SELECTION_FLAG_AUTOSELECT, "en"
                        ), C.TIME_UNSET
                    )

                // Same as the English track except for the "ja" language tag. Both tracks have the
                // autoselect flag, so the track selector chooses between them by language.
                val jpSubtitle = SingleSampleMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(
                        Uri.parse(it.captions_jp),
                        Format.createTextSampleFormat(
                            null, MimeTypes.TEXT_VTT,
                            C.SELECTION_FLAG_AUTOSELECT, "ja"
                        ), C.TIME_UNSET
                    )

                // video plus both subtitle tracks
                val mergeSource = MergingMediaSource(mediaSource, enSubtitle, jpSubtitle)


                // Each new entity prepares a new merged source, which replaces the earlier one.
                // Nothing here sets playWhenReady, so preparing only loads the media.
                mPlayer.prepare(mergeSource)

                this.showContent(mBinding.root)
            } else if (mViewModel.isVideoPart()) {
                this.showError()
            }
        }

        return view
    }

    override fun lazyInit() {
        // The observer is bound to the fragment's lifecycle, not the view's. Values other than
        // portrait or landscape are ignored.
        LiveEventBus.get("msg_key_orientation_change", Int::class.java).observe(this) {
            if (it == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // In portrait the inline layout has its own control view, so the built-in
                // controller is turned off.
                playerViewBinding.playerView.apply {
                    controllerAutoShow = false
                    useController = false
                }
                // The shared player view can have only one parent. It is detached from whichever
                // container holds it before being added back, or addView would throw.
                mFullscreenBinding.playerViewContainer.apply {
                    // Emptying the fullscreen container detaches the player view if it was there;
                    // the parent check below handles any other parent.
                    removeAllViews()
                    (playerViewBinding.playerView.parent as? ViewGroup)?.removeView(playerViewBinding.playerView)
                    mBinding.playerViewContainer.addView(playerViewBinding.playerView)
                    this@AcLessonPlayFragment.showContent(mBinding.root)
                }
            } else if (it == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // In fullscreen there is no separate control view, so the built-in controller is
                // turned on and shows on its own.
                playerViewBinding.playerView.apply {
                    controllerAutoShow = true
                    useController = true
                }
                mBinding.playerViewContainer.apply {
                    removeAllViews()
                    (playerViewBinding.playerView.parent as? ViewGroup)?.removeView(playerViewBinding.playerView)
                    mFullscreenBinding.playerViewContainer.addView(playerViewBinding.playerView)
                    this@AcLessonPlayFragment.showContent(mFullscreenBinding.root)
                }
            }
        }
        // The back button does not move the view itself. It posts portrait on the same key, so the
        // observer above does the move, along with any other subscriber.
        mFullscreenBinding.ivBack.setOnClickListener {
            LiveEventBus.get("msg_key_orientation_change", Int::class.java)
                .post(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        // Logs the video part once when the fragment first loads; PlayerEventListener logs again
        // each time playback starts.
        mViewModel.postVideoPartLog(mResourceId.toString())
    }

    override fun onStop() {
        super.onStop()
        // Pauses without releasing, so the prepared source and position are kept for when playback
        // starts again.
        mPlayer.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped and released here, once, for the life of the fragment, not for
        // each view.
        mPlayer.stop()
        mPlayer.release()
    }

    private inner class PlayerEventListener : Player.EventListener {
        /**
         * Fires on every start or resume, so one viewing can post several log entries.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                mViewModel.postVideoPartLog(mResourceId.toString())
            }
        }

        /**
         * State changes and seeks are not handled.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

        override fun onPositionDiscontinuity(reason: Int) {}
    }
}
