/*
 * Keeps ready-made composable lambdas, and each one calls a single passage result section (the
 * passage text, the study report or the error words) with fixed inputs and a bare Modifier.
 * Because the members have the type @Composable () -> Unit, they can be passed to any slot that
 * takes composable content, and invoking one is only legal inside a composition. Nothing here
 * holds state, so each invocation builds its content afresh.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.iflytek.elst.library_compose.R

// Sample contents for the passage result screens
internal object PassageSamples {

    /**
     * Passes Modifier and the three 80 arguments by position, then a one-line HTML fragment in
     * which every word is its own font element with a hex colour. The words of the first sentence
     * are bold in varying colours, the rest share a single colour, two short sentences are italic,
     * and the fragment ends with a newline. The last argument resolves a string resource during
     * composition, so it follows the current configuration.
     */
    val resultPassageSample: @Composable () -> Unit = {
        ResultPassageContent(
            Modifier,
            80,
            80,
            80,
            "<span><font color=\"#f9b718\"><b> One</b></font><font color=\"#ed5564\"><b> sunny</b></font><font color=\"#09cba0\"><b> day,</b></font><font color=\"#ed5564\"><b> Alice</b></font><font color=\"#f9b718\"><b> was</b></font><font color=\"#ed5564\"><b> sitting</b></font><font color=\"#09cba0\"><b> by</b></font><font color=\"#ed5564\"><b> a</b></font><font color=\"#ed5564\"><b> river</b></font><font color=\"#f9b718\"><b> with</b></font><font color=\"#f9b718\"><b> her</b></font><font color=\"#ed5564\"><b> sister.</b></font><font color=\"#838996\"> Suddenly</font><font color=\"#838996\"> she</font><font color=\"#838996\"> heard</font><font color=\"#838996\"> a</font><font color=\"#838996\"> sound.</font><font color=\"#838996\"> She</font><font color=\"#838996\"> looked</font><font color=\"#838996\"> up</font><font color=\"#838996\"> and</font><font color=\"#838996\"> saw</font><font color=\"#838996\"> a</font><font color=\"#838996\"> white</font><font color=\"#838996\"> rabbit.</font><font color=\"#838996\"> It</font><font color=\"#838996\"> was</font><font color=\"#838996\"> running</font><font color=\"#838996\"> in</font><font color=\"#838996\"> a</font><font color=\"#838996\"> hurry.</font><font color=\"#838996\"> \"Oh,</font><font color=\"#838996\"> dear!</font><font color=\"#838996\"> I'll</font><font color=\"#838996\"> be</font><font color=\"#838996\"> late!\"</font><font color=\"#838996\"> said</font><font color=\"#838996\"> the</font><font color=\"#838996\"> rabbit.</font><font color=\"#838996\"><i> How</i></font><font color=\"#838996\"><i> amazing!</i></font><font color=\"#838996\"><i> The</i></font><font color=\"#838996\"><i> rabbit</i></font><font color=\"#838996\"><i> could</i></font><font color=\"#838996\"><i> talk!</i></font><font color=\"#838996\"> Alice</font><font color=\"#838996\"> stood</font><font color=\"#838996\"> up</font><font color=\"#838996\"> and</font><font color=\"#838996\"> ran</font><font color=\"#838996\"> after</font><font color=\"#838996\"> the</font><font color=\"#838996\"> rabbit.</font><font color=\"#838996\"> The</font><font color=\"#838996\"> rabbit</font><font color=\"#838996\"> jumped</font><font color=\"#838996\"> down</font><font color=\"#838996\"> into</font><font color=\"#838996\"> a</font><font color=\"#838996\"> big</font><font color=\"#838996\"> hole.</font><font color=\"#838996\"> Alice</font><font color=\"#838996\"> did</font><font color=\"#838996\"> not</font><font color=\"#838996\"> want</font><font color=\"#838996\"> to</font><font color=\"#838996\"> let</font><font color=\"#838996\"> the</font><font color=\"#838996\"> rabbit</font><font color=\"#838996\"> get</font><font color=\"#838996\"> away,</font><font color=\"#838996\"> so</font><font color=\"#838996\"> she</font><font color=\"#838996\"> jumped</font><font color=\"#838996\"> down</font><font color=\"#838996\"> into</font><font color=\"#838996\"> the</font><font color=\"#838996\"> hole</font><font color=\"#838996\"> too.</font></span>\n",
            stringResource(R.string.bus_sample_japanese_content)
        )
    }

    /**
     * Gives StudyReportContent the shared sampleStudyReport value with an unmodified Modifier, so
     * its layout comes only from the section itself.
     */
    val studyReportSample: @Composable () -> Unit = {
        StudyReportContent(Modifier, sampleStudyReport)
    }

    /**
     * Follows the same pattern for the error words section, using sampleErrorWordsWrapper.
     */
    val errorWordsSample: @Composable () -> Unit = {
        ErrorWordsContent(Modifier, sampleErrorWordsWrapper)
    }
}
