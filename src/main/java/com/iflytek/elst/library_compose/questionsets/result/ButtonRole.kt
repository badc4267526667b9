/*
 * Pairs an optional observable playback state with a URL and a role; each status check reads the
 * flow's current value at call time.
 */
package com.iflytek.elst.library_compose.questionsets.result

import kotlinx.coroutines.flow.MutableStateFlow

data class ButtonRole(
    val stateFlow: MutableStateFlow<ButtonUiState>? = null,
    var url: String = "",
    val id: Role = Role.UNKNOWN
) {
    /**
     * With no flow attached, as in DEFAULT, all three checks return false.
     */
    val isInit: Boolean get() = stateFlow?.value == ButtonUiState.INIT
    val isPlaying: Boolean get() = stateFlow?.value == ButtonUiState.PLAYING
    val isPausing: Boolean get() = stateFlow?.value == ButtonUiState.PAUSE

    companion object {
        val DEFAULT = ButtonRole()
    }

    enum class Role {
        UNKNOWN, CONTENT, RECORD, ERRORWORD
    }
}
