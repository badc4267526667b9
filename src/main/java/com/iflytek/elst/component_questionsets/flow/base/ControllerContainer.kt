/*
 * Holds one audio player and one stepper, created together for the flow screen's controls.
 */
package com.iflytek.elst.component_questionsets.flow.base

class ControllerContainer {
    val player: FlowAudioPlayer = FlowAudioPlayer()
    val stepper: Stepper = Stepper()

}
