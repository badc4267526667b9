/*
 * Lists the three playback states a button's state flow can hold.
 */
package com.iflytek.elst.library_compose.questionsets.result

enum class ButtonUiState {
    INIT, PLAYING, PAUSE
}
