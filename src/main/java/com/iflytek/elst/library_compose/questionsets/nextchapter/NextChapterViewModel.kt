/*
 * Defines NextChapterViewModel, an AndroidX ViewModel subclass with no members of its own.
 */
package com.iflytek.elst.library_compose.questionsets.nextchapter

import androidx.lifecycle.ViewModel

class NextChapterViewModel: ViewModel() {

}
