/*
 * Holds the outcome of a dictation load: either the item wrapper on success or an error message,
 * both null by default.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import com.iflytek.library_business.card.CommonDictationItemEntityWrapper

data class DictationPracticeStatusData(var success: CommonDictationItemEntityWrapper? = null, var error: String? = null)
