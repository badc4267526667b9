/*
 * Declares top-level integer constants that tell narration items from speaking items by value.
 */
package com.iflytek.library_business.widget.result

// EIKEN口语 题型RecyclerView的ItemType
const val EIKEN_SPEAKING_RESULT_ITEM_TYPE_NARRATION = 1
const val EIKEN_SPEAKING_RESULT_ITEM_TYPE_SPEAKING = 2
