/*
 * Module-level path prefixes: a slash plus the module name, without the "_a", "_f" or "_s"
 * suffixes that the page and service routes add to their group.
 */
package com.iflytek.library_common.router

/**
 * 模块管理：以模块为单位
 */
const val MODULE_MAIN = "/main"
const val MODULE_APP = "/app"
const val MODULE_AI_COURSE = "/ai_course"
const val MODULE_HOMEWORK = "/homework"
const val MODULE_TEXTBOOK = "/textbook"
const val MODULE_LIVE = "/live"
const val MODULE_WRITING = "/writing"
const val MODULE_EIKEN = "/eiken"
const val MODULE_SKILL_UP = "/skill_up"
const val MODULE_CEFR_J = "/cefr_j"
const val MODULE_READER = "/reader" // 电子书
const val MODULE_SCAN_CODE = "/scan_code" // 扫码
const val MODULE_WORDBATTLE = "/word_battle"
const val MODULE_DIC_PEN = "/dic_pen"
const val MODULE_POINT = "/point"
