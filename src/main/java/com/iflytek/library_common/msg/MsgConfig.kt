/*
 * Shared string keys for the open-drawer and update-nickname messages.
 */
package com.iflytek.library_common.msg

const val MSG_KEY_OPEN_DRAWER = "msg_key_open_drawer"
const val MSG_KEY_UPDATE_NICKNAME = "msg_key_update_nickname"
