/*
 * Routes a textbook resource to the practice screen for its type. The NextChapterEntity overload
 * copies the chapter's id, code and title into a TBCommonJumpParams and passes them on with its
 * resource_type. The main overload's when expression picks one start method per type value and
 * hands it the activity and the params. A type that matches no branch starts nothing and reports
 * nothing.
 */
package com.iflytek.component_textbook.normal.utils

import android.app.Activity
import com.iflytek.component_textbook.normal.api.NextChapterEntity
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.subject.chatbot.TBChatBotActivity
import com.iflytek.component_textbook.normal.subject.comprehension.TBReadingComprehensionActivity
import com.iflytek.component_textbook.normal.subject.dictation.TBDictationActivity
import com.iflytek.component_textbook.normal.subject.grammar.TbGrammarActivity
import com.iflytek.component_textbook.normal.subject.listening.TBListeningActivity
import com.iflytek.component_textbook.normal.subject.narration.TBNarrationActivity
import com.iflytek.component_textbook.normal.subject.picreading.TBPicReadingActivity
import com.iflytek.component_textbook.normal.subject.picture.TBPictureActivity
import com.iflytek.component_textbook.normal.subject.question_answer.TBQuestionAnswerActivity
import com.iflytek.component_textbook.normal.subject.quickans.TBQuickAnsActivity
import com.iflytek.component_textbook.normal.subject.sentence.dialog.practice.TBDialogPracticeActivity
import com.iflytek.component_textbook.normal.subject.sentence.filling.TBFillingWordActivity
import com.iflytek.component_textbook.normal.subject.sentence.following.mixed.TBMixedShadowingActivity
import com.iflytek.component_textbook.normal.subject.sentence.following.passage.TBPassageFollowingActivity
import com.iflytek.component_textbook.normal.subject.sentence.following.sentence.TBSentenceFollowingActivity
import com.iflytek.component_textbook.normal.subject.sentence.je.TBJapaneseEnglishTranslationActivity
import com.iflytek.component_textbook.normal.subject.sentence.passage.TBPassageActivity
import com.iflytek.component_textbook.normal.subject.sentence.reading.TBReadingActivity
import com.iflytek.component_textbook.normal.subject.sentence.sort.TBSentenceSortActivity
import com.iflytek.component_textbook.normal.subject.sentence.speaking.TBSentencePracticeActivity
import com.iflytek.component_textbook.normal.subject.sentence.tracking.TBSentenceTrackingActivity
import com.iflytek.component_textbook.normal.subject.word.completion.TBWordCompletionActivity
import com.iflytek.component_textbook.normal.subject.word.mean.TBWordMeanSelectActivity
import com.iflytek.component_textbook.normal.subject.word.speak.TBWordPracticeActivity
import com.iflytek.component_textbook.normal.subject.writing.TBTopicWritingActivity
import com.iflytek.library_business.path.TbPathUtils

object CommonUtils {
    /**
     * Shortcut for when the next chapter's data is at hand; it reads resource_id, resource_code,
     * resource_title and resource_type from the entity and uses no other field.
     */
    fun jumpToActivity(context: Activity, nextChapter: NextChapterEntity) {
        // Arguments go in by position: id, code, a constant false, then title; the trailing comma
        // is only syntax. Every chapter jump gets false in the third slot, whatever the chapter.
        val jumpParams = TBCommonJumpParams(
            nextChapter.resource_id,
            nextChapter.resource_code,
            false,
            nextChapter.resource_title,
        )
        // Delegating keeps one type switch for both entry points, so a practice type added below
        // is reachable from chapter jumps too.
        jumpToActivity(context, nextChapter.resource_type, jumpParams)
    }

    /**
     * 按资源类型跳转到对应的练习页面，未知类型不跳转
     */
    fun jumpToActivity(context: Activity, type: Int, entity: TBCommonJumpParams) {
        // Branches are tested top to bottom and the first match wins. Most match TbPathUtils
        // constants, but seven use bare literals (6, 16, 28, 29, 30, 34, 41); if a constant ever
        // shares one of those values, whichever branch comes first takes it. 28 and 29 open the
        // same tracking screen and differ only in its last argument, 1 versus 2. Quick answer and
        // picture description share one branch. A type that no branch matches, such as a value
        // added to TbPathUtils but not here, starts no screen.
        when (type) {
            //单词跟读
            TbPathUtils.TB_SUBJECT_TYPE_WORDS -> TBWordPracticeActivity.startWordPracticeActivity(context, entity)
            //句子跟读
            TbPathUtils.TB_SUBJECT_TYPE_SENTENCES -> TBSentencePracticeActivity.startSentencePracticeActivity(context, entity)
            //情景对话
            TbPathUtils.TB_SUBJECT_TYPE_DIALOG -> TBDialogPracticeActivity.startDialogPracticeActivity(context, entity)
            //短文跟读
            TbPathUtils.TB_SUBJECT_TYPE_PASSAGE -> TBPassageActivity.startActivity(context, entity)
            //语境填词
            TbPathUtils.TB_SUBJECT_TYPE_BLANK_FILLING -> TBFillingWordActivity.startActivity(context, entity)
            //语境问答
            6 -> TBQuestionAnswerActivity.startActivity(context, entity)
            //看图写词、连词成句
            TbPathUtils.TB_SUBJECT_TYPE_GRAMMAR -> TbGrammarActivity.startTbGrammarAct(context, entity)
            //听词选择
            TbPathUtils.TB_SUBJECT_TYPE_LISTENING -> {
                // Sets level on the caller's own entity object before starting the listening
                // screen, so whatever level it carried is replaced with 2 and the caller sees the
                // change afterwards.
                entity.level = 2
                // Listening is the only branch that changes entity before starting; every other
                // branch passes it on as received.
                TBListeningActivity.startListeningActivity(context, entity)
            }
            //看图朗读
            TbPathUtils.TB_SUBJECT_TYPE_PIC_READING -> TBPicReadingActivity.startPicReadingActivity(context, entity)
            //中译英
            28 -> TBSentenceTrackingActivity.startActivity(context, entity, 1)
            //英译中
            29 -> TBSentenceTrackingActivity.startActivity(context, entity, 2)
            //自由拼句
            30 -> TBWordCompletionActivity.startActivity(context, entity)
            //闪电拼句
            TbPathUtils.TB_SUBJECT_TYPE_SENTENCE_SORT -> TBSentenceSortActivity.startActivity(context, entity)
            //全文引述
            TbPathUtils.TB_SUBJECT_TYPE_NARRATION -> TBNarrationActivity.startActivity(context, entity)
            //快速应答 测试模式 随机出题型
            TbPathUtils.TB_SUBJECT_TYPE_QUICK_ANSWER, TbPathUtils.TB_SUBJECT_TYPE_PIC_DESCRIPTION -> TBQuickAnsActivity.startActivity(context, entity)
            //看图辨义
            34 -> TBReadingComprehensionActivity.startActivity(context, entity)
            // 日英译汉
            TbPathUtils.TB_SUBJECT_TYPE_J_E_TRANSLATION -> TBJapaneseEnglishTranslationActivity.startJETranslationActivity(context, entity)

            //词义选择
            TbPathUtils.TB_SUBJECT_TYPE_WORD_CHOOSE -> TBWordMeanSelectActivity.startWordMeanSelectActivity(context, entity)
            //听抄默写
            TbPathUtils.TB_SUBJECT_TYPE_LISTENING_WRITING -> TBDictationActivity.startDictationActivity(context, entity)
            //自由表达
            16 -> TBTopicWritingActivity.startWritingActivity(context, entity)
            // 整篇跟读
            TbPathUtils.TB_SUBJECT_TYPE_COLLEGE_READING -> TBReadingActivity.startActivity(context, entity)
            // 段落跟读
            TbPathUtils.TB_SUBJECT_TYPE_PASSAGE_FOLLOWING -> TBPassageFollowingActivity.startActivity(context, entity)
            // 词组跟读
            TbPathUtils.TB_SUBJECT_TYPE_SENTENCE_FOLLOWING -> TBSentenceFollowingActivity.startActivity(context, entity)
            // 情景对话
            41 -> TBPictureActivity.startActivity(context, entity)
            //机器人通话
            TbPathUtils.TB_SUBJECT_TYPE_CHAT_BOT -> TBChatBotActivity.startActivity(context, entity)
            // 混合影子跟读
            TbPathUtils.TB_SUBJECT_TYPE_MIXED_SHADOWING -> TBMixedShadowingActivity.startActivity(context, entity)
        }
    }

}
