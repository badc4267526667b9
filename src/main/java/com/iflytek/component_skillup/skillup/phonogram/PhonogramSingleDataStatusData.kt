package com.iflytek.component_skillup.skillup.phonogram

// 单条数据的状态
data class PhonogramSingleDataStatusData(var success: SuPhonogramIndexFileJsonEntity? = null, var error: String? = null)
