/*
 * Requests transient exclusive audio focus for speech with media usage, and reports focus changes
 * to one caller-supplied callback as a boolean. The same listener object is passed to the focus
 * request and to abandonAudioFocus, so abandon drops the focus that request took. After release,
 * the manager and callback are null, so request, abandon and focus events quietly do nothing.
 */
package com.iflytek.aitoolbox.audiofocus

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.iflytek.aitoolbox.utils.LogFactory

class AudioFocusManager(mContext: Context) {

    companion object{
        private val TAG = "AudioFocusManager"
    }

    private val focusLock = Any()

    /**
     * This is looked up through the application context. It is nullable so that release can clear
     * it.
     */
    private var mAudioManager: AudioManager? = mContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private var mFocusListener: ((gain:Boolean)->Unit)? = null

    /**
     * Every kind of loss, including transient and duck, is reported as false, and only
     * AUDIOFOCUS_GAIN is reported as true. Other codes are ignored.
     */
    private val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
        when (it) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                mFocusListener?.invoke(false)
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                mFocusListener?.invoke(true)
            }
            else -> {
            }
        }
    }

    fun request() {
        // Delayed gain is refused, so the system answers with either granted or failed.
        val build = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setAudioAttributes(
                AudioAttributes
                    .Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
            .setAcceptsDelayedFocusGain(false)
            .build()
        // This is null once release has run, and null falls through to the else branch as false.
        val e: Int? = mAudioManager?.requestAudioFocus(build)
        var granted: Boolean
        synchronized(focusLock) {
            // Only AUDIOFOCUS_REQUEST_GRANTED gives true. The result is only logged and is not
            // returned to the caller.
            granted = when (e) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> false
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> true
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> false
                else -> false
            }
        }
        LogFactory.i(TAG, "===========>GAIN FOCUS:$granted<===========")
    }

    fun abandon() {
        mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
    }

    fun release() {
        mAudioManager = null
        mFocusListener = null
    }

    /**
     * This replaces any earlier callback, so only one listener receives focus changes.
     */
    fun setFocusListener(listener: (Boolean) -> Unit) {
        this.mFocusListener = listener
    }
}
