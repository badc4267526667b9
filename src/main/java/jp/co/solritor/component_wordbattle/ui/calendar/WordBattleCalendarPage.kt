/*
 * Shows a month calendar of word-battle sign status and lets the user pick unsigned days to
 * re-sign with a points balance. The activity collects the view model's flows and owns the
 * select-mode flag and the selected days. The card fetches each month as it scrolls into view and
 * draws one status dot per day. Taps on unsigned days toggle them in the shared selection list.
 * The controller enables the re-sign button only when the chosen days are affordable, and a
 * successful re-sign clears select mode through the result flag.
 */
package jp.co.solritor.component_wordbattle.ui.calendar

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.StateBox
import com.kizitonwose.calendar.core.CalendarDay
import java.time.YearMonth
import jp.co.solritor.elst_wordbattle.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import jp.co.solritor.component_wordbattle.api.WordBattleSignStatus
import jp.co.solritor.component_wordbattle.utils.rememberFirstMostVisibleMonth
import jp.co.solritor.component_wordbattle.widgets.WordBattleButton
import kotlinx.coroutines.launch

/**
 * Activity that hosts the calendar screen; the view model is activity-scoped through viewModels(),
 * so its state outlives configuration changes, while the Compose-side selection does not.
 */
class WordBattleCalendarPage : BaseComposePage() {
    private val viewModel: WordBattleCalendarViewModel by viewModels()

    override fun setContent(): @Composable (() -> Unit) {
        return {
            ElstScaffold(
                title = stringResource(R.string.wb_str_word_battle),
                onLeftClick = { finishCurrent() }
            ) {
                // Each flow is collected with lifecycle awareness, so collection pauses while the
                // activity is below STARTED and the last value is shown on return.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                val powerCount by viewModel.powerCount.collectAsStateWithLifecycle()
                val powerPerDay by viewModel.powerPerDay.collectAsStateWithLifecycle()
                val reSignedResult by viewModel.reSignedResult.collectAsStateWithLifecycle()
                // Selection state lives in plain remember rather than the view model, so it is
                // lost if the activity is recreated; the card and controller both read this same
                // list.
                var selectMode by remember { mutableStateOf(false) }
                val selections = remember { mutableStateListOf<CalendarDay>() }
                // Keyed on Unit, this runs once when the content enters composition and is the
                // only fetch that passes updateData and fetchPower as true; the card's per-month
                // fetch uses the defaults.
                LaunchedEffect(Unit) {
                    viewModel.fetchWordBattleMonthCalendar(
                        YearMonth.now().toString(), updateData = true, fetchPower = true
                    )
                }
                // Leave select mode once a re-sign has succeeded
                LaunchedEffect(reSignedResult) {
                    if (reSignedResult == true) {
                        selectMode = false
                        selections.clear()
                        // Resetting the flag moves the effect key away from true, so a later
                        // successful re-sign changes the key again and re-triggers this cleanup.
                        viewModel.resetReSignedResult()
                    }
                }
                StateBox(uiState = uiState) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp)
                            .verticalScroll(rememberScrollState())
                    ) {

                        // Tapping a day already in the list removes it, otherwise adds it;
                        // contains and remove compare CalendarDay by equality, so a day rebuilt on
                        // recomposition still matches its earlier entry.
                        WordBattleCalendarCard(selectMode, selections, viewModel) {
                            if (selections.contains(it)) {
                                selections.remove(it)
                            } else {
                                selections.add(it)
                            }
                        }

                        // Arguments are positional: the first lambda submits the current
                        // selections, the second enters select mode, and the trailing lambda both
                        // leaves select mode and empties the list.
                        WordBattleCalendarController(
                            selectMode,
                            powerPerDay,
                            powerCount,
                            selections.size,
                            { viewModel.submitWordBattleReSigned(selections) },
                            { selectMode = true })
                        { selectMode = false; selections.clear() }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Launches the screen with an empty Intent; no extras are passed, so the screen always
         * opens on the current month.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, WordBattleCalendarPage::class.java)
            activity.startActivity(intent)
        }
    }
}


/**
 * Draws the scrollable month calendar with its navigation header and legend, and triggers a fetch
 * whenever the first mostly visible month changes.
 */
@Composable
fun WordBattleCalendarCard(
    selectMode: Boolean,
    selections: SnapshotStateList<CalendarDay>,
    viewModel: WordBattleCalendarViewModel,
    onDayClick: (day: CalendarDay) -> Unit = {}
) {

    val currentMonth = YearMonth.now()

    // The range runs from 120 months (ten years) before the current month up to the current month,
    // so future months can never be scrolled to; both ends are remembered at first composition.
    val startMonth = remember { currentMonth.minusMonths(120) }
    val endMonth = remember { currentMonth }
    // A fixed Japanese locale decides the week start, and the same value feeds both the grid state
    // and the header, so the weekday labels always line up with the day columns.
    val firstDayOfWeek = firstDayOfWeekFromLocale(Locale.JAPAN)
    val daysOfWeek = daysOfWeek(firstDayOfWeek = firstDayOfWeek)
    // EndOfGrid pads every month with out-dates up to six rows, so the calendar keeps one height
    // while paging between months.
    val state = rememberCalendarState(
        startMonth = startMonth,
        endMonth = endMonth,
        firstVisibleMonth = currentMonth,
        firstDayOfWeek = firstDayOfWeek,
        outDateStyle = OutDateStyle.EndOfGrid
    )
    val scope = rememberCoroutineScope()
    // Falls back to the state's first visible month until the helper reports one, so the header
    // and fetch always have a month to use.
    val visibleMonth = rememberFirstMostVisibleMonth(state) ?: state.firstVisibleMonth
    // The fetch runs in the composable's remembered scope rather than the effect's own scope, so a
    // request started for one month is not cancelled when the key moves to the next month.
    LaunchedEffect(visibleMonth) {
        scope.launch {
            viewModel.fetchWordBattleMonthCalendar(visibleMonth.yearMonth.toString())
            prefetchAdjacentMonths(viewModel, visibleMonth)
        }
    }

    Column(
        modifier = Modifier
            .shadow(4.dp, RoundedCornerShape(8.dp))
            .background(colorResource(R.color.common_white), RoundedCornerShape(8.dp))
            .padding(horizontal = 6.dp, vertical = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // At the oldest month the arrow turns fully transparent and stops accepting clicks,
            // but it keeps its 24dp slot so the centred title does not shift.
            val previousButtonEnabled = visibleMonth.yearMonth != startMonth
            ELSTIcon(
                modifier = Modifier.size(24.dp)
                    .rotate(180f)
                    .alpha(if (previousButtonEnabled) 1f else 0f)
                    .debounceClickable(
                        nonRipple = true,
                        enabled = previousButtonEnabled,
                    ) { scope.launch { scrollToPreviousMonth(state) } },
                id = R.drawable.wb_icon_right_arrow
            )

            // The pattern zero-pads the month to two digits and places the Japanese year and month
            // characters after each number.
            Text(
                visibleMonth.yearMonth.format(DateTimeFormatter.ofPattern("yyyy年MM月")),
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.common_title),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // Same rule as the back arrow: on the current month, which is also the last month, the
            // forward arrow is hidden and disabled.
            val nextButtonEnabled = visibleMonth.yearMonth != endMonth
            ELSTIcon(
                modifier = Modifier.size(24.dp)
                    .alpha(if (nextButtonEnabled) 1f else 0f)
                    .debounceClickable(
                        nonRipple = true,
                        enabled = nextButtonEnabled,
                    ) { scope.launch { scrollToNextMonth(state) } },
                id = R.drawable.wb_icon_right_arrow
            )
        }

        HorizontalCalendar(
            modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
            state = state,
            dayContent = { day ->
                val signInfoList = viewModel.signStatusMap[YearMonth.from(day.date).toString()]
                val signStatus = if (day.position == DayPosition.MonthDate) {
                    // The list is read by position, so entry 0 must be day 1 of the month. A list
                    // shorter than the month leaves the extra days as Unknown through getOrNull.
                    // The key is the day's own month in YearMonth.toString() form ("yyyy-MM");
                    // in- and out-dates never read it.
                    signInfoList?.getOrNull(day.date.dayOfMonth - 1)?.signStatus
                        ?: WordBattleSignStatus.Unknown
                } else
                    WordBattleSignStatus.Unknown
                Day(
                    day, signStatus,
                    selectMode = selectMode,
                    isSelected = selections.contains(day),
                    onDayClick
                )
            },
            monthHeader = { MonthHeader(daysOfWeek) }
        )

        // The legend colours match the dot colours Day uses for Signed, NotSigned and ReSigned,
        // each label taking an equal third of the width.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            WordBattleCalendarDayStatusLabel(
                R.color.common_theme,
                R.string.wb_str_learned,
                modifier = Modifier.weight(1f)
            )
            WordBattleCalendarDayStatusLabel(
                R.color.wb_color_wrong,
                R.string.wb_str_not_learned,
                modifier = Modifier.weight(1f)
            )
            WordBattleCalendarDayStatusLabel(
                R.color.wb_orange, R.string.wb_str_relearned,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Draws one square cell with the day number and either a status dot or, for selectable days, a
 * selection checkbox.
 */
@Composable
private fun Day(
    day: CalendarDay,
    status: WordBattleSignStatus,
    selectMode: Boolean,
    isSelected: Boolean,
    onClick: (day: CalendarDay) -> Unit,
) {
    // Only days of the shown month that are NotSigned can be tapped, and only in select mode;
    // in-dates, out-dates and signed days ignore taps.
    val clickable =
        day.position == DayPosition.MonthDate && selectMode && status == WordBattleSignStatus.NotSigned
    val modifier = Modifier
        .aspectRatio(1f) // This is important for square-sizing!
        .padding(4.dp)
        .clip(CircleShape)
        .background(Color.Transparent)
        .debounceClickable(
            nonRipple = true,
            enabled = clickable,
            debounceInterval = 0L
        ) { onClick(day) }

    // DayPosition has exactly three values, so the expression covers every case without an else.
    val textColor =
        when (day.position) {
            DayPosition.MonthDate -> colorResource(R.color.bus_color_black)
            DayPosition.InDate, DayPosition.OutDate -> colorResource(R.color.common_subtitle)
        }


    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = day.date.dayOfMonth.toString(),
            color = textColor,
            fontSize = 14.sp
        )
        // Used as an expression, this when must list every status; Unknown maps to a transparent
        // colour, so days without data show no visible dot.
        val color =
            when (status) {
                WordBattleSignStatus.Signed -> R.color.common_theme
                WordBattleSignStatus.ReSigned -> R.color.wb_orange
                WordBattleSignStatus.NotSigned -> R.color.wb_color_wrong
                WordBattleSignStatus.Unknown -> R.color.bus_color_transparent
            }

        // The checkbox icon is chosen here but is drawn only for days that are also tappable,
        // matching the clickable rule above.
        val img = if (isSelected) R.drawable.wb_icon_item_selected
        else R.drawable.wb_icon_item_unselected
        Box(
            contentAlignment = Alignment.Center
        ) {
            // In select mode an unsigned day swaps its 4dp status dot for a 16dp checkbox; every
            // other day keeps the dot.
            if (selectMode && status == WordBattleSignStatus.NotSigned) {
                ELSTIcon(Modifier.size(16.dp), img)
            } else
                WordBattleStatusLabel(color, size = 4.dp)
        }
    }
}

/**
 * Draws the weekday header row above each month, in the order given by the list passed in.
 */
@Composable
private fun MonthHeader(daysOfWeek: List<DayOfWeek>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.bus_color_grey1))
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each label takes weight 1f in a full-width row, giving seven equal columns that match
        // the calendar's seven day cells.
        for (dayOfWeek in daysOfWeek) {
            Text(
                modifier = Modifier.weight(1f),
                text = dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.JAPAN),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,

                )
        }
    }
}

/**
 * One legend entry: a coloured dot, 8dp by default plus 4dp padding, followed by the label text;
 * both arguments are resource ids, not colour or string values.
 */
@Composable
fun WordBattleCalendarDayStatusLabel(
    labelColor: Int,
    labelText: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WordBattleStatusLabel(
            labelColor,
            Modifier.padding(4.dp)
        )
        Text(
            stringResource(labelText), modifier = Modifier.padding(start = 6.dp),
            color = colorResource(R.color.common_title),
            fontSize = 12.sp,
        )
    }
}

/**
 * Filled circle of the given size; labelColor is a colour resource id resolved at composition.
 */
@Composable
fun WordBattleStatusLabel(
    labelColor: Int,
    modifier: Modifier = Modifier,
    size: Dp = 8.dp
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(colorResource(labelColor))
    )
}

/**
 * Shows either the single button that enters select mode or the confirm and cancel pair, plus a
 * line stating the points cost and the current balance.
 */
@Composable
fun WordBattleCalendarController(
    selectMode: Boolean,
    powerPerDay: Int,
    powerCount: Int,
    selectionSize: Int,
    reSignClick: () -> Unit,
    enabledClick: () -> Unit,
    cancelClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (selectMode)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // Confirm is enabled only with at least one day selected and a total cost
                    // within the balance; for example, with powerPerDay 10 and powerCount 25, two
                    // days cost 20 and are allowed, while three days cost 30 and are not.
                    WordBattleButton(
                        String.format(
                            stringResource(R.string.wb_str_add_card_day),
                            selectionSize
                        ),
                        fontSize = 16.sp,
                        modifier = Modifier.weight(1f),
                        enabled = selectionSize > 0 && selectionSize * powerPerDay <= powerCount,
                        onClick = reSignClick
                    )
                    Spacer(Modifier.width(16.dp))
                    WordBattleButton(
                        stringResource(R.string.bus_str_cancel),
                        fontSize = 16.sp,
                        modifier = Modifier.weight(1f),
                        onClick = cancelClick
                    )
                }
            else
                WordBattleButton(
                    stringResource(R.string.wb_str_fill_card),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = enabledClick
                )
        }
        // One annotated string whose number segments are drawn in the warning colour while the
        // surrounding text stays in the subtitle colour.
        Text(
            text = buildAnnotatedString {
                // The cost sentence, selection count times powerPerDay, appears only in select
                // mode; the balance sentence after it is always shown.
                if (selectMode) {
                    append(stringResource(R.string.wb_str_consume_friendship1))
                    withStyle(style = SpanStyle(color = colorResource(R.color.wb_color_wrong))) {
                        append((selectionSize * powerPerDay).toString())
                        append(stringResource(R.string.qs_score))
                    }
                    append(
                        stringResource(R.string.wb_str_consume_friendship2)
                    )
                }
                append(stringResource(R.string.wb_str_consume_friendship3))
                withStyle(style = SpanStyle(color = colorResource(R.color.wb_color_wrong))) {
                    append(powerCount.toString())
                }
                append(stringResource(R.string.wb_str_consume_friendship4))
            },
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(R.color.common_subtitle),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}
