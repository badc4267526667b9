package com.iflytek.library_common.helper

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * Short sounds kept loaded in a SoundPool and played by the name they were loaded under.
 */
class SoundPoolHelper(maxStreams: Int) {

    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(maxStreams)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    private val soundIds = HashMap<String, Int>()

    fun load(context: Context, name: String, resId: Int) {
        soundIds[name] = soundPool.load(context, resId, 1)
    }

    /**
     * Returns the stream id to hand to stop, or -1 when nothing was loaded under that name.
     */
    fun play(name: String, isLoop: Boolean = false): Int {
        val soundId = soundIds[name] ?: return -1
        return soundPool.play(soundId, 1f, 1f, 1, if (isLoop) -1 else 0, 1f)
    }

    fun stop(streamId: Int) {
        soundPool.stop(streamId)
    }

    fun release() {
        soundIds.clear()
        soundPool.release()
    }
}
