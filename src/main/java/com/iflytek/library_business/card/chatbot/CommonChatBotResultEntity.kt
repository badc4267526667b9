/*
 * Holds a chat bot result as a mutable list of question and answer entries, plus a total score
 * that overrides the one required by CommonResultEntityWrapper.
 */
package com.iflytek.library_business.card.chatbot

import com.iflytek.library_business.widget.result.CommonResultEntityWrapper

/**
 * Description: Chat Bot
 */
data class CommonChatBotResultEntity(
    var itemList: List<ContentEntity>,
    override var totalScore: Double,
   ) : CommonResultEntityWrapper {
   /**
    * One exchange pairs the question's text and audio with the answer's text, audio and recording
    * path; only the three status fields can change after creation, and each starts at 1.
    */
   data class ContentEntity(
      val questionId: Int,
      val questionSpeakerName: String, //说话人名称
      val questionContent: String,
      val questionAudioPath: String,
      val answerContent: String,
      val answerAudioPath: String,
      val answerRecordPath: String,
      var questionAudioStatus: Int = 1,
      var answerAudioStatus: Int = 1,
      var answerRecordStatus: Int = 1,
   )
}
