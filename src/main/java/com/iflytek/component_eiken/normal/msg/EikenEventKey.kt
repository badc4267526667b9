/*
 * String keys that name messages for tab auto-scroll, speaking list refresh and dialog practice
 * page refresh.
 */
package com.iflytek.component_eiken.normal.msg

const val EIKEN_MSG_KEY_TAB_AUTO_SCROLL = "eiken_msg_key_tab_auto_scroll"

const val EIKEN_MSG_KEY_FRESH_SPEAKING_LIST = "eiken_msg_key_fresh_speaking_list"

const val EIKEN_MSG_KEY_FRESH_DIALOG_PRACTICE_PAGE = "eiken_msg_key_fresh_dialog_practice_page"
