/*
 * Opens books in FBReader through a lazily created FBReaderHelper. openBook waits for the helper's
 * library service to bind, finds the book by file path and resumes the caller. It then rebinds
 * volume keys, sets the top margin and brightness, and starts the reader with MenuFragment's class
 * path and an optional offset. The other two methods bind and unbind the same service on their
 * own.
 */
package com.iflytek.sinewave.reader.main.reader

import android.app.Activity
import android.view.KeyEvent
import com.zenvovel.common.FBReaderHelper
import com.zenvovel.common.PageChapterOffset
import com.gyf.immersionbar.ImmersionBar
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.geometerplus.android.fbreader.FBReader

class ReaderEntry(private val activity: Activity) {
    private val helper by lazy {
        FBReaderHelper(activity)
    }

    /**
     * The caller stays suspended until the bind callback runs; it resumes before the config
     * changes and the reader launch.
     */
    suspend fun openBook(path: String, offset: PageChapterOffset? = null) = suspendCancellableCoroutine<Unit> { cont ->
        helper.bindToService {
            val book = helper.collection.getBookByFile(path)
            cont.resume(Unit)
            checkConfig()
            FBReader.openBook(activity, book, null, MenuFragment.CLAZZ_PATH, offset)
        }
    }

    private fun checkConfig() {
        helper.fbReaderApp.keyBindings().run {
            // If either volume key has a binding under either flag, both keys are set to "none"
            // for the false variant only.
            if (hasBinding(KeyEvent.KEYCODE_VOLUME_DOWN, false)
                || hasBinding(KeyEvent.KEYCODE_VOLUME_UP, false)
                || hasBinding(KeyEvent.KEYCODE_VOLUME_DOWN, true)
                || hasBinding(KeyEvent.KEYCODE_VOLUME_UP, true)) {
                bindKey(KeyEvent.KEYCODE_VOLUME_DOWN, false, "none")
                bindKey(KeyEvent.KEYCODE_VOLUME_UP, false, "none")
            }
        }
        // The status bar height becomes the reader's top margin, so the page starts below the
        // status bar.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
        helper.setMarginTop(statusBarHeight)
        helper.setScreenAutoBrightness()
    }

    fun bindLibraryService() {
        helper.bindToService(null)
    }

    fun unbindLibraryService() {
        helper.unBind()
    }
}
