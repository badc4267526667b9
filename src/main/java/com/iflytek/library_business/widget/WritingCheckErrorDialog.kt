/*
 * Shows a centered popup that colours every hit-word range from the engine comments red inside the
 * full essay text, then cuts each commented sentence out of that styled text. The slices and the
 * comment list go to one adapter, so each slice sits at the same index as its comment. onCreate
 * builds the spans and slices, wires the close button and the list, and calls setViewStatus last,
 * which switches between the list and the empty tip depending on whether any comments exist.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.iflytek.library_business.R
import com.iflytek.library_business.card.EngineComment
import com.iflytek.library_business.card.writing.WritingEngineCommentAdapter
import com.lxj.xpopup.core.CenterPopupView

/**
 * 作文 检查错误页面
 */
class WritingCheckErrorDialog(
    context: Context,
    val text: String,
    private val resultCommentList: List<EngineComment>
) : CenterPopupView(context) {

    /**
     * Bound in onCreate. Because they are lateinit, setViewStatus works only after those lookups
     * have run.
     */
    private lateinit var detailTv: TextView
    private lateinit var detailRv: RecyclerView
    private lateinit var emptyTipTv: TextView

    override fun onCreate() {
        super.onCreate()
        detailTv = findViewById(R.id.detailTv)
        detailRv = findViewById(R.id.detailRv)
        emptyTipTv = findViewById(R.id.emptyTipTv)
        // Styled copy of the whole essay: hit-word offsets are positions in the full text, not
        // within a sentence.
        val spannable = SpannableStringBuilder().apply {
            append(text)
        }

        val spanTextList = ArrayList<CharSequence>()

        var searchIndex = 0

        // Produces exactly one slice per comment, in comment order, so spanTextList and
        // resultCommentList line up for the adapter.
        resultCommentList.forEach { engineComment ->
            engineComment.sent_comments.forEach {
                // Colours the hit range before the sentence is sliced, so the slice below copies
                // the red spans that fall inside it.
                it.hit_words_pos.run {
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ffeb5564")),
                        this.startPos,
                        this.endPos,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            searchIndex = text.indexOf(engineComment.sent_content, searchIndex)
            // Continuing the example, 6 plus the sentence length of 8 gives the slice 6..14, which
            // carries any spans inside it.
            val s = spannable.subSequence(
                searchIndex,
                searchIndex + engineComment.sent_content.length
            )
            spanTextList.add(s)
        }

        findViewById<View>(R.id.closeIv).setOnClickListener {
            dismiss()
        }

        val adapter = WritingEngineCommentAdapter()
        adapter.setSpanTextList(spanTextList)
        adapter.setList(resultCommentList)
        detailRv.run {
            this.adapter = adapter
            layoutManager =
                LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }

        setViewStatus()
    }

    private fun setViewStatus() {
        val notEmpty = resultCommentList.isNotEmpty()
        if (notEmpty) {
            detailTv.visibility = View.VISIBLE
            detailRv.visibility = View.VISIBLE
            emptyTipTv.visibility = View.GONE
        } else {
            detailTv.visibility = View.GONE
            detailRv.visibility = View.GONE
            emptyTipTv.visibility = View.VISIBLE
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.bus_layout_writing_check_dialog
    }

    override fun getMaxWidth(): Int {
        return -1
    }
}
