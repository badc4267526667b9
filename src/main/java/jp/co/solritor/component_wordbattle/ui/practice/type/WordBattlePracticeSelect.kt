/*
 * Shows a horizontal pager of word-meaning cards, one per entry in dataList, each with a vertical
 * list of answer choices. Each choice is coloured by whether it is selected and correct. The
 * current page goes up through onPageChanged, and accepted answer taps go up as (pageIndex,
 * answerIndex) through answerClickAction. A tap counts only when the caller's clickEnable is true
 * and the card's one-shot latch is open. The cards only read isSelected and correct from the
 * models they are given, so the caller owns all answer state and must pass updated models to
 * change the colours.
 */
package jp.co.solritor.component_wordbattle.ui.practice.type

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.iflytek.elst.library_compose.questionsets.widgets.HtmlText
import com.iflytek.elst.library_compose.ui.debounceClickable
import jp.co.solritor.component_wordbattle.api.WordBattleSelectModel
import jp.co.solritor.elst_wordbattle.R

@Composable
fun WordBattleSelectPractice(
    pagerState: PagerState,
    dataList: List<WordBattleSelectModel>,
    clickEnable: Boolean,
    onPageChanged: (Int) -> Unit,
    answerClickAction: (pageIndex: Int, answerIndex: Int) -> Unit,
) {
    // Keyed on pagerState, so the collector restarts only when a different state object is passed.
    // snapshotFlow emits the starting page first and then only distinct changes, so onPageChanged
    // fires once at launch and then once per new page.
    LaunchedEffect(pagerState) {
        snapshotFlow {
            pagerState.currentPage
        }.collect {
            onPageChanged.invoke(it)
        }
    }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSpacing = 48.dp,
        verticalAlignment = Alignment.Top,
    ) {
        // The page index indexes dataList directly, so the pager's page count must not exceed
        // dataList.size or this lookup throws.
        val data = dataList[it]
        WordBattleSelectPracticeCard(it, data.mean, data.answerList, clickEnable, answerClickAction)
    }
}

@Composable
fun WordBattleSelectPracticeCard(
    pageIndex: Int,
    mean: String,
    answerList: List<WordBattleSelectModel.Answer>,
    clickEnable: Boolean,
    answerClickAction: (pageIndex: Int, answerIndex: Int) -> Unit,
) {
    // Allows only one answer per card until clicks are enabled again
    val debounceClick = remember {
        mutableStateOf(true)
    }
    // This effect only reopens the latch and never closes it. Example: a tap closes the latch; the
    // caller then sets clickEnable to false and back to true, and the card accepts taps again. If
    // clickEnable stays true the whole time, the card stays locked.
    LaunchedEffect(clickEnable) {
        if (clickEnable) {
            debounceClick.value = true
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.common_white), RoundedCornerShape(8.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HtmlText(
            modifier = Modifier.padding(bottom = 8.dp),
            text = mean,
            color = colorResource(id = R.color.common_theme),
            fontSize = 18.sp
        )

        LazyColumn {
            itemsIndexed(answerList) { index, item ->
                val textColor = when {
                    item.isSelected -> {
                        if (item.correct) {
                            R.color.wb_color_right
                        } else {
                            R.color.wb_color_wrong
                        }
                    }

                    else -> R.color.common_subtitle
                }
                // This uses the same rule as the text colour, so the border, text and fill always
                // agree.
                val bgColor = when {
                    item.isSelected -> {
                        if (item.correct) {
                            R.color.wb_color_right_bg
                        } else {
                            R.color.wb_color_wrong_bg
                        }
                    }

                    else -> R.color.wb_gray10
                }
                // Modifier order matters here. The first padding leaves a 16dp gap outside the
                // bordered box, and the second padding adds 12dp inside it.
                Text(
                    text = item.content,
                    color = colorResource(textColor),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .border(1.dp, colorResource(textColor), RoundedCornerShape(8.dp))
                        .background(colorResource(bgColor), RoundedCornerShape(8.dp))
                        .padding(vertical = 12.dp)
                        .debounceClickable(
                            nonRipple = true,
                            enabled = true,
                            debounceInterval = 400L
                        ) {
                            // There are two gates. debounceClickable first drops repeat taps
                            // within 400 ms. This check then accepts a tap only when both
                            // clickEnable and the latch allow it. Closing the latch before
                            // invoking the callback blocks a second answer on this card.
                            if (clickEnable && debounceClick.value) {
                                debounceClick.value = false
                                answerClickAction.invoke(pageIndex, index)
                            }
                        }
                )
            }
        }
    }
}
