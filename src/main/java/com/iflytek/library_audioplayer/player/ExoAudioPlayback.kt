/*
 * Wraps one ExoPlayer instance behind IPlayback and forwards its events to a single registered
 * Callback. play() compares the item's id with the cached one, and only on a change turns the
 * item's Uri into a DASH, SmoothStreaming, HLS or progressive MediaSource; it then prepares the
 * player with the cached source. The cached id, cached source and play-on-focus flag are shared
 * state: play() sets them, while pause() and stop() clear them. Speed controls read the current
 * playback parameters and write back a new speed with the old pitch. The inner AudioFocusHelper
 * requests and abandons platform audio focus and toggles playWhenReady as focus changes;
 * abandonFocus() needs requestFocus() to have built the request first.
 */
package com.iflytek.library_audioplayer.player

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.iflytek.library_audioplayer.model.AudioItem

/**
 * Audio playback backed by ExoPlayer.
 */
class ExoAudioPlayback(context: Context) : IPlayback {
    /**
     * Application context, so an Activity passed in is not held; it is used for the data source
     * factory and the audio service.
     */
    private var mContext: Context
    private val trackSelectorParameters: DefaultTrackSelector.Parameters

    private var mCallback: IPlayback.Callback? = null
    /**
     * Set by play() and cleared by pause() and stop(); it keeps isPlaying true after play(item,
     * false), before playWhenReady is set.
     */
    private var mPlayOnFocusGain = false
    /**
     * Id of the item whose source is cached; play() compares each new item's id with it to decide
     * whether to build a new source.
     */
    private var mCurrentMediaId: String = ""
    /**
     * Source for mCurrentMediaId; a repeat play() of the same id prepares this same object again.
     */
    private var mCurrentMediaSource: MediaSource? = null

    private val trackSelectionFactory: AdaptiveTrackSelection.Factory = AdaptiveTrackSelection.Factory()
    /**
     * Music/media attributes, handed to ExoPlayer in init with handleAudioFocus set to true.
     */
    private val mAudioAttributes: com.google.android.exoplayer2.audio.AudioAttributes =
        com.google.android.exoplayer2.audio.AudioAttributes.Builder()
            .setContentType(com.google.android.exoplayer2.C.CONTENT_TYPE_MUSIC)
            .setUsage(com.google.android.exoplayer2.C.USAGE_MEDIA)
            .build()

    private val trackSelector: DefaultTrackSelector
    private val mEventListener: ExoPlayerEventListener
    private val mExoPlayer: SimpleExoPlayer

    /**
     * Order matters: trackSelector must exist before the EventLogger uses it, and the listener
     * before addListener registers it.
     */
    init {
        mContext = context.applicationContext
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(context).build()
        trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        trackSelector.setParameters(trackSelectorParameters)
        mEventListener = ExoPlayerEventListener()
        mExoPlayer = SimpleExoPlayer.Builder(context).build()

        // set the player attributes
        mExoPlayer.setAudioAttributes(mAudioAttributes, true)

        // set event listener
        mExoPlayer.addListener(mEventListener)
        mExoPlayer.addAnalyticsListener(EventLogger((trackSelector)))
    }

    /**
     * Stops playback and clears the current media.
     * @param reset whether the player should be reset.
     */
    override fun stop(reset: Boolean) {
        // Clears the cached id and source that play() checks, so the next play() starts from no
        // cached source.
        mCurrentMediaId = ""
        mCurrentMediaSource = null
        mPlayOnFocusGain = false
        mExoPlayer.stop(reset)
    }

    /**
     * Drops the callback and releases the player.
     */
    override fun release() {
        // After release the player cannot be prepared again, so this instance is finished rather
        // than merely stopped.
        removeCallback()
        releaseResources()
    }

    private fun releaseResources() {
        mExoPlayer.release()
        mExoPlayer.removeListener(mEventListener)
    }

    override val state: Int
        get() = mExoPlayer.playbackState

    /**
     * True from play() until pause() or stop(), or whenever the player is set to play when ready.
     */
    override val isPlaying: Boolean
        get() = mPlayOnFocusGain || mExoPlayer.playWhenReady

    /**
     * Positions are in milliseconds; duration is C.TIME_UNSET while the length is unknown.
     */
    override val currentStreamPosition: Long
        get() = mExoPlayer.currentPosition

    override val bufferedPosition: Long
        get() = mExoPlayer.bufferedPosition

    override val duration: Long
        get() = mExoPlayer.duration

    /**
     * Continues the already prepared source without preparing again and leaves mPlayOnFocusGain as
     * it is.
     */
    override fun resumePlay() {
        mExoPlayer.playWhenReady = true
    }

    /**
     * play or resume a audio
     *
     * @param item playing audio
     * @param isPlayWhenReady whether is playing when ready
     */
    override fun play(item: AudioItem, isPlayWhenReady: Boolean) {
        // Set before the checks below, so isPlaying reports true from here on, including when a
        // later branch reports an error and returns.
        mPlayOnFocusGain = true
        val mediaId: String = item.audioId
        val mediaHasChanged = !TextUtils.equals(mediaId, mCurrentMediaId)

        if (mediaHasChanged) {
            // Returns before mCurrentMediaId is updated, so the previous item's source stays
            // cached.
            if (TextUtils.isEmpty(item.audioUri.path)) {
                mCallback?.onError("Fatal error: Uri empty!")
                return
            }
            // A new user-agent data source factory is built for each item whose id changed.
            mCurrentMediaSource = buildMediaSource(
                DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "ExoAudioPlayback")),
                item.audioUri
            )
            mCurrentMediaId = mediaId
        }
        // A null source here means the id matched but no source is cached.
        if (mCurrentMediaSource != null) {
            // prepare runs on every play(), so replaying the same id restarts loading from the
            // cached source.
            mExoPlayer.prepare(mCurrentMediaSource!!)
            // With false, playWhenReady keeps its earlier value, so playback still starts if the
            // player was already set to play.
            if (isPlayWhenReady)
                mExoPlayer.playWhenReady = true

        } else {
            mCallback?.onError("media source null!")
        }
    }

    private fun buildMediaSource(dataSourceFactory: DefaultDataSourceFactory, uri: Uri): MediaSource {
        // The type is inferred from the Uri path; for example, ".m3u8" gives HLS, ".mpd" gives
        // DASH, and any unknown extension gives TYPE_OTHER, which plays progressively.
        @C.ContentType val type = Util.inferContentType(uri, null)
        return when (type) {
            // FilteringManifestParser with null stream keys returns the parsed manifest
            // unfiltered.
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .setManifestParser(
                    FilteringManifestParser(
                        DashManifestParser(),
                        null
                    )
                )
                .createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                .setManifestParser(
                    FilteringManifestParser(
                        SsManifestParser(),
                        null
                    )
                )
                .createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory())
                .createMediaSource(uri)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
            else -> {
                // An exception thrown here leaves play() directly rather than going to the
                // callback.
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    override fun pause() {
        // Clearing both makes isPlaying report false.
        mPlayOnFocusGain = false
        mExoPlayer.playWhenReady = false
    }

    override fun seekTo(position: Long) {
        mExoPlayer.seekTo(position)
    }

    /**
     * 快进
     */
    override fun onFastForward() {
        // Adds 0.5 per call with no upper limit in this code, e.g. 1.0 → 1.5 → 2.0; the pitch is
        // carried over unchanged.
        val playbackParametersSpeed: Float = mExoPlayer.playbackParameters.speed
        val playbackParametersPitch: Float = mExoPlayer.playbackParameters.pitch
        val resultSpeed = playbackParametersSpeed + 0.5f
        mExoPlayer.playbackParameters = PlaybackParameters(resultSpeed, playbackParametersPitch)
    }

    /**
     * 快退
     */
    override fun onRewind() {
        val playbackParametersSpeed: Float = mExoPlayer.playbackParameters.speed
        val playbackParametersPitch: Float = mExoPlayer.playbackParameters.pitch
        // Subtracts 0.5 per call, e.g. 1.0 → 0.5. Results of zero or below are ignored.
        val resultSpeed = playbackParametersSpeed - 0.5f
        if (resultSpeed <= 0)
            return
        mExoPlayer.playbackParameters = PlaybackParameters(resultSpeed, playbackParametersPitch)
    }

    // 1表示开启循环播放
    override fun openLoop() {
        // Replaces whatever repeat mode was set before; offLoop() writes 0.
        mExoPlayer.repeatMode = 1
    }

    // 0表示关闭循环播放
    override fun offLoop() {
        mExoPlayer.repeatMode = 0
    }

    override fun setVolume(audioVolume: Float) {
        // Passed through unchanged; ExoPlayer expects a gain from 0 (silent) to 1 (full).
        mExoPlayer.volume = audioVolume
    }

    override fun getVolume(): Float {
        return mExoPlayer.volume
    }

    // 倍速
    override fun onDerailleur(refer: Boolean, multiple: Float) {
        // With refer true, current speed 1.5 and multiple 2 give 3.0; with refer false the speed
        // becomes 2.0 outright. Results of zero or below, e.g. multiple 0, are ignored, and the
        // pitch is kept.
        val playbackParametersSpeed: Float = mExoPlayer.playbackParameters.speed
        val playbackParametersPitch: Float = mExoPlayer.playbackParameters.pitch
        var resultSpeed = multiple
        if (refer) {
            resultSpeed *= playbackParametersSpeed
        }
        if (resultSpeed > 0) {
            mExoPlayer.playbackParameters = PlaybackParameters(resultSpeed, playbackParametersPitch)
        }
    }

    override fun removeCallback() {
        mCallback = null
    }

    override fun setCallback(callback: IPlayback.Callback) {
        this.mCallback = callback
    }

    override fun start() {
    }

    private inner class ExoPlayerEventListener : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Log.i("audio-xyz", "playWhenReady:$playWhenReady   state:$playbackState")
            // Passes ExoPlayer's raw flags and state constants through unchanged; nothing is sent
            // when no callback is set.
            mCallback?.onPlaybackStatusChanged(playWhenReady, playbackState)
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            val errorMessage: String
            // Reads the nested exception that matches the error type and falls back to "Unknown
            // error" when it has no message; any other type uses the top-level message with an
            // "Unknown: " prefix.
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    errorMessage = (error.sourceException.message ?: "Unknown error")
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    errorMessage = (error.rendererException.message ?: "Unknown error")
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    errorMessage = (error.unexpectedException.message ?: "Unknown error")
                }
                else -> {
                    errorMessage = ("Unknown: " + error.message)
                }
            }
            mCallback?.onError(errorMessage)
        }

        /**
         * loading state changed
         */
        override fun onLoadingChanged(isLoading: Boolean) {
            // Only logs; the callback is not informed.
            Log.i("audio-xyz","onLoadingChanged:$isLoading")
        }

        /**
         * audio timeline update
         */
        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
            // Only logs; the callback is not informed.
            Log.i("audio-xyz","onTimelineChanged:$timeline")
        }
    }

    /**
     * Internal helper class to facilitate audio focus
     */
    inner class AudioFocusHelper : AudioManager.OnAudioFocusChangeListener {
        private val mAudioManager: AudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        private val mPlaybackAttributes: android.media.AudioAttributes
        /**
         * Built only by requestFocus(); abandonFocus() reads it, so it must run after at least one
         * request.
         */
        private lateinit var mFocusRequest: AudioFocusRequest
        /**
         * Last focus change or granted result; 0 means no focus is being tracked.
         */
        private var currentFocus = 0

        init {
            mPlaybackAttributes = android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        }

        /**
         * Asks for full gain and accepts a delayed grant, which arrives later through
         * onAudioFocusChange. AudioFocusRequest needs API 26 or later.
         */
        private fun getAudioFocusRequest(): AudioFocusRequest {
            return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(mPlaybackAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this)
                .build()
        }

        override fun onAudioFocusChange(focusChange: Int) {
            com.google.android.exoplayer2.util.Log.i("audio", "focusChange:$focusChange")
            // A repeat of the value already held is ignored, so each transition acts once.
            if (currentFocus == focusChange) {
                return
            }
            currentFocus = focusChange
            when (focusChange) {
                // Sets playWhenReady directly and leaves mPlayOnFocusGain unchanged.
                AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                    // resume playback
                    mExoPlayer.playWhenReady = true
                }
                // pause() also clears mPlayOnFocusGain; other changes, such as a duck-able loss,
                // only update currentFocus.
                AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->
                    // Lost audio focus, pause playback
                    if (isPlaying) {
                        pause()
                    }
            }
        }

        /**
         * Call when resume play is requested.
         */
        fun requestFocus() {
            // A new request is skipped while full gain is already held.
            if (currentFocus == AudioManager.AUDIOFOCUS_GAIN) {
                return
            }
            mFocusRequest = getAudioFocusRequest()
            val result: Int = mAudioManager.requestAudioFocus(mFocusRequest)
            com.google.android.exoplayer2.util.Log.i("audio", "state:$result")
            // Any other result, such as a delayed grant, leaves currentFocus unchanged, and
            // playback waits for onAudioFocusChange.
            if (result == AudioManager.AUDIOFOCUS_GAIN) {
                currentFocus = result
                mExoPlayer.playWhenReady = true
            }
        }

        /**
         * Call when start service or abandon play
         */
        fun abandonFocus() {
            mAudioManager.abandonAudioFocusRequest(mFocusRequest)
            // Resetting to 0 makes the next requestFocus() build and send a new request.
            currentFocus = 0
        }
    }
}
