/*
 * Keeps one highlighted word across the PickWordTextView instances found under one or more root
 * views. init clears the registry and addRoot extends it. Both walk the view tree, store each
 * picker by view id behind a weak reference and register this object as its listener. A pick
 * restores the previously highlighted view to its saved text, highlights the new word with spans
 * and then forwards the word to the callback from setOnWordClick.
 */
package com.iflytek.component_skillup.widget.wordpicker

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.getColorCompat

import java.lang.ref.WeakReference

object WordPickerManager : PickWordTextView.PickWordListener {
    /**
     * Pickers are keyed by view id, so pickers sharing an id, including those without one,
     * overwrite each other, and only the last one found gets this listener.
     */
    private val pickers = SparseArray<WeakReference<PickWordTextView>>()
    /**
     * This is a strong reference, kept until clearPickerWork or release, together with the text
     * the view had before highlighting.
     */
    private var lastPicker: PickWordTextView? = null
    private var lastPickerText: CharSequence? = null
    private var onWordClick: ((word: String) -> Unit)? = null

    fun init(root: View) {

        pickers.clear()
        getWordPicker(root)
        for (index in 0 until pickers.size()) {
            pickers.keyAt(
                index
            )
            pickers.valueAt(index).get()?.setPickWordListener(this)
        }
    }

    fun addRoot(root: View) {
        getWordPicker(root)
        for (index in 0 until pickers.size()) {
            pickers.keyAt(
                index
            )
            pickers.valueAt(index).get()?.setPickWordListener(this)
        }
    }


    private fun onPickerClick(picker: PickWordTextView, word: String, wordStartIndex: Int) {

        val filedText = if (lastPickerText != null) {
            lastPickerText
        } else {
            lastPicker?.text.toString()
        }
        //还原上一次
        if (lastPicker != null) {
            lastPicker!!.setText(filedText)
        }


        // The old view is restored before picker.text is saved, so picking again in the same view
        // saves plain text rather than the previous highlight.
        lastPicker = picker
        lastPickerText = picker.text
        val spannableString = SpannableStringBuilder(picker.text)
        // The word gets white text on the theme color from wordStartIndex up to wordStartIndex
        // plus the word length, for example 3 until 8 for a five-letter word at index 3.
        spannableString.setSpan(
            ForegroundColorSpan(getColorCompat(R.color.common_white)),
            wordStartIndex,
            wordStartIndex + word.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            BackgroundColorSpan(getColorCompat(R.color.common_theme)),
            wordStartIndex,
            wordStartIndex + word.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        picker.text = spannableString
    }

    private fun getWordPicker(root: View?) {

        when (root) {
            is PickWordTextView -> {
                pickers.put(root.id, WeakReference(root))
            }
            is ViewGroup -> {
                root.children.forEach {
                    getWordPicker(it)
                }
            }

        }
    }

    fun clearPickerWork() {
        val filedText = if (lastPickerText != null) {
            lastPickerText
        } else {
            lastPicker?.text.toString()
        }
        //还原上一次
        if (lastPicker != null) {
            lastPicker!!.setText(filedText)
            lastPicker = null
            lastPickerText = null
        }
    }

    /**
     * Any highlighted view is left as it is; call clearPickerWork before this to restore it.
     */
    fun release() {
        onWordClick = null
        pickers.clear()
        lastPicker = null
        lastPickerText = null
    }

    override fun onPick(view: PickWordTextView, word: String, wordStartIndex: Int) {
        onPickerClick(view, word, wordStartIndex)
        onWordClick?.invoke(word)
    }

    fun setOnWordClick(onWordClick: (String) -> Unit) {
        this.onWordClick = onWordClick
    }
}
