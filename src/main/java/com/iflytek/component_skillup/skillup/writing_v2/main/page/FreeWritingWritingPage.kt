/*
 * Builds the free-writing editing screen and two dialogs for choosing an English level.
 * FreeWritingWritingPage keeps no text state of its own: the caller passes writingContent in and
 * gets every edit back through onTextChanged. Before it is handed back, each edit has the old span
 * styles moved onto the new text and goes through ofMaxLength with 2000. A counter of characters
 * and words is recomputed whenever a new content value arrives. FreeWritingEnglishLevelDialog
 * shows the current level, and FreeWritingEnglishLevelSelectDialog lists levels in a bottom sheet;
 * both only report taps through their callbacks and hold no selection state.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.EnglishLevel
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingChangeButton
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingCommonButton
import com.iflytek.elst.library_compose.base.theme.TTUDDigikyoSansFamily
import com.iflytek.elst.library_compose.base.utils.getDiffRange
import com.iflytek.elst.library_compose.base.utils.indexOfDifference
import com.iflytek.elst.library_compose.base.utils.ofMaxLength
import com.iflytek.elst.library_compose.base.utils.spanChangedAfterTextDiff
import com.iflytek.elst.library_compose.ui.BaseClosedDialog
import com.iflytek.elst.library_compose.ui.CommonBasicTextFiled
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.elst.library_compose.ui.positionAwareImePadding
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.toStringCompat

/**
 * Renders the editor, with the page-switch arrow, the hint and guide icon, the limit tip, the
 * counter and the text field. Edits never change writingContent directly: the caller must feed the
 * value from onTextChanged back in, or the field and counter stay as they were.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FreeWritingWritingPage(
    jumpParams: FreeWritingParams,
    writingContent: TextFieldValue,
    changePageStatus: () -> Unit,
    goGuide: () -> Unit,
    onTextChanged: (TextFieldValue) -> Unit,
    showLevelDialog: () -> Unit
) {
    // Holds the counter text across recompositions. It starts as zero characters, limit 2000 and
    // zero words, so the first frame shows a counter before the effect below has run.
    val wordCountString = remember {
        mutableStateOf(
            R.string.su_free_reading_edit_word_count.toStringCompat.format(
                0,
                2000,
                0
            )
        )
    }
    // Keyed on writingContent, so it reruns whenever the caller passes a different value,
    // including selection-only changes, and overwrites the remembered counter.
    LaunchedEffect(writingContent) {
        // Counts words by trimming, then splitting on runs of whitespace. For "  hello   world "
        // the trim gives "hello   world" and the split gives two words. For empty text, split
        // returns one empty string, and dropLastWhile removes it, so the count is 0 rather than 1.
        val count = writingContent.text
            .trim()
            .split("\\s+".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .size
        // Arguments are the untrimmed character length, the fixed limit 2000 and the word count,
        // in that order. The format string decides how they are shown.
        wordCountString.value = R.string.su_free_reading_edit_word_count.toStringCompat.format(
            writingContent.text.length,
            2000, count
        )
    }
    // The IME padding keeps the field above the soft keyboard, and the whole page scrolls when its
    // content is taller than the space left.
    Column(
        Modifier
            .fillMaxSize()
            .positionAwareImePadding()
            .verticalScroll(rememberScrollState())
    ) {
        // The arrow points down on this page, and tapping it only asks the caller to switch the
        // page state.
        FreeWritingChangeButton(isArrowUp = false, iconClick = { changePageStatus() })
        // Takes the remaining height of the page, and the text field inside takes what is left of
        // it after the header rows.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(vertical = 12.dp, horizontal = 16.dp)
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.su_free_writing_edit_hint),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.common_title)
                )
                ELSTIcon(
                    Modifier
                        .size(24.dp)
                        .debounceClickable(onClick = goGuide),
                    R.drawable.su_iv_free_writing_guide
                )
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.su_free_writing_edit_limit_tip2),
                fontSize = 14.sp,
                color = colorResource(id = R.color.bus_color_red6)
            )
            Spacer(Modifier.height(8.dp))
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = wordCountString.value,
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.common_title)
                )
                Spacer(modifier = Modifier.weight(1f))
                // The level link is hidden for homework, so showLevelDialog can only be triggered
                // outside homework.
                if (!jumpParams.isHomework) {
                    Text(
                        modifier = Modifier
                            .debounceClickable(onClick = showLevelDialog),
                        text = stringResource(id = R.string.su_my_english_level),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.common_theme)
                    )
                }

            }
            Spacer(Modifier.height(6.dp))

            // Each edit is compared with the current writingContent to keep span styles such as
            // highlights attached to the right characters after text is inserted or removed.
            CommonBasicTextFiled(
                value = writingContent,
                onValueChange = { textFiledValue ->
                    val differenceIndex = writingContent.text.indexOfDifference(textFiledValue.text)
                    val annotatedString = if (differenceIndex != -1) {
                        // getDiffRange gives the changed range in the old text and in the new
                        // text, both starting from differenceIndex.
                        val (oldRange, newRange) = getDiffRange(
                            differenceIndex,
                            writingContent.text,
                            textFiledValue.text
                        )
                        // Both sizes are computed as last minus first of each range and are only
                        // used as the removed and inserted amounts for spanChangedAfterTextDiff.
                        val oldSize = oldRange.last - oldRange.first
                        val newSize = newRange.last - newRange.first
                        // Every old span is re-positioned against the old text, using the
                        // difference index and the two sizes, and its style is kept with the new
                        // start and end.
                        val filterSpanList =
                            writingContent.annotatedString.spanStyles.mapNotNull { spanRange ->
                                // 文本变化后end为0的span不再保留
                                val (start, end) = spanChangedAfterTextDiff(
                                    writingContent.text,
                                    differenceIndex,
                                    oldSize,
                                    newSize,
                                    spanRange.start,
                                    spanRange.end
                                )
                                if (end == 0) return@mapNotNull null
                                spanRange.copy(
                                    start = start,
                                    end = end
                                )
                            }
                        // The new string uses the edited text with only the re-positioned span
                        // styles. When differenceIndex is -1, the old annotated string is reused
                        // unchanged, so a pure cursor or selection move keeps every span while the
                        // new selection and composition from textFiledValue still apply.
                        AnnotatedString(
                            text = textFiledValue.annotatedString.text,
                            spanStyles = filterSpanList
                        )
                    } else writingContent.annotatedString
                    onTextChanged(
                        textFiledValue.copy(annotatedString = annotatedString)
                            .ofMaxLength(maxLength = 2000)
                    )
                },
                textStyle = TextStyle(
                    color = colorResource(id = R.color.common_title),
                    fontSize = 16.sp,
                    fontFamily = TTUDDigikyoSansFamily
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(
                        colorResource(id = R.color.common_white),
                        RoundedCornerShape(8.dp)
                    )
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 12.dp, horizontal = 16.dp),
            )
        }
    }
}

/**
 * A dialog showing the current level as a dropdown-like row. Tapping the row calls selectedAction,
 * which typically opens the list, and the OK button calls setUpAction. Both clicks are debounced.
 */
@Composable
fun FreeWritingEnglishLevelDialog(
    currentLevel: String,
    selectedAction: () -> Unit,
    setUpAction: () -> Unit,
    onDismissRequest: () -> Unit
) {
    BaseClosedDialog(
        onDismissRequest = onDismissRequest,
        content = {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.su_my_english_level_tip),
                fontSize = 14.sp,
                color = colorResource(id = R.color.bus_color_black)
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.su_my_current_english_level),
                fontSize = 14.sp,
                color = colorResource(id = R.color.common_title)
            )
            Spacer(Modifier.height(12.dp))
            // The bordered row is the only place that triggers selectedAction.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 2.dp,
                        color = colorResource(R.color.bus_color_divider),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(vertical = 12.dp, horizontal = 16.dp)
                    .debounceClickable(onClick = selectedAction),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Long level names stay on one line and end in an ellipsis, so the arrow icon
                // keeps its place at the end of the row.
                Text(
                    text = currentLevel,
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.common_title),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.weight(1f))
                // Rotating the right arrow by 90 degrees makes it point down, marking the row as a
                // selector.
                ELSTIcon(
                    Modifier
                        .size(16.dp)
                        .rotate(90f),
                    R.drawable.bus_ic_arrow_right
                )
            }
            Spacer(Modifier.height(24.dp))
            FreeWritingCommonButton(
                text = stringResource(id = R.string.su_ok),
                modifier = Modifier
                    .fillMaxWidth()
                    .debounceClickable(onClick = setUpAction)
            )
            Spacer(Modifier.height(32.dp))
        }
    })
}

/**
 * A bottom-sheet list of levels. Tapping an item passes that EnglishLevel to selectedAction, and
 * the highlight comes only from each item's is_selected, so the list changes only when the caller
 * supplies a new levelList.
 */
@Composable
fun FreeWritingEnglishLevelSelectDialog(
    levelList: List<EnglishLevel>,
    selectedAction: (EnglishLevel) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Back press does not close this dialog, but tapping outside does, through onDismissRequest.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = true
        )
    ) {
        // Inside a Compose Dialog, the view's parent provides the dialog window. Setting its
        // gravity to BOTTOM anchors the sheet to the screen bottom, and this runs again on every
        // recomposition.
        val window = (LocalView.current.parent as DialogWindowProvider).window
        window.setGravity(Gravity.BOTTOM)
        // Fills the dialog so that a tap on the empty area above the sheet also calls
        // onDismissRequest.
        Box(
            Modifier
                .fillMaxSize()
                .debounceClickable(onClick = onDismissRequest)
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        colorResource(id = R.color.common_white),
                        RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                    )
            ) {
                Row(
                    Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(54.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.su_current_english_level),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.bus_color_black)
                    )
                    Spacer(Modifier.weight(1f))
                    ELSTIcon(
                        Modifier
                            .debounceClickable(onClick = onDismissRequest)
                            .size(32.dp),
                        com.iflytek.elst.library_compose.R.drawable.common_icon_close_thin
                    )
                }
                Divider(color = colorResource(id = R.color.bus_color_divider))
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    // A divider goes before every item except the first, so three levels get two
                    // dividers, one between each pair.
                    levelList.forEachIndexed { index, level ->
                        if (index != 0) {
                            Divider(color = colorResource(id = R.color.bus_color_divider))
                        }
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 12.dp)
                                .debounceClickable(
                                    onClick = {
                                        selectedAction(level)
                                    }
                                )
                        ) {
                            // A null option_text shows as empty text. The 32dp side padding leaves
                            // room for the check icon at the end.
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 32.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.Center),
                                text = level.option_text.orEmpty(),
                                fontSize = 14.sp,
                                color = colorResource(
                                    id = if (level.is_selected.orFalse()) {
                                        R.color.common_theme
                                    } else {
                                        R.color.common_title
                                    }
                                )
                            )
                            // Any number of items can be marked, since each one is checked on its
                            // own flag.
                            if (level.is_selected.orFalse()) {
                                ELSTIcon(
                                    Modifier
                                        .size(20.dp)
                                        .align(Alignment.CenterEnd),
                                    R.drawable.bus_icon_all_selected
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
