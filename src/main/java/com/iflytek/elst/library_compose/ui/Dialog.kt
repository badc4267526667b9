/*
 * Two dialog composables built on the Compose Dialog window, each drawing its own rounded card.
 * LoadingDialog shows a fixed-size spinner with a loading label. BaseClosedDialog wraps caller
 * content and can add a close icon above it. Both pass their two dismiss flags into
 * DialogProperties. The dialog stays visible only while the caller keeps composing it, so
 * onDismissRequest must change caller state to hide it.
 */
package com.iflytek.elst.library_compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.iflytek.elst.library_compose.R

@Composable
fun LoadingDialog(
    modifier: Modifier = Modifier,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    onDismissRequest: () -> Unit,
) {
    // Both flags default to false, so back presses and outside taps never call onDismissRequest;
    // the caller closes it by leaving it out of composition.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnBackPress, dismissOnClickOutside),
    ) {
        // The caller's modifier is applied outermost, so a size set there constrains the box
        // before the fixed 100.dp.
        Box(
            modifier = modifier
                .background(Color.White, RoundedCornerShape(14.dp))
                .size(100.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = colorResource(R.color.common_theme))
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Loading...",
                    color = colorResource(R.color.common_title),
                    fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * The default backgroundColor is read from resources during composition.
 */
@Composable
fun BaseClosedDialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = colorResource(R.color.common_background),
    showCloseButton: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(dismissOnBackPress, dismissOnClickOutside),
    ) {
        // The shaped background does not clip children, so content reaching the corners is drawn
        // square.
        Box(
            modifier = modifier.background(backgroundColor, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                // With the icon hidden, closing relies on back or outside taps, if those are
                // enabled.
                if (showCloseButton) {
                    // Click without ripple; taps within 400 ms of the last accepted one are ignored
                    val closeModifier = Modifier.composed {
                        // Starting at 0 lets the first tap through. The state is remembered per
                        // use site, so it resets if the icon leaves composition.
                        var lastClickTime by remember { mutableLongStateOf(0L) }
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                        ) {
                            val currentTimeMillis = System.currentTimeMillis()
                            // Rejected taps leave lastClickTime unchanged. With an accepted tap at
                            // t, a tap at t+250 is ignored and one at t+400 closes.
                            if (currentTimeMillis - lastClickTime >= 400L) {
                                lastClickTime = currentTimeMillis
                                onDismissRequest()
                            }
                        }
                    }
                    // Clickable comes before padding, so the 20.dp top and end padding is also
                    // tappable, giving a 52 by 52 dp target.
                    ELSTIcon(
                        modifier = closeModifier
                            .padding(top = 20.dp, end = 20.dp)
                            .size(32.dp)
                            .align(Alignment.End),
                        id = R.drawable.common_icon_close_thin,
                    )
                }
                // Content is placed below the icon and keeps the card's top-start alignment.
                Box(contentAlignment = Alignment.TopStart) {
                    content()
                }
            }
        }
    }
}
