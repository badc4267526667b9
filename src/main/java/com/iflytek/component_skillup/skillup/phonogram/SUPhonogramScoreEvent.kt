package com.iflytek.component_skillup.skillup.phonogram

// 得分事件，id 为条目 id，percent 为得分百分比
data class SUPhonogramScoreEvent(var id: Int, var percent: Int)
