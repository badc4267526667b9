/*
 * An action step that starts the audio actuator on its data's audioUrl when stepped, and stops it
 * when it ends.
 */
package com.iflytek.elst.component_questionsets.flow.base

import com.iflytek.elst.component_questionsets.actuator.AudioActuator

class AudioStep(private val audioActuator: AudioActuator, override val data: StepData) :
    IActionStep {
    override fun stepping() {
        audioActuator.start(data.audioUrl)
    }

    override fun end() {
        audioActuator.stop()
    }
}
