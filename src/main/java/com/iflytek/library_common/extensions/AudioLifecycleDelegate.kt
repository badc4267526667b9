package com.iflytek.library_common.extensions

import androidx.activity.ComponentActivity
import com.iflytek.library_audioplayer.EAudioUserManager
import kotlin.reflect.KProperty

/** 音频播放器生命周期的绑定代理 */
class AudioLifecycleDelegate(private val context: ComponentActivity) :
    LifecycleBindingDelegate<Any, EAudioUserManager>(context.lifecycle) {

    /**
     * An EAudioUserManager is built on first read and stored, so every read, onPause and onDestroy
     * act on the same instance.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): EAudioUserManager {
        return mProperty ?: EAudioUserManager(context).also { mProperty = it }
    }

    /**
     * Playback stops each time the activity pauses.
     */
    override fun onPause() {
        mProperty?.stop()
    }

    /**
     * Release happens once at destroy; clearing the reference makes later callbacks do nothing.
     */
    override fun onDestroy() {
        mProperty?.release()
        mProperty = null
    }

}
