/*
 * Runs one shared audio player for the result page's play buttons and mirrors its playback state
 * into the button that started it. The player's listener writes PLAYING, PAUSE or INIT into
 * lastButtonRole's state flow, so playOrPause switches that field before it calls play. The three
 * public flows start at INIT for buttons to use as their state. release frees the player.
 */
package com.iflytek.elst.library_compose.questionsets.result.page

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.iflytek.elst.library_compose.questionsets.result.ButtonRole
import com.iflytek.elst.library_compose.questionsets.result.ButtonUiState
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.base.BaseApplication
import kotlinx.coroutines.flow.MutableStateFlow

class PlayerViewModel(context: Context = BaseApplication.appContext) : ViewModel() {
    /**
     * Created on first use, so no player exists until audio is first played or stopped; the
     * listener is bound once for the player's whole lifetime.
     */
    private val audioPlayer by lazy {
        val player = EAudioUserManager(context)
        player.setOnPlayerEventListener(object : OnPlayerEventListener() {
            override fun onBuffering() {
            }

            override fun onPlayerReady() {
                lastButtonRole.stateFlow?.value = ButtonUiState.PLAYING
            }

            override fun onPlayerStop() {
                lastButtonRole.stateFlow?.value = ButtonUiState.INIT
            }

            override fun onPlayFinished() {
                lastButtonRole.stateFlow?.value = ButtonUiState.INIT
            }

            override fun onPlayerPause() {
                lastButtonRole.stateFlow?.value = ButtonUiState.PAUSE
            }

            override fun onPlayerResume() {
                lastButtonRole.stateFlow?.value = ButtonUiState.PLAYING
            }
        })
        player
    }
    /**
     * Starts as DEFAULT; the callbacks use ?. so they change nothing while the current role has no
     * state flow.
     */
    private var lastButtonRole: ButtonRole = ButtonRole.DEFAULT

    val contentButtonState = MutableStateFlow<ButtonUiState>(ButtonUiState.INIT)
    val recordButtonState = MutableStateFlow<ButtonUiState>(ButtonUiState.INIT)
    val errorWordUiState = MutableStateFlow(ButtonUiState.INIT)

    fun playOrPause(role: ButtonRole) {
        // A different button was pressed: reset the old button to INIT, adopt the new role, then
        // start its audio from the beginning.
        if (lastButtonRole.id.name != role.id.name) {
            audioPlayer.stop()
            lastButtonRole.stateFlow?.value = ButtonUiState.INIT
            lastButtonRole = lastButtonRole.copy(role.stateFlow, role.url, role.id)
            play(role.url)
            return
        }
        // Pressing the error-word button again always restarts its audio instead of pausing it.
        if (role.id == ButtonRole.Role.ERRORWORD) {
            stop()
            play(role.url)
            return
        }
        when {
            role.isInit -> play(role.url)
            role.isPausing -> audioPlayer.resume()
            else -> audioPlayer.pause()
        }
    }

    fun play(url: String) {
        audioPlayer.play(
            AudioItem(
                url,
                Uri.parse(url),
                2
            )
        )
    }

    fun stop() {
        audioPlayer.stop()
    }

    fun release() {
        audioPlayer.release()
    }
}
