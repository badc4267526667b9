/*
 * Renders a pill-shaped button in the app's theme colour that ignores taps arriving too soon after
 * the last accepted one. The time of the last accepted tap is kept in remembered state, so it
 * survives recomposition. Each tap is checked against debounceInterval before onClick runs.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.iflytek.elst.library_compose.ui.NoRippleInteractionSource
import jp.co.solritor.elst_wordbattle.R

@Composable
fun WordBattleButton(
    text: String,
    modifier: Modifier = Modifier,
    height: Dp = 48.dp,
    fontSize: TextUnit = 18.sp,
    onClick: () -> Unit,
    enabled: Boolean = true,
    noRipple: Boolean = false,
    debounceInterval: Long = 400L
) {
    // This starts at 0, so the first tap is always accepted.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    Button(
        onClick = {
            // Ignore clicks that arrive within the debounce interval of the last accepted one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= debounceInterval) {
                // Only accepted taps update this time, so a burst is measured from its first tap:
                // with 400 ms, taps at 0, 300 and 450 ms fire only at 0 and 450.
                lastClickTime = currentTimeMillis
                onClick()
            }
        },
        modifier = modifier.height(height),
        enabled = enabled,
        interactionSource = if (noRipple) NoRippleInteractionSource else null,
        shape = RoundedCornerShape(999.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.common_theme)
        )
    ) {
        Text(
            text = text,
            color = colorResource(id = R.color.common_white),
            fontSize = fontSize
        )
    }
}
