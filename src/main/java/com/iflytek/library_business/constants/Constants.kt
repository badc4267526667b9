/*
 * Shared constants: integer codes for a correction status, string keys for ringtones and one
 * selection event, expiry and skill-up flags, a delay value and the two essay topic types. Kotlin
 * inlines each const val where it is used, so changing a value needs every module that uses it to
 * be rebuilt.
 */
package com.iflytek.library_business.constants

/**
 * Status codes run from 1 to 4 in step order and none of them is 0, so an Int left at its default
 * of 0 matches no status.
 */
const val CORRECT_STATUS_TO_BE_CORRECT = 1
const val CORRECT_STATUS_CORRECTING = 2
const val CORRECT_STATUS_CORRECT_DONE = 3
const val CORRECT_STATUS_CORRECT_FAIL = 4

/**
 * Keys mix the name_ringtone_ and ringtone_ prefixes, so use these constants instead of building a
 * key from a prefix.
 */
const val NAME_RINGTONE_BEE = "name_ringtone_bee"
const val NAME_RINGTONE_POINT_OK = "ringtone_point_ok"
const val NAME_RINGTONE_CLICK = "ringtone_click"
const val NAME_RINGTONE_QUIT = "name_ringtone_quit"
const val NAME_RINGTONE_BACK = "name_ringtone_back"
const val EVENT_SINGLE_SELECT = "event_single_select"
const val NAME_RINGTONE_ANS_GREAT = "name_ringtone_ans_great"
const val NAME_RINGTONE_DEFAULT_SELECT_RIGHT = "name_ringtone_default_select_right"
const val NAME_RINGTONE_DEFAULT_SELECT_WRONG = "name_ringtone_default_select_wrong"
const val NAME_RINGTONE_MATCHING = "ringtone_matching"
const val NAME_RINGTONE_MATCH_SUCCESS = "ringtone_match_success"
const val NAME_RINGTONE_RESULT_BAD = "ringtone_result_bad"
const val NAME_RINGTONE_RESULT_NOTBAD = "ringtone_result_notbad"
const val NAME_RINGTONE_RESULT_GOOD = "ringtone_result_good"
const val NAME_RINGTONE_RESULT_GREAT = "ringtone_result_great"
const val NAME_RINGTONE_COUNT_DOWN = "ringtone_count_down"
const val NAME_RINGTONE_PK_COUNTDOWN = "ringtone_pk_countdown"
const val NAME_RINGTONE_PK_FAIL = "ringtone_pk_fail"
const val NAME_RINGTONE_PK_DRAW = "ringtone_pk_draw"
const val NAME_RINGTONE_PK_VICTORY = "ringtone_pk_victory"
const val NAME_RINGTONE_PK_LEVEL_UP = "ringtone_pk_level_up"
const val NAME_RINGTONE_ARENA_SELECT_RIGHT = "ringtone_arena_select_right"
const val NAME_RINGTONE_ARENA_SELECT_ERROR = "ringtone_arena_select_error"
const val NAME_RINGTONE_WB_ANSWER_RIGHT = "ringtone_wb_answer_right"
const val NAME_RINGTONE_WB_ANSWER_ERROR = "ringtone_wb_answer_error"
const val NAME_RINGTONE_WB_FAILED = "ringtone_wb_failed"
const val NAME_RINGTONE_WB_SUCCESS = "ringtone_wb_success"
const val NAME_RINGTONE_WB_MATCHED = "ringtone_wb_matched"
const val NAME_RINGTONE_WB_SWIPE = "ringtone_wb_swipe"
const val NAME_RINGTONE_WB_INTERRUPT = "ringtone_wb_interrupt"
/**
 * 1 means expired and 0 means not expired, so an Int left at its default of 0 reads as not
 * expired.
 */
const val TASK_EXPIRED = 1
const val TASK_NOT_EXPIRED = 0
const val BEE_DELAY_TIME: Long = 900

const val SKILL_UP_NOT_TASK = 0
const val SKILL_UP_IS_TASK = 1

//获取作文主题类型
const val TASK_TOPIC_WRITING = "topic" // 主题作文
const val TASK_FREE_WRITING = "free" // 自由作文
