/*
 * Connects the recording test's button-state LiveData to views. Each extension observes for as
 * long as the given owner's lifecycle allows, and maps a state either to a background drawable or
 * to starting or cancelling an animator.
 */
package com.iflytek.component_main.startup.guide.test

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.iflytek.component_main.R

fun MutableLiveData<AudioButtonStatus>.bindAudioButton(audioBtn: View, owner: LifecycleOwner) {
    observe(owner) {
        when (it) {
            AudioButtonStatus.PLAYING -> {
                audioBtn.setBackgroundResource(R.drawable.qs_bg_btn_audio_playing)
            }
            else -> {
                // PAUSE and STOP both fall here, so they show the same background.
                audioBtn.setBackgroundResource(R.drawable.qs_bg_btn_audio_pause)
            }
        }
    }
}

fun MutableLiveData<RecordPlayButtonStatus>.bindRecordPlayButton(animator: ObjectAnimator?,
                                                                 owner: LifecycleOwner) {
    observe(owner) {
        when (it) {
            RecordPlayButtonStatus.ANIMATING -> {
                // The isRunning checks stop repeated ANIMATING or STOP values from restarting or
                // re-cancelling the animation, and a null animator makes every state a no-op.
                if (animator != null && !animator.isRunning) {
                    animator.start()
                }
            }
            RecordPlayButtonStatus.STOP -> {
                if (animator != null && animator.isRunning) {
                    animator.cancel()
                }
            }
            else -> {}
        }
    }
}
