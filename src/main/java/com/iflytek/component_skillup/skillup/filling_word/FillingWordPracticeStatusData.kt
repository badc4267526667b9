package com.iflytek.component_skillup.skillup.filling_word

import com.iflytek.library_business.card.CommonWordFillingEntityWrapper

/**
 * 填词答题状态
 */
data class FillingWordPracticeStatusData(var success: CommonWordFillingEntityWrapper? = null, var error: String? = null)
