/*
 * Renders a paged word-matching exercise: a horizontal pager shows one card per question, and each
 * card lists rows that pair a meaning item on the left with a text item on the right. Swiping is
 * turned off, so pages change only when the caller moves pagerState, and every current page is
 * reported back through onPageChanged. A tap sends the page index, the item's own index and which
 * column was tapped to answerClickAction. The caller updates the item statuses, and those statuses
 * pick each cell's colours through textColor and backgroundColor.
 */
package jp.co.solritor.component_wordbattle.ui.practice.type

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import com.iflytek.elst.library_compose.questionsets.widgets.toAnnotatedString
import com.iflytek.elst.library_compose.ui.debounceClickable

import jp.co.solritor.component_wordbattle.api.WordBattleMatchModel
import jp.co.solritor.component_wordbattle.api.WordBattleMatchStatus
import jp.co.solritor.elst_wordbattle.R

/**
 * 连线题
 */

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun WordBattleMatchPractice(
    pagerState: PagerState,
    dataList: List<WordBattleMatchModel>,
    onPageChanged: (page: Int) -> Unit,
    answerClickAction: (questionIndex: Int, i: Int, it: Boolean) -> Unit,
) {
    // snapshotFlow emits the starting page and then each later change, so onPageChanged also fires
    // once for the first page shown. The effect is keyed on pagerState and restarts if a different
    // state object is passed in.
    LaunchedEffect(key1 = pagerState, block = {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onPageChanged(page)
        }
    })
    // Each page indexes dataList directly, so the pager's page count must not exceed
    // dataList.size.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSpacing = 48.dp,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = false
    ) { page ->
        dataList[page].let {
            // The page number becomes pageIndex so that click callbacks can name the question they
            // belong to.
            WordBattleMatchPracticeCard(page, it.textList, it.meanList, answerClickAction)
        }
    }
}

@Composable
internal fun WordBattleMatchPracticeCard(
    pageIndex: Int,
    textList: List<WordBattleMatchModel.Item>,
    meanList: List<WordBattleMatchModel.Item>,
    answerClickAction: (
            questionIndex: Int,
            itemIndex: Int,
            isTextList: Boolean
    ) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.common_white),
                RoundedCornerShape(8.dp)
            )
            .padding(12.dp, 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // textList.size alone sets the row count. Extra meanList entries are never shown, and when
        // meanList is shorter a default Item fills the gap. For example, 4 texts and 3 meanings
        // give 4 rows, and the last left cell holds a default Item.
        items(textList.size) { index ->
            val textItem: WordBattleMatchModel.Item = textList.getOrNull(index) ?: WordBattleMatchModel.Item()
            val meanItem: WordBattleMatchModel.Item = meanList.getOrNull(index) ?: WordBattleMatchModel.Item()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left cell holds the meaning. While its status is Hide it is not clickable,
                // so hidden items ignore taps.
                WordBattleMatchItem(
                    item = meanItem, modifier = Modifier
                        .weight(1F)
                        .debounceClickable(
                            nonRipple = true,
                            enabled = meanItem.status != WordBattleMatchStatus.Hide
                        ) {
                            // This reports meanItem.index, not the row index. If row 0 holds a
                            // meaning whose index is 2, the callback gets (pageIndex, 2, false).
                            answerClickAction(pageIndex, meanItem.index, false)
                        })

                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(20.dp)
                )

                // The right cell holds the text and reports true as the column flag.
                WordBattleMatchItem(
                    item = textItem, modifier = Modifier
                        .weight(1F)
                        .debounceClickable(
                            nonRipple = true,
                            enabled = textItem.status != WordBattleMatchStatus.Hide
                        ) {
                            answerClickAction(pageIndex, textItem.index, true)
                        })
            }
        }
    }
}

@Composable
internal fun WordBattleMatchItem(
    item: WordBattleMatchModel.Item,
    modifier: Modifier = Modifier,
) {
    // The content is parsed as legacy-mode HTML and turned into an AnnotatedString, so inline
    // markup in item.content shows up as styled text.
    val content = HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_LEGACY).toAnnotatedString()
    // The border reuses the text colour, so a Hide item has a transparent border, text and
    // background. It stays invisible but still takes up its half of the row.
    Text(
        text = content,
        modifier = modifier
            .fillMaxSize()
            .border(
                1.dp,
                colorResource(id = textColor(item.status)),
                RoundedCornerShape(8.dp)
            )
            .background(
                colorResource(id = backgroundColor(item.status)),
                RoundedCornerShape(8.dp)
            )
            .padding(8.dp),
        color = colorResource(id = textColor(item.status)),
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * This maps a status to a colour resource id. Because this when is an expression without else, a
 * new status will not compile until it is mapped here.
 */
internal fun textColor(status: WordBattleMatchStatus): Int {
    return when (status) {
        WordBattleMatchStatus.Unselected -> {
            R.color.common_subtitle
        }

        WordBattleMatchStatus.Selected -> {
            R.color.common_theme
        }

        WordBattleMatchStatus.MatchedCorrect -> {
            R.color.wb_color_right
        }

        WordBattleMatchStatus.MatchedError -> {
            R.color.wb_color_wrong
        }

        WordBattleMatchStatus.Hide -> {
            R.color.bus_color_transparent
        }
    }
}

/**
 * These are the background colours that match textColor. Hide is again transparent so a hidden
 * cell shows nothing.
 */
internal fun backgroundColor(status: WordBattleMatchStatus): Int {
    return when (status) {
        WordBattleMatchStatus.Unselected -> {
            R.color.wb_gray10
        }

        WordBattleMatchStatus.Selected -> {
            R.color.wb_color_selected_bg
        }

        WordBattleMatchStatus.MatchedCorrect -> {
            R.color.wb_color_right_bg
        }

        WordBattleMatchStatus.MatchedError -> {
            R.color.wb_color_wrong_bg
        }

        WordBattleMatchStatus.Hide -> {
            R.color.bus_color_transparent
        }
    }
}
