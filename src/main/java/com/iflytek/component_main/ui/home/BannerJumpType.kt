package com.iflytek.component_main.ui.home

/**
 * banner的跳转方式
 */
enum class BannerJumpType(val value: String) {
    /**
     * 未知
     */
    Unknown(""),

    /**
     * 词霸
     */
    WordBattle("/word-battle")
}
