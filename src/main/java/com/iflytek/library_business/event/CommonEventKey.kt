package com.iflytek.library_business.event

/**
 * 作业模块数字角标刷新
 */
const val MAIN_MSG_KEY_FRESH_HOMEWORK_NUMBER_SUBSCRIPT = "main_msg_key_fresh_homework_number_subscript"
/**
 * 作业模块小红点刷新
 */
const val MAIN_MSG_KEY_FRESH_HOMEWORK_SUBSCRIPT = "main_msg_key_fresh_homework_subscript"

/**
 * 刷新收藏模块
 */
const val MSG_KEY_FRESH_FAVORITE_MODULE = "msg_key_fresh_favorite_module"
/**
 * 单词本刷新
 */
const val MSG_KEY_FRESH_WORD_COLLECTION_ACTION = "msg_key_fresh_word_collection_action"


//同步模块
/**
 * 设置当前同步课本版本
 */
const val MSG_KEY_SET_CURRENT_TEXTBOOK_ACTION = "msg_key_set_current_textbook_action"

/**
 * 刷新课纲类型的学段、学科、年级
 */
const val MSG_KEY_MULTI_LEVEL_FRESH_CONTENT_LIST = "msg_key_multi_level_fresh_content_list"
/**
 * 课纲多级资源ID回传
 */
const val MSG_KEY_MULTI_LEVEL_RESOURCE_ID = "msg_key_multi_level_resource_id"

//统一消息刷新
/**
 * 统一消息角标刷新
 */
const val SU_MSG_KEY_FRESH_MSG_SUBSCRIPT = "su_msg_key_fresh_msg_subscript"
