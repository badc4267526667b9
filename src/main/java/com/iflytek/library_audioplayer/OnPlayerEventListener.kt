/*
 * Base class with empty callbacks for player events. Subclasses override only the ones they need,
 * and EAudioUserManager calls them.
 */
package com.iflytek.library_audioplayer

abstract class OnPlayerEventListener {
    
    open fun onBuffering() {

    }


    open fun onError(errorMsg: String) {

    }


    open fun onPlayerReady() {

    }

    open fun onPlayerPause() {

    }

    open fun onPlayerStop() {

    }

    open fun onPlayerResume() {

    }


    open fun onPlayFinished() {

    }


    open fun onProgress(percent: Double) {

    }


    open fun onCurrentDuration(duration: Long) {

    }


}
