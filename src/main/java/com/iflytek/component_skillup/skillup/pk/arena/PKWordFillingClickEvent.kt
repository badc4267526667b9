/*
 * Callbacks reporting a word's down and up actions at a position.
 */
package com.iflytek.component_skillup.skillup.pk.arena

interface PKWordFillingClickEvent {

    fun wordDownAction(downPos: Int)

    fun wordUpAction(downPos: Int)

}
