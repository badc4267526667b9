/*
 * Defines app-wide constants: service identity and key, exercise category identifiers, recording
 * and scoring thresholds, speech engine app IDs and the names used for the forced-offline
 * broadcast.
 */
package com.iflytek.library_common.app

/**
 * app常量
 */
const val APP_NAME = "elst-android"
const val OPT_SERVICE_NAME = "elst-android"
const val OPT_SERVICE_KEY = "YOUR_OPT_SERVICE_KEY"

const val CATEGORY_READ_WORD = "read_word"
const val CATEGORY_READ_SENTENCE = "read_sentence"
const val CATEGORY_READ_CHAPTER = "read_chapter"
const val CATEGORY_SIMPLE_EXPRESSION = "simple_expression"
const val CATEGORY_TOPIC = "topic"

const val DEFAULT_MIN_WORD_RECORD_TIME = 1 //最短录制时间
const val DEFAULT_MIN_SENTENCE_RECORD_TIME = 2 //最短录制时间
/**
 * AppConfigGetter keeps its own private copies of these two scores, so changing them here does not
 * change its fallbacks.
 */
const val DEFAULT_GOOD_SCORE = 80 //优秀（黄色）
const val DEFAULT_STANDARD_SCORE = 60 //达标（绿色）
const val DEFAULT_ERROR_WORDS_LOWEST_SCORE = 10 //默认错词最低分数

//tts的appid
const val TTS_APPID = "YOUR_TTS_APPID"
const val MSC_APPID = "YOUR_MSC_APPID"
const val DEFAULT_MSC_APPID_STR = "=YOUR_MSC_APPID,server_url=http://ise-edu.xf-yun.com/msp.do,default_ip=203.0.113.10"
const val BR_INTENT_FORCED_OFFLINE = "com.iflytek.android.elst.forced_offline"
const val BR_FORCE_QUIT_HINT_TEXT = "br_force_quit_hint_text"
