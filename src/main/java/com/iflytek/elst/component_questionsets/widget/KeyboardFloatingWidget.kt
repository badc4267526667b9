/*
 * Floating view whose single-state audio button forwards clicks to an external
 * StatusSingleAudioButton and follows an EAudioUserManager's playback. Its layout is inflated
 * lazily into this view, and the first access happens in init when the click handler is set.
 * setAudioSync links the player and the external button. Before it is called, clicks do nothing;
 * after it, player events drive the floating button's state and progress. show and hide only
 * switch visibility.
 */
package com.iflytek.elst.component_questionsets.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.iflytek.elst.component_questionsets.databinding.QsLayoutKeyboardFloatingBinding
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleAudioButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener

/**
 * 点键盘浮动音频视图
 *
 */
class KeyboardFloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val mBinding: QsLayoutKeyboardFloatingBinding by lazy {
        // Passing true adds the inflated layout straight into this FrameLayout as its child.
        QsLayoutKeyboardFloatingBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var audioPlayer: EAudioUserManager? = null
    private var audioButton: StatusSingleAudioButton? = null

    init {
        mBinding.singleStateBtn.setClickListener {
            // Does nothing while audioButton is still null, that is, before setAudioSync.
            audioButton?.multiBtnClickAction()
        }
    }

    fun setAudioSync(audioPlayer: EAudioUserManager, audioButton: StatusSingleAudioButton) {
        this.audioPlayer = audioPlayer
        this.audioButton = audioButton
        // Error, stop and finish all reset the floating button to its initial state. Ready and
        // resume show it as playing, pause shows it as paused, and progress percentages pass
        // straight through.
        audioPlayer.setOnPlayerEventListener(object : OnPlayerEventListener() {
            override fun onError(errorMsg: String) {
                mBinding.singleStateBtn.resetToInit()
            }

            override fun onPlayerStop() {
                mBinding.singleStateBtn.resetToInit()
            }

            override fun onPlayerReady() {
                mBinding.singleStateBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PLAYING)
            }

            override fun onProgress(percent: Double) {
                mBinding.singleStateBtn.setAudioProgress(percent)
            }

            override fun onPlayFinished() {
                mBinding.singleStateBtn.resetToInit()
            }

            override fun onPlayerPause() {
                mBinding.singleStateBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PAUSE)
            }

            override fun onPlayerResume() {
                mBinding.singleStateBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PLAYING)
            }
        })

    }

    fun show() {
        this.visibility = View.VISIBLE
    }

    fun hide() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        this.visibility = View.INVISIBLE
    }
}
