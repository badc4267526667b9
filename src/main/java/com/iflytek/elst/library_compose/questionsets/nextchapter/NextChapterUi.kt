/*
 * Declares the parameterless composable NextChapterComfirmDialog, which can be called only from
 * other composable functions.
 */
package com.iflytek.elst.library_compose.questionsets.nextchapter

import androidx.compose.runtime.Composable

@Composable
fun NextChapterComfirmDialog() {
}
