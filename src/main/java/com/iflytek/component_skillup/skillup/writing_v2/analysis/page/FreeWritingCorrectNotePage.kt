/*
 * Renders a list of correction notes as a vertical stack of white cards, each numbered by its
 * position and showing a sentence and its comment. FreeWritingCorrectNotePage walks the list and
 * passes each note with its zero-based index to FreeWritingCorrectNoteItem, which turns that index
 * into a one-based badge. No state is kept, so the output depends only on the list passed in.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.CorrectNote

@Composable
fun FreeWritingCorrectNotePage(
    correctNoteList: List<CorrectNote>,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so its constraints apply before the 12dp
    // vertical padding. Because padding precedes background, the transparent rounded background is
    // drawn inside that padding.
    Column(
        modifier = modifier
            .padding(horizontal = 0.dp, vertical = 12.dp)
            .fillMaxSize()
            .background(
                color = colorResource(R.color.bus_color_transparent),
                shape = RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // An empty list gives an empty column. Spacers go only between cards: three notes get two
        // 12dp gaps, with none before the first card or after the last.
        correctNoteList.forEachIndexed { index, correctNote ->
            if (index != 0) {
                Spacer(modifier = Modifier.height(12.dp))
            }

            FreeWritingCorrectNoteItem(
                index = index,
                correctNote = correctNote
            )
        }
    }
}


/**
 * index is zero-based and only drives the badge label, so index 0 shows "1" and index 4 shows "5".
 */
@Composable
fun FreeWritingCorrectNoteItem(
    index: Int,
    correctNote: CorrectNote
) {

    // Shadow precedes background, so both use the same 8dp rounded shape. Padding comes last,
    // which puts the 12dp/16dp inset inside the white card rather than around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = colorResource(R.color.common_white),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                horizontal = 12.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A fixed 24dp size with a CircleShape background makes a round badge.
            // TextAlign.Center centers the number horizontally within it.
            Text(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = colorResource(R.color.common_theme),
                        shape = CircleShape
                    ),
                text = (index + 1).toString(),
                color = colorResource(R.color.common_white),
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives this column the row width left over after the 24dp badge and 12dp
            // spacer. Long text therefore wraps inside the card.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null sent_content shows as empty text, but the Text is still laid out.
                Text(
                    text = correctNote.sent_content ?: "",
                    color = colorResource(R.color.common_title),
                    fontSize = 14.sp
                )
                // A null comments value is handled the same way. The 8dp top padding keeps the gap
                // below the sentence even when either text is empty.
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    text = correctNote.comments ?: "",
                    color = colorResource(R.color.common_title),
                    fontSize = 14.sp
                )
            }
        }
    }
}
