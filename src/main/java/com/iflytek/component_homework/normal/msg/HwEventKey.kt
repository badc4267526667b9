/*
 * Constant keys for homework message events, including refresh signals for the preview list and
 * detail.
 */
package com.iflytek.component_homework.normal.msg

const val HW_MSG_KEY_SPECIAL_CONFIG = "hw_msg_key_special_config"

/**
 * 作业预览列表需要刷新
 */
const val HW_MSG_KEY_FRESH_PREVIEW_LIST = "hw_msg_key_fresh_preview_list"


/**
 * 作业预览详情界面需要刷新
 */
const val HW_MSG_KEY_FRESH_PREVIEW_DETAIL = "hw_msg_key_fresh_preview_detail"
