/*
 * Shows a player's word-battle points, their invite code and a history of point changes, and also
 * provides a poster layout built from a WordBattleTodayPosterModel. The activity gets its view
 * model, asks it once to fetch the player's point data, and collects its UI state. StateBox hands
 * the loaded data to the page layout: an info row, a log card made of a header and a list, and a
 * share button. The invite code's copy icon calls back into the activity, because writing to the
 * clipboard needs its Context. The share button gives the activity itself to the view model.
 */
package jp.co.solritor.component_wordbattle.ui.power

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.StateBox
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.library_common.utils.toast
import jp.co.solritor.elst_wordbattle.R
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.iflytek.elst.library_compose.ui.ELSTIcon
import jp.co.solritor.component_wordbattle.api.LogItem
import jp.co.solritor.component_wordbattle.api.WordBattleTodayPosterModel

/**
 * Activity page whose setContent returns the whole screen as one composable lambda, and the base
 * class displays it.
 */
class WordBattlePowerLogPage : BaseComposePage() {

    /**
     * The viewModels delegate creates the view model lazily on first access and scopes it to this
     * activity, so it survives configuration changes while the composition is rebuilt.
     */
    private val viewModel by viewModels<WordBattlePowerViewModel>()

    override fun setContent(): @Composable (() -> Unit) = {

        ElstScaffold(
            title = stringResource(id = R.string.wb_str_word_battle),
            onLeftClick = {
                finishCurrent()
            }) {
            // Collects the state flow only while the lifecycle is at least STARTED, and recomposes
            // on each new state.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()

            // With Unit as the key the fetch runs once each time this composition starts, not on
            // every recomposition. A recreated activity starts a new composition, so the fetch
            // runs again on the retained view model.
            LaunchedEffect(key1 = Unit) {
                viewModel.fetchWordBattleMyPowerInfo()
            }
            // data supplies power, inviteCode and logInfo to the three sections below.
            StateBox(uiState = uiState) { data ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.common_background))
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The lambda receives the invite code from the copy icon and routes it to
                    // copy2Clipboard.
                    WordBattlePowerInfo(data.power, data.inviteCode) { text ->
                        copy2Clipboard(text)
                    }
                    // weight(1f) gives the log card all height left between the info row and the
                    // button, so the lazy list scrolls inside it and the button stays on screen.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(
                                colorResource(id = R.color.common_white),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        WordBattleLogHeader()
                        WordBattlePowerLogList(data.logInfo)
                    }
                    // Padding is applied before the background and again after it. The first
                    // padding makes an outer margin, and the second pads the text inside the
                    // rounded pill.
                    Text(
                        text = stringResource(id = R.string.wb_str_get_friendship_point),
                        modifier = Modifier
                            .padding(horizontal = 32.dp, vertical = 12.dp)
                            .fillMaxWidth()
                            .background(
                                colorResource(id = R.color.common_theme),
                                RoundedCornerShape(24.dp)
                            )
                            .padding(vertical = 12.dp)
                            .debounceClickable {
                                // The qualified this names the activity rather than any receiver
                                // of the click lambda.
                                viewModel.sharedEvent(this@WordBattlePowerLogPage)
                            },
                        textAlign = TextAlign.Center,
                        color = colorResource(id = R.color.common_white),
                        fontSize = 18.sp
                    )
                }
            }

        }
    }

    /**
     * The safe cast leaves clipboardManager null if the service is not a ClipboardManager, and
     * then the ?. call skips setting the clip.
     */
    private fun copy2Clipboard(content: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // The "invite code" label is the clip's description, and content is the copied text.
        val clipData = ClipData.newPlainText("invite code", content)
        clipboardManager?.setPrimaryClip(clipData)
        toast(R.string.wb_str_copy_success)
    }

    companion object{
        /**
         * Builds an explicit intent for this page and starts it from the given activity.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, WordBattlePowerLogPage::class.java)
            activity.startActivity(intent)
        }
    }
}


/**
 * Row with the total points on the left, then the invite code and a copy icon that passes
 * inviteCode to the callback. Each string resource is filled with String.format, so its
 * placeholder must match the argument type: a %d fed the String inviteCode would throw at runtime.
 */
@Composable
internal fun WordBattlePowerInfo(
    powerCount: Int,
    inviteCode: String,
    copy2Clipboard: (String) -> Unit,
){
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes the free width, pushing the invite code and icon to the row's end.
        Text(
            text = stringResource(R.string.wb_str_total_point).format(powerCount),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.common_subtitle),
            fontSize = 14.sp,
        )
        Text(
            text = stringResource(R.string.wb_str_friendship_number).format(inviteCode),
            color = colorResource(R.color.common_title),
            fontSize = 14.sp,
        )

        // A debounced click on the 32dp icon calls the copy callback.
        ELSTIcon(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(32.dp)
                .debounceClickable {
                    copy2Clipboard(inviteCode)
                },
            id = R.drawable.wb_icon_copy
        )
    }
}

/**
 * Header of the log table. Its column widths must match WordBattleLogItem: 84dp plus 8dp padding
 * on each side, a weighted middle column and an 80dp last column. Otherwise headers and cells
 * misalign. The three labels default to time, content and points, and callers can swap them.
 */
@Composable
internal fun WordBattleLogHeader(
    @StringRes firstText: Int = R.string.wb_str_time,
    @StringRes secondText: Int = R.string.wb_str_content,
    @StringRes thirdText: Int = R.string.wb_str_point_title,
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.bus_color_grey1))
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(firstText),
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .width(84.dp),
            color = colorResource(R.color.bus_color_black),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(secondText),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.bus_color_black),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        // The Box centres the third label within the fixed 80dp column.
        Box(
            modifier = Modifier.width(80.dp),
            contentAlignment = Alignment.Center
        ){
            Text(
                text = stringResource(thirdText),
                color = colorResource(R.color.bus_color_black),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }

    }
}

/**
 * Shows the log entries in a lazy column. With an empty list it emits only a single
 * WordBattlePowerLogItemTitle item.
 */
@Composable
internal fun WordBattlePowerLogList(
    logInfo: List<LogItem>,
    modifier: Modifier = Modifier,
){
    LazyColumn (
        modifier = modifier
    ) {
        if(logInfo.isEmpty()) {
            item {
                WordBattlePowerLogItemTitle()
            }
            // Returning from the LazyColumn builder stops before items, so no rows are added for
            // an empty list.
            return@LazyColumn
        }

        // Items are addressed by index without keys, so each row is identified by its position.
        // For example, logInfo of size 3 emits rows 0, 1 and 2.
        items(logInfo.size){index ->
            WordBattleLogItem(logInfo[index])
        }
    }
}

/**
 * One log row showing time, content and number in the header's column widths, followed by a
 * divider.
 */
@Composable
internal fun WordBattleLogItem(powerLog: LogItem){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = powerLog.time,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .width(84.dp),
                color = colorResource(R.color.common_title),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Text(
                text = powerLog.content,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.common_title),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            // number is shown as text as given, with no formatting.
            Text(
                text = powerLog.number,
                modifier = Modifier.width(80.dp),
                color = colorResource(R.color.common_title),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }

        // A 1dp full-width Spacer with a grey background serves as the row divider.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.bus_color_grey1))
        )
    }
}

/**
 * Poster layout made of an avatar, a name and a tag row, then a poster image, a title and English
 * and Japanese texts. When data is null it emits nothing.
 */
@Composable
internal fun WordBattlePowerCaptureBox(
    data : WordBattleTodayPosterModel?,
){
    if (data != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar is cropped to fill 48dp and clipped to a circle, and it has no
                // content description.
                AsyncImage(
                    model = data.playerInfo.playerAvatar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )

                // weight(1f) lets the name shrink while the tag keeps its width. A long name is
                // cut to one line with an ellipsis.
                Text(
                    text = data.playerInfo.playerName,
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    color = colorResource(R.color.common_title),
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Text(
                    text = stringResource(id = R.string.wb_str_tag),
                    color = colorResource(R.color.wb_purple100),
                    fontSize = 12.sp,
                )
            }

            // The poster image is drawn at a fixed 268 by 288 dp, whatever its own aspect ratio.
            AsyncImage(
                model = data.posterInfo.posterImage,
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .size(width = 268.dp, height = 288.dp),
            )

            Text(
                text = data.posterInfo.posterTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                color = colorResource(R.color.common_theme_light),
                fontSize = 16.sp
            )

            // The English and Japanese texts are stacked at full width, English first.
            Text(
                text = data.posterInfo.posterContentEn,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.common_title),
                fontSize = 14.sp
            )

            Text(
                text = data.posterInfo.posterContentJp,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.common_title),
                fontSize = 14.sp
            )
        }
    }
}
