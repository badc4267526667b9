/*
 * Shared string constants for the message module: a key named push_json and numbered string jump
 * codes, one per destination.
 */
package com.iflytek.component_main.msg

const val PUSH_JSON = "push_json"

//跳转标识
const val JUMP_SCHEMA_TASK_V12 = "1"
const val JUMP_SCHEMA_TASK_V13 = "2"
const val JUMP_SCHEMA_TEACHER_MSG = "3"            //老师消息
const val JUMP_SCHEMA_LIVE_CLASS_MSG = "4"         //直播消息
const val JUMP_SCHEMA_CEFR_J_MAIN = "5"

const val JUMP_SCHEMA_APP_MAIN = "6"               //首页

const val JUMP_SCHEMA_WORD_STUDY = "8"                //单词学习
