/*
 * Renders a result view for grammar questions. ResultGrammarContent pads a column horizontally and
 * draws one ResultGrammarItem per entity. Each item stacks an index row with an optional
 * explanation link, the question text, an optional image, the user's and correct answers, and a
 * translation block. The image and explanation click callbacks default to no-ops.
 * ResultGrammarContent does not pass them, so clicks in that list do nothing.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.grammar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.iflytek.elst.library_compose.base.theme.ElstTheme
import com.iflytek.elst.library_compose.questionsets.result.AnswerContainer
import com.iflytek.elst.library_compose.questionsets.result.ClickableImage
import com.iflytek.elst.library_compose.questionsets.result.ExplanationText
import com.iflytek.elst.library_compose.questionsets.result.IndexMark
import com.iflytek.elst.library_compose.questionsets.result.MainBodyOriginContent
import com.iflytek.elst.library_compose.questionsets.result.TranslationMarker
import com.iflytek.elst.library_compose.questionsets.widgets.ImageBlankSpanText

@Composable
fun ResultGrammarContent(
    modifier: Modifier = Modifier, entities: List<ResultGrammarUiItem>
) {
    Column(
        modifier = modifier.padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Items are drawn in list order, so an empty list leaves only the padded, empty column.
        // Every item, including the last, is followed by an 8dp spacer, which adds to each item's
        // own 3dp vertical padding.
        for (item in entities) {
            ResultGrammarItem(modifier = Modifier.padding(vertical = 3.dp), entity = item)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}


@Composable
fun ResultGrammarItem(
    modifier: Modifier= Modifier,
    entity: ResultGrammarUiItem,
    onImageClick :(url: String)-> Unit = {},
    onExplanationClick: () -> Unit = {}

) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the index all the leftover row width, which pushes the explanation
            // link, when present, to the right end of the row.
            IndexMark(
                Modifier
                    .wrapContentWidth(Alignment.Start)
                    .weight(1f), index = entity.index.toString()
            )
            // 包含讲解的话
            if (entity.explanationContent.isNotEmpty()) {
                ExplanationText(onExplanationClick = onExplanationClick)
            }

        }


        ImageBlankSpanText(content = entity.question, modifier = Modifier.padding(vertical = 3.dp))
        Spacer(modifier = Modifier.height(2.dp))
        // 图片不为空的话
        if (entity.itemImage.isNotEmpty()) {
            // The third argument is passed by position as the image click handler, which receives
            // the image URL.
            ClickableImage(modifier = Modifier, image = entity.itemImage, onImageClick)
        }
        // Both answers and the correctness flag come straight from the entity and are not computed
        // or compared here.
        AnswerContainer(userAnswer = entity.userAnswer, rightAnswer = entity.correctAnswer, answerRight = entity.isAnswerCorrect)
        TranslationMarker(modifier = Modifier.padding(vertical = 2.dp))
        MainBodyOriginContent(
            modifier = Modifier.padding(vertical = 2.dp),
            content = entity.translation
        )
    }

}
/**
 * The preview body is empty, so it renders only the theme wrapper with no grammar items.
 */
@Preview(backgroundColor = 0xFFFFFF, heightDp = 900, widthDp = 430)
@Composable
fun ResultGrammar() = ElstTheme{

}
