/*
 * Opens the practice screen for a resource. jumpPracticePage turns the model's moduleCode into a
 * Module, returns at once unless it is a Module.SkillUp, and then starts the activity that matches
 * the subtype. Almost every subtype receives the same CommonJumpParams built from the model.
 * Writing instead passes the model's id, code and title straight to FreeWritingResultActivity,
 * with its own argument list. Nothing is started for FreeTextReading or for subtypes outside the
 * listed branches.
 */
package com.iflytek.component_skillup.utils

import com.iflytek.library_business.module.Module.Companion.toModule
import android.content.Context
import com.iflytek.component_skillup.skillup.cloze.SuClozeActivity
import com.iflytek.component_skillup.skillup.dialog.practice.SuDialogPracticeActivity
import com.iflytek.component_skillup.skillup.dictation.SuDictationActivity
import com.iflytek.component_skillup.skillup.filling_word.SuFillingWordActivity
import com.iflytek.component_skillup.skillup.grammar.SuGrammarSelectActivity
import com.iflytek.component_skillup.skillup.grammar_v2.SuGrammarV2Activity
import com.iflytek.component_skillup.skillup.listening.SuListeningActivity
import com.iflytek.component_skillup.skillup.narration.SuNarrationActivity
import com.iflytek.component_skillup.skillup.passage.SuPassageActivity
import com.iflytek.component_skillup.skillup.questionanswer.SuQuestionAnswerActivity
import com.iflytek.component_skillup.skillup.quickanswer.SuQuickAnswerActivity
import com.iflytek.component_skillup.skillup.reading_comprehension.SuReadingComprehensionActivity
import com.iflytek.component_skillup.skillup.sentence_reading.SuSentenceReadingActivity
import com.iflytek.component_skillup.skillup.shadowfollow.SuShadowFollowActivity
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingResultActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_business.module.Module

object SkillUpJumpUtil {

    fun jumpPracticePage(context: Context, model: CommonResourceModel){
        // Built before the module is known. The two zeros, the listening level value and the false
        // flag go in by position, so their order must match the CommonJumpParams constructor; the
        // Writing branch does not use this object.
        val commonJumpParams = CommonJumpParams(
            model.resourceId,
            model.resourceCode,
            0,
            0,
            model.listeningLevel.value,
            model.resourceTitle,
            false
        )
        val module = model.moduleCode.toModule()
        // The type check filters out modules that are not SkillUp and smart-casts module, so the
        // when below can match Module.SkillUp members.
        if (module !is Module.SkillUp) return
        // Some activity names differ from the subtype names: FillInTheBlanks opens
        // SuClozeActivity, Response opens SuQuickAnswerActivity and Speaking opens
        // SuQuestionAnswerActivity.
        when(module){
            Module.SkillUp.Conversation -> {SuDialogPracticeActivity.startActivity(context, commonJumpParams)}
            Module.SkillUp.Dictation -> {SuDictationActivity.startActivity(context, commonJumpParams)}
            Module.SkillUp.FillInTheBlanks ->SuClozeActivity.startActivity(context, commonJumpParams)
            // Matched explicitly but opens nothing, the same outcome as the else branch.
            Module.SkillUp.FreeTextReading -> {}
            Module.SkillUp.Grammar -> SuGrammarSelectActivity.startActivity(context, commonJumpParams)
            Module.SkillUp.GrammarV2 -> SuGrammarV2Activity.startActivity(context, commonJumpParams)
            Module.SkillUp.Listening -> SuListeningActivity.startActivity(context, commonJumpParams)
            Module.SkillUp.Narration -> SuNarrationActivity.startActivity(context, commonJumpParams)
            Module.SkillUp.PassageReading -> SuPassageActivity.startActivity(context, commonJumpParams)
            Module.SkillUp.ReadingComprehension -> SuReadingComprehensionActivity.startActivity(context, commonJumpParams)
            Module.SkillUp.Response -> SuQuickAnswerActivity.startActivity(context, commonJumpParams)
            Module.SkillUp.SentenceReading -> SuSentenceReadingActivity.startActivity(context, commonJumpParams)
            Module.SkillUp.Shadowing -> SuShadowFollowActivity.startActivity(context, commonJumpParams)
            Module.SkillUp.Speaking -> SuQuestionAnswerActivity.startActivity(context, commonJumpParams)
            Module.SkillUp.FillingWord -> SuFillingWordActivity.startActivity(context, commonJumpParams)
            // Writing opens the free-writing result screen rather than a practice screen. It
            // passes 2 and 0 by position, empty strings for the string slots and a
            // TaskParamsEntity with isTask set to 0.
            Module.SkillUp.Writing -> {
                FreeWritingResultActivity.startActivity(
                    context,
                    model.resourceId,
                    model.resourceCode,
                    2,
                    0,
                    "",
                    "",
                    "",
                    "",
                    model.resourceTitle,
                    "",
                    "",
                    0,
                    TaskParamsEntity().apply { isTask = 0}
                )
            }
            else -> return
        }
    }

}
