/*
 * Builds a read-only result view of listening cards. ResultListeningContent stacks one
 * ListeningItemContainer per card, and each of those stacks one ListeningQuestionItem per
 * question. The caller owns lastClickPos and the button state, and both are passed down to every
 * card. Each card decides for itself whether the state applies to it. A play click reports the
 * card's 1-based number and its audio path back to the caller through contentAudioClick.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.listening

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.elst.library_compose.base.theme.ELSTTextFont
import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.questionsets.result.AnswerContainer
import com.iflytek.elst.library_compose.questionsets.result.AudioRecordButton
import com.iflytek.elst.library_compose.questionsets.result.ButtonUiState
import com.iflytek.elst.library_compose.questionsets.result.IndexMark
import com.iflytek.elst.library_compose.questionsets.result.TranslationMarker
import com.iflytek.elst.library_compose.questionsets.widgets.HtmlText
import com.iflytek.library_business.card.listening.CommonListeningCardEntity

/**
 * lastClickPos is matched against the 1-based card numbers, so the second card is 2, and a value
 * of 0 highlights no card. An empty listeningList draws only the padded background.
 */
@Composable
fun ResultListeningContent(
    modifier: Modifier = Modifier,
    listeningList:List<CommonListeningCardEntity> ,
    lastClickPos:Int ,
    state: ButtonUiState = ButtonUiState.INIT,
    contentAudioClick:(Int,String) -> Unit ,
) {
    // The caller's modifier comes first, so its size or offset constraints apply outside the
    // background and inner padding.
    Column(
        modifier
            .background(ElstTheme.colors.iconPrimary)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Adding 1 makes both the visible index mark and the play-state match start from 1 rather
        // than 0.
        listeningList.forEachIndexed { index, it ->
            ListeningItemContainer(
                listeningIndex = index +1,
                listeningEntity = it,
                lastClickPos = lastClickPos,
                contentButtonState = state,
                contentAudioClick = contentAudioClick
            )
        }
    }
}

/**
 * Draws one listening card. The play button shows contentButtonState only when listeningIndex
 * equals lastClickPos, and every other card falls back to INIT. With lastClickPos 3, only card 3
 * can show the playing state.
 */
@Composable
internal fun ListeningItemContainer(
    modifier: Modifier = Modifier,
    listeningIndex:Int,
    listeningEntity: CommonListeningCardEntity,
    lastClickPos:Int,
    contentButtonState: ButtonUiState = ButtonUiState.INIT,
    contentAudioClick:(Int,String) -> Unit,

    ) {
    // The modifier is used as given, so any width or padding must come from the caller.
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
//        标题
        IndexMark(index = (listeningIndex).toString())
//        英文原文
        HtmlText(text = listeningEntity.screenText, modifier = Modifier.padding(top = 5.dp), color = ElstTheme.colors.textPrimary, fontSize = 15.sp, fontFamily = ELSTTextFont.englishContentFontFamily, lineHeight = 17.sp)
//        卡片播放按钮
        AudioRecordButton(modifier = Modifier.padding(vertical = 5.dp), contentButtonState = if (lastClickPos == listeningIndex) contentButtonState else ButtonUiState.INIT , onContentClick = {contentAudioClick(listeningIndex,listeningEntity.contentAudioPath)}, showRecord = false)
//        翻译
        TranslationMarker(Modifier.padding(vertical = 5.dp))
        // Below the translation, questions are numbered only when a card has more than one. A
        // single question gets an empty index, so its label reads "Q.", while the second of three
        // reads "Q2.".
        HtmlText(text = listeningEntity.screenJp, modifier = Modifier.padding(top = 5.dp), color = ElstTheme.colors.textPrimary, fontSize = 15.sp, lineHeight = 17.sp)

//        问题
        listeningEntity.questions.forEachIndexed { index, bean ->
            ListeningQuestionItem(questionIndex = if(listeningEntity.questions.size == 1) "" else (index + 1).toString(), questionEntity = bean)
        }
    }
}

/**
 * Shows one question with its label, English text, translation and the answer outcome.
 */
@Composable
internal fun ListeningQuestionItem(
    modifier: Modifier = Modifier,
    questionIndex:String,
    questionEntity: CommonListeningCardEntity.ListeningQuestionBean,
) {
    // fillMaxWidth makes each question span the card's width, whatever modifier the caller passes.
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
//        题号
        Text(
        text = "Q" + questionIndex + ".",
            style = MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.brand),
            lineHeight = 16.sp,
            fontSize = 14.sp,
            fontFamily = ELSTTextFont.englishContentFontFamily,
            modifier = Modifier.padding(top = 5.dp)
        )
//        英文题目
        HtmlText(text = questionEntity.screenText, modifier = Modifier.padding(vertical = 5.dp), lineHeight = 16.sp, fontFamily = ELSTTextFont.englishContentFontFamily, fontSize = 14.sp,
            style =MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.textPrimary)
        )
//        翻译
        TranslationMarker()
        // This block shows the translation of the question text, placed under the translation
        // marker above it.
        HtmlText(text = questionEntity.screenTextJp, modifier = Modifier.padding(vertical = 5.dp), lineHeight = 16.sp, fontSize = 14.sp,
            style =MaterialTheme.typography.subtitle2.copy(color = ElstTheme.colors.textPrimary)
        )
//        选项样式
        val option = questionEntity.answers.firstOrNull { it.index == questionEntity.selectIndex }
        // The user's choice is the first answer whose index equals selectIndex. If none matches,
        // answerRight is false, userAnswer is empty and answerType falls back to "text".
        // rightAnswer is the content of the first answer marked correct, or empty if no answer is
        // marked correct.
        AnswerContainer(
            answerRight = option?.correct ?: false,
            userAnswer = option?.content ?: "",
            rightAnswer = questionEntity.answers.firstOrNull { it.correct }?.content ?: "",
            answerType = option?.type ?: "text"
        )
    }
}
