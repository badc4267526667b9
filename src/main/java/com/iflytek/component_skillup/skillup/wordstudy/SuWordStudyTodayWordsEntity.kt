package com.iflytek.component_skillup.skillup.wordstudy

/**
 * 今日单词实体
 */
data class SuWordStudyTodayWordsEntity(
  var evaluate_html: String,
  var evaluate_ipa: String,
  var explanation: String,
  var id: Int,
  var is_collected: Int, // 是否已收藏
  var learned: Int, // 是否已学习
  var name: String,
  var ph: String?,
  var ph_mp3: String,
  var score: Double,
  var screen_text: String,
  var sound_file: String
)
