/*
 * Strips or rejects characters typed into text fields. filterLineBreak cleans an EditText after
 * each edit through a TextWatcher. The other functions build InputFilter instances that act on
 * each inserted chunk before it is committed, returning a replacement or null to keep it.
 */
package com.iflytek.library_business.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

object InputFilterUtils {
    /**
     * 过滤回车
     */
    fun EditText.filterLineBreak() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(edit: Editable?) {
                // setText below fires this callback again, but the new text holds no newline, so
                // the second pass does nothing and the loop ends.
                if (edit?.contains("\n") == true) {
                    val str = edit.toString().replace(Regex("\n"), "")
                    this@filterLineBreak.setText(str)
                    this@filterLineBreak.setSelection(str.length)
                }
            }
        })
    }

    fun regexInputFilter(regex: Regex) = InputFilter { source, _, _, _, _, _ ->
        return@InputFilter source.removeNonMatching(regex)
    }

    fun CharSequence.removeNonMatching(regex: Regex): CharSequence {
        // The pattern is wrapped in a negated character class, so it must be a class body such as
        // a-z0-9; every character outside that set is removed.
        return replace("[^${regex.pattern}]".toRegex(), "")
    }

     fun emojiFilter() =
        InputFilter { source: CharSequence, start: Int, end: Int, _, _, _ ->
            for (index in start until end) {
                val type = Character.getType(source[index]).toByte()
                if (type == Character.SURROGATE ||
                    type == Character.OTHER_SYMBOL ||
                    type == Character.NON_SPACING_MARK
                ) {
                    // One matching character drops the whole inserted chunk: pasting "ab" plus an
                    // emoji inserts nothing.
                    return@InputFilter ""
                }
            }
            return@InputFilter null
        }

    /*
    * 限制换行的输入框
    * */
    fun lineBreakFilter() = InputFilter { source, _, _, _, _, _ ->
        source.toString().replace("\n", "")
    }
}
