package com.iflytek.component_skillup.skillup.phonogram

// 列表数据的状态，success 为成功时的内容
data class PhonogramListStatusData(var success: String? = null, var error: String? = null)
