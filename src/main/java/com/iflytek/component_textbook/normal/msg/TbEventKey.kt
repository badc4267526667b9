package com.iflytek.component_textbook.normal.msg

/**
 * 教材所有消息常量
 */

/**
 * 刷新首页列表
 */
const val TB_MSG_KEY_FRESH_HOME_LIST = "tb_msg_key_fresh_home_list"
