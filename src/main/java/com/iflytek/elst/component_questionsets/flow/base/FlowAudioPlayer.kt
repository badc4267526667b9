/*
 * Wraps an EAudioUserManager so playback drives both a status button and the flow. Progress,
 * readiness, pause, resume, stop and error events each set the button's state, and a finished clip
 * also asks the FlowsManager for the next step. init must run first, because every play and
 * control call does nothing while the player is still null. Error messages also go to a callback
 * set with setErrorCallback, which ignores them by default.
 */
package com.iflytek.elst.component_questionsets.flow.base

import android.content.Context
import android.net.Uri
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.Extensions
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.base.BaseApplication

class FlowAudioPlayer : IFlowController {
    private var error: (String) -> Unit = {

    }

    private var statusBtn: StatusSingleButton? = null
    private var audioPlayer: EAudioUserManager? = null
    private var flowsManager: FlowsManager? = null
    /**
     * Calling init again swaps in a new button, manager and player for all later calls.
     */
    fun init(context: Context, button: StatusSingleButton, fm: FlowsManager) {
        statusBtn = button
        flowsManager = fm
        // Button state codes: 1 = idle, 2 = playing, 3 = paused
        audioPlayer = EAudioUserManager(context).apply {
            setOnPlayerEventListener(object : OnPlayerEventListener() {
                override fun onProgress(progress: Double) {
                   statusBtn?.setAudioProgress(progress)
                }
                override fun onError(errorMsg: String) {
                    statusBtn?.resetToInit()
                    error(errorMsg)
                }

                override fun onPlayFinished() {
                    statusBtn?.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
                    // Finishing a clip advances the flow, so audio-driven steps move on without a
                    // tap.
                    flowsManager?.nextStep()
                }

                override fun onPlayerReady() {
                    statusBtn?.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
                }

                override fun onPlayerStop() {
                    statusBtn?.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
                }

                override fun onPlayerPause() {
                    statusBtn?.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE)
                }

                override fun onPlayerResume() {

                    statusBtn?.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
                }

            })

        }
    }

    fun play(url: String) {

        // The URL serves as both the item's key and, once parsed, its Uri.
        audioPlayer?.play(AudioItem(url, Uri.parse(url), 2))
    }


    /**
     * The raw id as text is the item's key, and its Uri is resolved against the application
     * context rather than the context passed to init.
     */
    fun play(rawId: Int) {
        audioPlayer?.play(
            AudioItem(
                rawId.toString(),
                Extensions.getRawUri(
                    rawId,
                    BaseApplication.appContext
                ), 1
            )
        )
    }



    fun pause() {
        audioPlayer?.pause()
    }

    fun stop() {
        audioPlayer?.stop()
    }

    fun resume() {
        audioPlayer?.resume()
    }

    /**
     * BaseFlowFragment calls this from onDestroyView.
     */
    fun release() {
        audioPlayer?.release()

    }

    fun derailleur(multiple: Float) {
        audioPlayer?.derailleur(false, multiple)
    }

    fun setErrorCallback(error: (String) -> Unit) {
        this.error = error

    }


}
