/*
 * Holds the states the guide's two playback buttons move between.
 */
package com.iflytek.component_main.startup.guide.test

/**
 * 示例音频按钮状态
 */
enum class AudioButtonStatus {
    STOP, PLAYING, PAUSE
}

/**
 * 录音回放按钮状态：回放时按钮转动
 */
enum class RecordPlayButtonStatus {
    STOP, ANIMATING
}
