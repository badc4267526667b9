/*
 * Draws text with an outline by stacking two Text copies with the same content, size and weight in
 * a centered Box. The first copy is drawn as a rounded 6-pixel stroke in the white resource color.
 * The second is filled with the caller's color on top of it, so only the outer part of the stroke
 * shows as a border.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import jp.co.solritor.elst_wordbattle.R

@Composable
fun WordBattleTextWithOutlined(
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // Center alignment puts both copies on the same origin, and matching text, fontSize and weight
    // make them measure the same, so the fill lines up with its stroke.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // White stroked copy drawn underneath to form the outline
        Text(
            text = text,
            color = colorResource(id = R.color.common_white),
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            style = LocalTextStyle.current.merge(
                TextStyle(
                    drawStyle = Stroke(
                        width = 6f,
                        join = StrokeJoin.Round
                    )
                )
            )
        )
        // Declared after the stroke so it draws on top; the stroke is centered on the glyph edges,
        // so about 3 of its 6 pixels stay visible outside the fill.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
