package com.iflytek.component_skillup.skillup.filling_word

import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity

/**
* @desc 填词结果
*/
data class FillingWordPracticeResultData(var success: CommonFillingWordResultEntity? = null, var error: String? = null)
