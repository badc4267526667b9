/*
 * Builds the Compose result screen for a question-and-answer exercise. It shows a reading-text
 * card with an audio button and translation, then a card listing each question with its score,
 * audio and record buttons, translation and sample answers. ResultQuestionAnswerContent passes one
 * lastClickPos and one pair of button states to every QuestionAnswerItemContainer, and each of
 * those draws a SampleAnswerItemContainer per sample answer. Only a block whose position key
 * equals lastClickPos gets the live button states; all other blocks show INIT. Click callbacks
 * return a position key plus an audio path or record URL, so the caller owns playback and
 * recording state.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.question_answer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.elst.library_compose.R
import com.iflytek.elst.library_compose.base.theme.ELSTTextFont
import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.questionsets.result.AudioRecordButton
import com.iflytek.elst.library_compose.questionsets.result.ButtonUiState
import com.iflytek.elst.library_compose.questionsets.result.SubtitleTitleMarker
import com.iflytek.elst.library_compose.questionsets.result.TextMark
import com.iflytek.elst.library_compose.questionsets.result.TranslationMarker
import com.iflytek.elst.library_compose.questionsets.widgets.HtmlText
import com.iflytek.library_business.card.CommonQuestionAnswerCardAnswerEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardQuestionEntity
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_common.utils.percentageConverter

/**
 * 结果页文本题
 * @param lastClickPos 上一次点击的哪一个问题的内容按钮，-1代表未点击过，0代表是文本内容，从1开始代表是问题
 * @param contentButtonState 文本内容的按钮状态
 * @param recordButtonState 问题的录音按钮状态
 */
@Composable
fun ResultQuestionAnswerContent(
    modifier: Modifier = Modifier,
    resultEntity: CommonQuestionAnswerResultEntity,
    lastClickPos: String = "-1",
    contentButtonState: ButtonUiState = ButtonUiState.INIT,
    contentAudioClick: (String, String) -> Unit,
    recordButtonState: ButtonUiState = ButtonUiState.INIT,
    contentRecordClick: (String, String) -> Unit
) {

    // The caller's modifier applies only to this outer column, which stacks the text card above
    // the questions card.
    Column(modifier = modifier) {
        // The card elevation reuses the spacing value paddingTiny, so changing that spec also
        // changes the card shadow here and in the other cards.
        Card(modifier = Modifier.fillMaxWidth(), elevation = ElstTheme.specs.paddingTiny) {
            Column(
                modifier = Modifier
                    .background(ElstTheme.colors.iconPrimary)
                    .padding(horizontal = ElstTheme.specs.padding, vertical = 10.dp)
            ) {
                TextMark(text = stringResource(R.string.bus_str_text))
                HtmlText(
                    text = resultEntity.originRenderContent,
                    color = ElstTheme.colors.textPrimary,
                    fontSize = 15.sp,
                    modifier = Modifier.padding(top = 10.dp),
                    lineHeight = 17.sp,
                    fontFamily = ELSTTextFont.englishContentFontFamily
                )
                // With showRecord false, the text block offers playback only. It shows
                // contentButtonState only when lastClickPos is "0". For example, with lastClickPos
                // "2" this button stays INIT while question 2 gets the live state.
                AudioRecordButton(
                    showRecord = false,
                    contentButtonState = if (lastClickPos == "0") contentButtonState else ButtonUiState.INIT,
                    onContentClick = {
                        contentAudioClick(
                            "0", resultEntity.originRenderContentAudioPath
                        )
                    },
                    modifier = Modifier.padding(vertical = 5.dp)
                )
                // The translation marker and text sit under the audio button, so the original
                // text, its audio and its translation read as one block.
                TranslationMarker(modifier = Modifier.padding(vertical = 5.dp))
                HtmlText(
                    text = resultEntity.originRenderContentTranslation,
                    color = ElstTheme.colors.textPrimary,
                    fontSize = 15.sp,
                    modifier = Modifier.padding(top = 5.dp)
                )
            }
        }

        // The 10.dp top padding separates this card from the text card above; fillMaxWidth comes
        // after padding, so the card spans the remaining width.
        Card(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(), elevation = ElstTheme.specs.paddingTiny
        ) {
            Column(
                modifier = Modifier
                    .background(ElstTheme.colors.iconPrimary)
                    .padding(vertical = 5.dp)
            ) {

                // Questions render in list order. Every item gets the same unfiltered states and
                // callbacks, and each item decides for itself whether they apply by comparing its
                // own key. An empty list leaves a card holding only its vertical padding.
                for (item in resultEntity.questionItems) {
                    QuestionAnswerItemContainer(
                        questionEntity = item,
                        lastClickPos = lastClickPos,
                        contentButtonState = contentButtonState,
                        contentAudioClick = contentAudioClick,
                        recordButtonState = recordButtonState,
                        contentRecordClick = contentRecordClick
                    )
                }

            }
        }
    }

}


/**
 * 问题和答案
 */
@Composable
fun QuestionAnswerItemContainer(
    modifier: Modifier = Modifier,
    questionEntity: CommonQuestionAnswerCardQuestionEntity,
    lastClickPos: String = "-1",
    contentButtonState: ButtonUiState = ButtonUiState.INIT,
    contentAudioClick: (String, String) -> Unit = { _, _ -> },
    recordButtonState: ButtonUiState = ButtonUiState.INIT,
    contentRecordClick: (String, String) -> Unit = { _, _ -> }
) {

    // The vertical padding is chained after the caller's modifier, so a background passed in, as
    // in the preview, also covers this padding.
    Column(modifier = modifier.padding(vertical = ElstTheme.specs.paddingTiny)) {
        Column(modifier = Modifier.padding(horizontal = ElstTheme.specs.padding)) {
            // questionIndexStr is both the visible label and the key compared with lastClickPos.
            // It must match exactly the string the caller stores, for example "1".
            TextMark(text = questionEntity.questionIndexStr)

            // The score is formatted by percentageConverter and then followed by the localized
            // score-unit string; the preview passes 80.0.
            Text(
                text = "${questionEntity.score.percentageConverter()}${stringResource(R.string.bus_score)}",
                modifier = Modifier.padding(vertical = 5.dp),
                color = ElstTheme.colors.textSecondary,
                fontSize = 13.sp
            )

            HtmlText(
                text = questionEntity.question,
                fontFamily = ELSTTextFont.englishContentFontFamily,
                color = ElstTheme.colors.textPrimary,
                fontSize = 15.sp,
                modifier = Modifier.padding(vertical = 5.dp),
                lineHeight = 17.sp
            )

            // The play and record states are gated on the same key, so a question shows live play
            // and record states only when it was the last one clicked. The record callback
            // receives userRecordUrl, while the play callback receives questionAudioPath.
            AudioRecordButton(
                modifier = Modifier.padding(vertical = 5.dp),
                showRecord = true,
                contentButtonState = if (lastClickPos == questionEntity.questionIndexStr) contentButtonState else ButtonUiState.INIT,
                recordBtnState = if (lastClickPos == questionEntity.questionIndexStr) recordButtonState else ButtonUiState.INIT,
                onContentClick = {
                    contentAudioClick(questionEntity.questionIndexStr, questionEntity.questionAudioPath)
                },
                onRecordClick = {
                    contentRecordClick(questionEntity.questionIndexStr, questionEntity.userRecordUrl)
                }
            )

            // The translation marker and text follow the buttons, matching the layout of the
            // reading-text card.
            TranslationMarker(modifier = Modifier.padding(vertical = 5.dp))

            HtmlText(
                text = questionEntity.questionTranslation,
                color = ElstTheme.colors.textPrimary,
                fontSize = 15.sp,
                modifier = Modifier.padding(vertical = 5.dp)
            )
        }

        // The marker sits outside the horizontally padded inner column, so it does not get the
        // specs.padding indent that the question content above it has.
        SubtitleTitleMarker(
            title = stringResource(R.string.bus_result_tag_sampleanswer),
            modifier = Modifier.padding(vertical = 5.dp)
        )

        // Each sample answer renders in order below the single marker. An empty sampleAnswers list
        // leaves the marker with nothing under it.
        for (entity in questionEntity.sampleAnswers) {
            SampleAnswerItemContainer(
                sampleAnswerEntity = entity
            )
        }

    }

}

/**
 * 范例答案
 */
@Composable
fun SampleAnswerItemContainer(
    modifier: Modifier = Modifier,
    sampleAnswerEntity: CommonQuestionAnswerCardAnswerEntity
) {

    // The horizontal padding equals the question column's padding, so sample answers line up with
    // the question text above them.
    Column(modifier = modifier.padding(horizontal = ElstTheme.specs.padding)) {

        // The answer gets top padding and its translation gets bottom padding, so consecutive
        // sample answers are spaced 5.dp apart without doubling the gap.
        HtmlText(
            text = sampleAnswerEntity.sampleAnswer,
            color = ElstTheme.colors.textPrimary,
            fontSize = 15.sp,
            modifier = Modifier.padding(top = 5.dp),
            lineHeight = 17.sp,
            fontFamily = ELSTTextFont.englishContentFontFamily
        )

        TranslationMarker(modifier = Modifier.padding(vertical = 5.dp))

        HtmlText(
            text = sampleAnswerEntity.sampleAnswerTranslation,
            color = ElstTheme.colors.textPrimary,
            fontSize = 15.sp,
            modifier = Modifier.padding(bottom = 5.dp)
        )
    }

}


/**
 * This preview shows one question block inside a card, using literal entity values.
 */
@Preview
@Composable
fun QuestionAnswerItemPreview() {

    ElstTheme {

        Column(modifier = Modifier) {
            Card(elevation = ElstTheme.specs.paddingTiny) {
                // The white background is passed in through the modifier because
                // QuestionAnswerItemContainer sets no background of its own.
                QuestionAnswerItemContainer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ElstTheme.colors.iconPrimary), questionEntity =
                        CommonQuestionAnswerCardQuestionEntity(
                        questionIndexStr = "1",

                        score = 80.0,

                        question =
                            "In his article, Jack London lists three distinct stages of life instead of four. <b>What are they?</b>",

                        questionAudioPath = "aa",

                        questionTranslation = "根据你的观察和经验，你认为在什锦冷冻食品店能成功购到自己想要的商品吗？",

                        userRecordUrl = "",

                        sampleAnswers = run {
                            // Two identical placeholder answers are built so the preview shows how
                            // repeated sample answers stack.
                            val answers = mutableListOf<CommonQuestionAnswerCardAnswerEntity>()
                            repeat(2) {
                                answers.add(CommonQuestionAnswerCardAnswerEntity(
                                    sampleAnswer = "aa",

                                    sampleAnswerTranslation = "bb"
                                ))
                            }

                            answers
                        }


                    )
                )
            }
        }
    }

}


/**
 * This preview shows a single long sample answer, to check wrapping and line height.
 */
@Preview
@Composable
fun SampleAnswerItemPreview() {

    ElstTheme {
        Card(modifier = Modifier.fillMaxWidth(), elevation = ElstTheme.specs.paddingTiny) {
            // As in the question preview, the background comes through the modifier because the
            // container draws none.
            SampleAnswerItemContainer(
                modifier = Modifier.background(ElstTheme.colors.iconPrimary),
                sampleAnswerEntity = CommonQuestionAnswerCardAnswerEntity(
                    sampleAnswer =
                        "We have just a little river on which our club train runs. With a newly painted red interior, club seals just in front of the engine and a bright steam whistle, we have a miniature locomotive. Now and then on a Sunday morning we take our club members for a twenty minute run. I am the engineer, and Frank, the minister's young nephew, is my assistant.",

                    sampleAnswerTranslation = "我们只有一条小河，我们的俱乐部列车在上面运行。这列车有了新近重新油漆过的红色车厢，在引擎前面有个俱乐部的标记和一个尖锐响亮的汽笛声，我们有了这个缩小的火车头了。每逢星期天，我们就带着俱乐部的会员们驶行二十分钟。我是司机，牧师的小侄子法兰克是我的助手。"
                )
            )
        }
    }

}
