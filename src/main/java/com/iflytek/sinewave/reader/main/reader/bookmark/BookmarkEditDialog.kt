/*
 * A centered popup for editing the text of a bookmark taken from the current reader page. Each
 * time it appears, onShow makes a new bookmark and fills the field with its text. On confirm,
 * non-blank text is written back and the bookmark goes to positiveClickListener before the popup
 * closes.
 */
package com.iflytek.sinewave.reader.main.reader.bookmark

import android.app.Activity
import androidx.appcompat.widget.AppCompatButton
import com.zenvovel.common.FBReaderHelper
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonCountLimitEditText
import com.iflytek.sinewave.reader.R
import com.lxj.xpopup.core.CenterPopupView
import org.geometerplus.fbreader.book.Bookmark

class BookmarkEditDialog(
    context: Activity,
    val positiveClickListener: (Bookmark?) -> Unit = { }
) : CenterPopupView(context) {

    // Stays null until onShow runs, and the listener gets whatever this holds, null included.
    private var bookmark: Bookmark? = null
    private lateinit var bookmarkTxt: CommonCountLimitEditText
    private val readerHelper: FBReaderHelper by lazy { FBReaderHelper(context) }
    override fun getImplLayoutId(): Int {
        return R.layout.reader_dialog_bookmark_edit
    }

    override fun onCreate() {
        val cancelBtn = findViewById<AppCompatButton>(R.id.cancelBtn)
        val okBtn = findViewById<AppCompatButton>(R.id.okBtn)
        bookmarkTxt = findViewById<CommonCountLimitEditText>(R.id.bookmarkTxt)

        cancelBtn.onClick {
            dismiss()
        }

        okBtn.onClick {
            val text = bookmarkTxt.getText()
            // Empty or whitespace-only input keeps the dialog open with a toast and saves nothing.
            if (text.isBlank()) {
                toast(R.string.reader_edit_bookmark_empty_content)
            } else {
                bookmark?.text = text
                positiveClickListener(bookmark)
                dismiss()
            }
        }
    }


    override fun onShow() {
        bookmark = readerHelper.createCurrentPageBookMark()
        // Relies on onCreate having already set bookmarkTxt; a null bookmark or text leaves the
        // field empty.
        bookmarkTxt.setText(bookmark?.text ?: "", true)
    }

    override fun getMaxWidth(): Int {
        return -1
    }
}
