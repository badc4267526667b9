package com.iflytek.library_audioplayer.player

import com.iflytek.library_audioplayer.model.AudioItem

/**
 * Audio playback operations.
 */
interface IPlayback {

    /**
     * Stop playing the current song.
     *
     * @param reset whether the player should be reset.
     */
    fun stop(reset: Boolean)

    /**
     * release the player
     */
    fun release()

    /**
     * Get the current player state value.
     */
    val state: Int

    /**
     * @return boolean indicating whether the player is playing or is supposed to be
     * playing when we gain audio focus.
     */
    val isPlaying: Boolean

    /**
     * @return current playback position
     */
    val currentStreamPosition: Long

    /**
     * @return buffered position
     */
    val bufferedPosition: Long

    /**
     * @return duration player duration;
     */
    val duration: Long

    /**
     * resume play
     */
    fun resumePlay()

    /**
     * Play media
     *
     * @param item AudioItem: To be played.
     * @param isPlayWhenReady If true, playback starts once the player is ready.
     */
    fun play(item: AudioItem, isPlayWhenReady: Boolean)

    /**
     * Pause the current playing item.
     */
    fun pause()

    /**
     * Seek to the given position.
     *
     * @param position position to seek to, in ms
     */
    fun seekTo(position: Long)

    /**
     * 快进
     */
    fun onFastForward()

    /**
     * 快退
     */
    fun onRewind()

    /**
     * 开启循环播放
     */
    fun openLoop()

    /**
     * 关闭循环播放
     */
    fun offLoop()

    /**
     * Set the volume level.
     *
     * @param audioVolume level for playback
     */
    fun setVolume(audioVolume: Float)

    /**
     * Get the volume level
     */
    fun getVolume(): Float

    /**
     * changing playback speed
     * @param refer whether multiple is relative to the current speed
     * @param multiple speed multiplier
     */
    fun onDerailleur(refer: Boolean, multiple: Float)

    /**
     * removeCallback
     */
    fun removeCallback()

    /**
     * Callbacks for playback state changes and errors.
     */
    interface Callback {
        /**
         * on Playback status changed
         * Implementations can use this callback to update playback state on the media sessions.
         */
        fun onPlaybackStatusChanged(playWhenReady: Boolean, state: Int)

        /**
         * @param error error message
         */
        fun onError(error: String)
    }

    /**
     * @param callback to be called
     */
    fun setCallback(callback: Callback)

    /**
     * ExoAudioPlayback implements this as a no-op, so it cannot be relied on to begin playback.
     * Use play() or resumePlay() instead. Callback state values come from the implementation's
     * player; for ExoAudioPlayback they are ExoPlayer's Player.STATE_* constants.
     */
    fun start()
}
