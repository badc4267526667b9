/*
 * Builds the word battle's modal dialogs with Jetpack Compose: a lost-battle notice, an
 * interrupted-battle choice, an upgrade carousel, an explanation page in an embedded Android view,
 * and a friend-invite input. The shown code never hides a dialog by itself. Buttons and icons only
 * call the caller's callbacks, so the caller closes a dialog by no longer composing it. The
 * failed, interrupt and invite dialogs turn off back-press and outside-tap dismissal, while the
 * upgrade and explain dialogs keep the platform defaults. Only the invite dialog holds state of
 * its own, the typed text, which it passes to onConfirm.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.iflytek.elst.library_compose.ui.BaseClosedDialog
import com.iflytek.elst.library_compose.ui.CommonBasicTextFiled
import com.iflytek.elst.library_compose.ui.ELSTIcon
import com.iflytek.elst.library_compose.ui.debounceClickable
import com.iflytek.elst.library_compose.ui.positionAwareImePadding

import jp.co.solritor.component_wordbattle.api.WordBattleUpgradeInfoModel
import jp.co.solritor.elst_wordbattle.R

/**
 * Shows the lost-battle result with one orange button that calls onDismissRequest. Back press and
 * outside taps are turned off by the two flags at the end of the call.
 */
@Composable
fun WordBattleFailedDialog(onDismissRequest: () -> Unit) {
    BaseClosedDialog(onDismissRequest = onDismissRequest, {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.wb_str_lose_war),
                modifier = Modifier.padding(vertical = 8.dp),
                color = Color.Black,
                fontSize = 22.sp
            )
            ELSTIcon(
                Modifier
                    .padding(vertical = 8.dp)
                    .size(161.dp, 112.dp),
                id = R.drawable.wb_icon_lose_war
            )
            Text(
                text = stringResource(id = R.string.wb_str_no_friendship),
                modifier = Modifier.padding(vertical = 12.dp),
                color = colorResource(id = R.color.common_subtitle),
                fontSize = 14.sp
            )
            // Modifier order shapes the button. The top and side paddings sit outside the
            // background, so the orange pill is inset. The 24dp corners are half of the 48dp
            // height, which gives round ends. wrapContentHeight centers the text line vertically
            // inside the 48dp box, and the click handler comes after the padding, so only the pill
            // area reacts.
            Text(
                text = stringResource(id = R.string.wb_str_no_revive),
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(48.dp)
                    .background(colorResource(id = R.color.wb_orange), RoundedCornerShape(24.dp))
                    .wrapContentHeight(Alignment.CenterVertically)
                    .debounceClickable(onClick = onDismissRequest),
                color = colorResource(id = R.color.common_white),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
    }, dismissOnBackPress = false, dismissOnClickOutside = false)
}


/**
 * Offers to continue an interrupted battle using powerCount, or to give up. Neither button hides
 * the dialog, so the caller decides what onConfirmAction leads to and when to stop composing the
 * dialog.
 */
@Composable
fun WordBattleInterruptDialog(
    powerCount: Int,
    onConfirmAction: () -> Unit,
    onDismissRequest: () -> Unit
) {
    BaseClosedDialog(onDismissRequest = onDismissRequest, content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.wb_str_battle_interrupt),
                modifier = Modifier.padding(vertical = 8.dp),
                color = Color.Black,
                fontSize = 22.sp
            )
            ELSTIcon(
                Modifier
                    .padding(vertical = 8.dp)
                    .size(161.dp, 112.dp),
                id = R.drawable.wb_icon_battle_interrupt
            )
            // The resource string goes through String.format with the default locale, so it needs
            // a placeholder that takes an Int. For example, with a pattern ending in %d and
            // powerCount 3, the text ends in 3. A 999dp corner radius is more than half of the
            // 56dp height, so the shape clamps it and draws a full pill.
            Text(
                text = stringResource(id = R.string.wb_str_revive_one_point).format(powerCount),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(colorResource(id = R.color.common_theme), RoundedCornerShape(999.dp))
                    .wrapContentHeight(Alignment.CenterVertically)
                    .debounceClickable(onClick = onConfirmAction),
                color = colorResource(id = R.color.common_white),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            // The fixed 20dp gap separates the confirm button from the gray give-up button. The
            // give-up button reuses the lost dialog's text and calls onDismissRequest.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(20.dp))
            Text(
                text = stringResource(id = R.string.wb_str_no_revive),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(colorResource(id = R.color.wb_gray20), RoundedCornerShape(999.dp))
                    .wrapContentHeight(Alignment.CenterVertically)
                    .debounceClickable(onClick = onDismissRequest),
                color = colorResource(id = R.color.common_white),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
    }, dismissOnBackPress = false, dismissOnClickOutside = false)
}

/**
 * Shows one pager page per upgrade item, with a confirm button and a details link below the pager.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WordBattleUpgradeDialog(
    itemList: List<WordBattleUpgradeInfoModel.UpgradeInfo>,
    jump2Medal: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // The page count comes from itemList.size and the pager starts at page 0. An empty list gives
    // zero pages, so only the button and the link appear.
    val state = rememberPagerState { itemList.size }
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties()
    ) {
        // The two weighted spacers split the leftover height equally, which centers the pager
        // block vertically inside the dialog window.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HorizontalPager(state = state, pageSpacing = 48.dp) {
                    // WordBattleUpgradePage(itemList) is called with the pager scope as receiver
                    // and the current page index it. The pager composes it for each page it lays
                    // out.
                    WordBattleUpgradePage(itemList)(this, it)
                }
                // The confirm button only calls onDismissRequest. Back press and outside taps also
                // reach onDismissRequest, because DialogProperties() keeps their default dismissal
                // on.
                WordBattleButton(
                    stringResource(id = R.string.bus_str_yes),
                    Modifier
                        .padding(top = 28.dp)
                        .width(108.dp),
                    height = 40.dp,
                    onClick = onDismissRequest
                )
                // The details link calls jump2Medal without calling onDismissRequest, so the
                // dialog stays up unless the caller also closes it.
                Text(
                    text = stringResource(id = R.string.wb_str_detail),
                    modifier = Modifier
                        .padding(top = 36.dp)
                        .debounceClickable(onClick = jump2Medal),
                    color = colorResource(id = R.color.common_background),
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Shows explainUrl in an embedded Android view between a close icon and an OK button, and both of
 * them call onDismissRequest. Back press and outside taps keep their default dismissal.
 */
@Composable
fun WordBattleExplainDialog(explainUrl: String, onDismissRequest: () -> Unit) {
    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // weight(1f) makes this panel take all the height left between the two 20dp spacers,
            // so it stretches to the dialog's height instead of wrapping its content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(
                        colorResource(id = R.color.common_background),
                        RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ELSTIcon(
                    Modifier
                        .size(32.dp)
                        .align(Alignment.End)
                        .debounceClickable { onDismissRequest() },
                    id = R.drawable.common_icon_close_thin
                )
                // AndroidView runs the factory only once, when the view first enters composition,
                // and no update block is given. A different explainUrl on a later recomposition
                // therefore does not reach the view. Its weight(1f) lets it fill the height left
                // after the icon and the button.
                AndroidView(
                    factory = ExplainWebViewFactory(explainUrl),
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .background(colorResource(id = R.color.common_background))
                )
                WordBattleButton(
                    stringResource(id = R.string.common_ok),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    onClick = onDismissRequest
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Collects one line of text for a friend invite and passes it to onConfirm. Back press and outside
 * taps are off, so the close icon, which calls onDismissRequest, is the way to cancel.
 */
@Composable
fun WordBattleInviteDialog(onConfirm: (String) -> Unit, onDismissRequest: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    // TextFieldValue.Saver stores the text together with its selection. This lets rememberSaveable
    // restore what was typed after a configuration change or process recreation.
    var inputText by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            TextFieldValue()
        )
    }
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // The Unit key makes this run once when the dialog's content enters composition, after
        // the field's focus modifier is attached, so the field gains focus without a tap.
        LaunchedEffect(key1 = Unit) {
            focusRequester.requestFocus()
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(id = R.color.common_background),
                        RoundedCornerShape(16.dp)
                    )
                    .padding(20.dp), horizontalAlignment = Alignment.Start
            ) {
                ELSTIcon(
                    Modifier
                        .size(32.dp)
                        .align(Alignment.End)
                        .debounceClickable { onDismissRequest() },
                    id = R.drawable.common_icon_close_thin
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(id = R.string.wb_str_invite_friend),
                    color = colorResource(id = R.color.common_title),
                    fontSize = 14.sp
                )
                // Modifier order matters here. The outer vertical padding spaces the field from
                // its neighbors, and the focus requester is attached for the effect above. The
                // white rounded background is drawn next, and the inner 16/12dp padding then keeps
                // the text off its edges.
                CommonBasicTextFiled(
                    inputText,
                    onValueChange = {
                        inputText = it
                    },
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .background(
                            colorResource(id = R.color.common_white),
                            RoundedCornerShape(8.dp)
                        )
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .positionAwareImePadding(),
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.common_title),
                        fontSize = 16.sp
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true
                )
                // The button is enabled only while the field holds at least one character. The
                // text is passed as typed, without trimming, so a single space also enables it.
                // Confirming does not close the dialog, so the caller hides it after handling
                // onConfirm.
                WordBattleButton(
                    stringResource(id = R.string.bus_str_yes),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    enabled = inputText.text.isNotEmpty(),
                    onClick = {
                        onConfirm(inputText.text)
                    }
                )
            }
        }
    }
}
