/*
 * Two compile-time string constants, each equal to its own name in lower case.
 */
package com.iflytek.sinewave.reader

object ReaderEvent {
    const val FRESH_BOOKCASE_EVENT = "fresh_bookcase_event"
    const val READER_MSG_KEY_FRESH_CONTENT_LIST = "reader_msg_key_fresh_content_list"
}
