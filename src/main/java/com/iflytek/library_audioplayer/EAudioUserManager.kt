/*
 * Wraps one audio playback engine (created lazily as ExoAudioPlayback) and passes its state
 * changes to every registered OnPlayerEventListener. A main-looper handler polls the position
 * every 100 ms to report progress. The public controls, the handler and the engine callback share
 * three flags: play clears all of them, while pause, stop, release, playback end and errors set
 * mStopPostMsg so the polling loop winds down. The engine is set to null on release and rebuilt by
 * the next play. The lifecycle hooks call stop and release once registerLifecycle has added the
 * manager as an observer.
 */
package com.iflytek.library_audioplayer

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.Player
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_audioplayer.player.ExoAudioPlayback
import com.iflytek.library_audioplayer.player.IPlayback

/**
 * The default context reads the lateinit application, so init must run first, or construction
 * throws UninitializedPropertyAccessException.
 */
class EAudioUserManager(private val context: Context = application) : LifecycleObserver {


    companion object {
        /**
         * Message codes for the progress handler: 1 reports progress and posts itself again, 2
         * clears the queue.
         */
        private const val CASE_PROCESSING = 1
        private const val CASE_STOP = 2

        lateinit var application: Application

        /**
         * 保存Application实例
         */
        fun init(app: Application) {
            this.application = app
        }
    }


    /**
     * This is null after release. play or setOnPlayerEventListener creates a fresh engine.
     */
    private var mPlayback: IPlayback? = null
    /**
     * The list does not check for duplicates, so a listener added twice gets each event twice.
     */
    private var eventListeners = mutableListOf<OnPlayerEventListener>()
    private var mIsPaused = false
    private var mStopPostMsg = false
    private var mIsError = false


    init {
        createPlaybackIfNeeded()
    }


    //each 100 ms
    private val mProgressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                CASE_PROCESSING -> {
                    // Returning without reposting ends the loop. Only resume or a READY callback
                    // starts it again.
                    if (mIsPaused) {
                        return
                    }
                    if (mStopPostMsg) {
                        sendEmptyMessage(CASE_STOP)
                        return
                    }
                    // Gives a fraction, not a percentage. For example, a position of 30000 and a
                    // duration of 120000 give 0.25.
                    val percent = mPlayback?.currentStreamPosition?.toDouble()!! / mPlayback?.duration?.toDouble()!!
                    for (eventListener in eventListeners) {
                        eventListener.onCurrentDuration(currentDuration())
                        eventListener.onProgress(percent)
                    }
                    sendEmptyMessageDelayed(CASE_PROCESSING, 100)
                }

                CASE_STOP -> {
                    // Removes every pending message, including a queued progress tick, so the loop
                    // stops.
                    removeCallbacksAndMessages(null)
                }
            }
        }
    }


    fun registerLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }


    @JvmOverloads
    fun play(item: AudioItem, playWhenReady: Boolean = true) {
        createPlaybackIfNeeded()
        mStopPostMsg = false
        mIsPaused = false
        mIsError = false
        // Progress polling does not start here. It starts when the callback reports STATE_READY
        // with playWhenReady true.
        mPlayback?.play(item, playWhenReady)
    }


    private fun createPlaybackIfNeeded() {
        if (null == mPlayback) {
            mPlayback = ExoAudioPlayback(context)
        }
    }


    fun pause() {
        mStopPostMsg = true
        mIsPaused = true
        mPlayback?.pause()
    }


    fun resume() {
        mIsPaused = false
        mStopPostMsg = false
        // Restarts the polling loop that pause ended, before the engine resumes.
        mProgressHandler.sendEmptyMessage(CASE_PROCESSING)
        mPlayback?.resumePlay()
        for (eventListener in eventListeners) {
            eventListener.onPlayerResume()
        }
    }


    fun isPlaying(): Boolean {
        return mPlayback?.isPlaying
            ?: false//release方法将置null，若再使用isPlaying()，则产生程序崩溃。为确保不崩溃，需若为null则返回false。
    }


    @JvmOverloads
    fun stop(reset: Boolean = true) {
        // The reset flag is passed to the engine. Clearing the handler queue stops progress
        // reports right away.
        mPlayback?.stop(reset)
        mStopPostMsg = true
        mProgressHandler.removeCallbacksAndMessages(null)
    }


    fun release() {
        mStopPostMsg = true
        // Listeners hear onPlayerStop before the list is cleared below. Afterwards, a new engine
        // made by play has no callback until setOnPlayerEventListener runs again.
        for (eventListener in eventListeners) {
            eventListener.onPlayerStop()
        }
        mPlayback?.release()
        mPlayback = null
        mProgressHandler.removeCallbacksAndMessages(null)
        eventListeners.clear()
    }


    fun seekTo(position: Long) {
        // This only lets an already-running loop continue. A loop that has ended is not restarted
        // here.
        mStopPostMsg = false
        mPlayback?.seekTo(position)
    }


    fun setVolume(volume: Float) {
        mPlayback?.setVolume(volume)
    }


    fun derailleur(refer: Boolean, multiple: Float) {
        mPlayback?.onDerailleur(refer, multiple)
    }


    fun fastForward() {
        mPlayback?.onFastForward()
    }


    fun rewind() {
        mPlayback?.onRewind()
    }


    fun openLoop() {
        mPlayback?.openLoop()
    }


    fun offLoop() {
        mPlayback?.offLoop()
    }



    fun duration(): Long {
        //为防止在exoPlayer中获取duration时，出现-9223372036854775807，导致进度条的max值过大从而程序崩溃的问题
        var duration = mPlayback?.duration ?: 0L
        // The result is never negative, so a caller can use it as a progress bar maximum.
        if (duration < 0L) {
            duration = 0L
        }
        return duration

    }


    fun currentDuration(): Long {
        return mPlayback?.currentStreamPosition ?: 0
    }


    fun setOnPlayerEventListener(eventListener: OnPlayerEventListener) {
        eventListeners.add(eventListener)
        createPlaybackIfNeeded()
        // Each call installs a new callback that replaces the previous one. Because it walks the
        // whole list, every registered listener still gets the events.
        mPlayback?.setCallback(object : IPlayback.Callback {
            override fun onPlaybackStatusChanged(playWhenReady: Boolean, state: Int) {
                if (Player.STATE_IDLE == state) {
                    // After onError, the idle state that follows is not reported as a stop. play
                    // clears the flag.
                    if (mIsError) {
                        return
                    }
                    for (eventListener in eventListeners) {
                        eventListener.onPlayerStop()
                    }
                } else if (Player.STATE_ENDED == state) {

                    mStopPostMsg = true
                    // When paused, the end of playback stops polling but is not reported as
                    // finished.
                    if (mIsPaused) {
                        return
                    }
                    for (eventListener in eventListeners) {
                        eventListener.onPlayFinished()
                    }
                } else if (Player.STATE_BUFFERING == state) {

                    for (eventListener in eventListeners) {
                        eventListener.onBuffering()
                    }
                } else if (Player.STATE_READY == state) {

                    if (playWhenReady) {
                        // The queued tick is removed first, so repeated READY states never run two
                        // loops at once.
                        mProgressHandler.removeMessages(CASE_PROCESSING)
                        mProgressHandler.sendEmptyMessage(CASE_PROCESSING)
                        for (eventListener in eventListeners) {
                            eventListener.onPlayerReady()
                        }
                    } else {
                        // The engine is ready but not set to play, so listeners treat this as a
                        // pause.
                        for (eventListener in eventListeners) {
                            eventListener.onPlayerPause()
                        }
                    }
                }
            }

            override fun onError(error: String) {
                mIsError = true
                mStopPostMsg = true
                for (eventListener in eventListeners) {
                    eventListener.onError(error)
                }
            }
        })
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Calls stop with its default reset of true.
        stop()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

}
