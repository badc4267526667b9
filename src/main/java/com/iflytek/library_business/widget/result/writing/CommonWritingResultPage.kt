/*
 * Renders the result page for a writing exercise. It fills four grade labels, shows or hides
 * sections by list size, and fills three vertical lists: engine corrections, teacher remarks and
 * writing samples. The essay text in tvResult is marked up by merging engine annotation spans with
 * teacher annotation spans into non-overlapping segments. Each segment is of type 3 (engine only),
 * 4 (teacher only) or 5 (both), and tapping it opens a popup anchored at its text coordinates.
 * Data arrives through initContentView and mDataWrapper from CommonResultPage, while
 * setWritingPicture is public and runs apart from that flow.
 */
package com.iflytek.library_business.widget.result.writing

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_base.dp2px
import com.iflytek.library_business.R
import com.iflytek.library_business.card.WritingEngineComment
import com.iflytek.library_business.card.WritingEngineResultEntity
import com.iflytek.library_business.card.WritingTeacherComment
import com.iflytek.library_business.card.writing.WritingEngineCommentAdapter
import com.iflytek.library_business.card.writing.WritingResultSampleAdapter
import com.iflytek.library_business.card.writing.WritingTeacherCommentAdapter
import com.iflytek.library_business.databinding.BusActivityCommonWritingResultBinding
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.widget.FreeWritingAnnotatePopView
import com.iflytek.library_business.widget.MultiClickTextView
import com.iflytek.library_business.widget.result.CommonWritingResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.utils.getColorCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import kotlin.math.max
import com.iflytek.library_common.utils.getString

/**
 * 作文类练习-评测结果
 */
abstract class CommonWritingResultPage : CommonResultPage<CommonWritingResultEntity>() {

    /** Activity 视图绑定类 */
    private val mBinding by lazy { BusActivityCommonWritingResultBinding.inflate(layoutInflater) }

    /**
     * Keeps the base setup and only replaces the top bar title.
     */
    override fun initView() {
        super.initView()
        setTopBarTitle(getString(R.string.bus_writing_result_top_title))
    }

    /**
     * 初始化评测结果内容视图
     */
    override fun initContentView(data: CommonWritingResultEntity) {
        // The base implementation runs first; the section builders called further down read their
        // data through mDataWrapper, not through the data parameter.
        super.initContentView(data)
        with(mBinding) {
            // Each grade is shown as given, or as "-" when empty; its color is chosen in
            // initGradeText.
            initGradeText(
                tvVocabularyVariety,
                data.engineComment.overall_evaluation.vocabulary_diversity
            )
            initGradeText(
                tvVocabularyCorrect,
                data.engineComment.overall_evaluation.vocabulary_correctness
            )
            initGradeText(
                tvGrammarVariety,
                data.engineComment.overall_evaluation.grammar_diversity
            )
            initGradeText(
                tvGrammarCorrect,
                data.engineComment.overall_evaluation.grammar_correctness
            )
            // The empty hint and the detail block are mutually exclusive, both keyed on the engine
            // comment count; the teacher and sample blocks hide when their lists are empty.
            tvEmpty.isVisible = data.engineComment.comments.isEmpty()
            llDetail.isVisible = data.engineComment.comments.isNotEmpty()
            llTeacherComment.isVisible = data.teacherComments.isNotEmpty()
            llSample.isVisible = data.writingSample.isNotEmpty()
        }
        // These fill tvResult and the lists, and showContent comes after them so the root view is
        // passed on already populated.
        setWritingContent()
        setWritingComment()
        setWritingSample()
        showContent(mBinding.root)
    }

    /**
     * 初始化成绩文本
     */
    private fun initGradeText(textView: TextView, text: String) {
        // Matching is exact and case-sensitive: only "A", "B" and "C" get green, yellow and red,
        // so an empty grade or something like "a" gets grey.
        textView.text = if (TextUtils.isEmpty(text)) "-" else text
        when (text) {
            "A" -> textView.setTextColor(resources.getColor(R.color.bus_color_green1))
            "B" -> textView.setTextColor(resources.getColor(R.color.bus_color_yellow1))
            "C" -> textView.setTextColor(resources.getColor(R.color.bus_color_red1))
            else -> textView.setTextColor(resources.getColor(R.color.bus_color_grey2))
        }
    }

    /**
     * 【可点击段落内容】设置作文内容
     */
    private fun setWritingContent() {
        // Skipped when mDataWrapper is null, which leaves tvResult untouched.
        mDataWrapper?.run {
            initClickTextView(engineComment, teacherComments)
        }
    }

    /**
     * 【图片】作文图片
     */
    fun setWritingPicture(pictureUrl: String) {
        with(mBinding) {
            // An empty URL hides the button; otherwise a tap opens an XPopup image viewer for this
            // single URL on a black background, loaded with SmartGlideImageLoader.
            if (pictureUrl.isNotEmpty()) {
                btnPic.isVisible = true
                btnPic.setOnClickListener(ClickProxy({
                    XPopup.Builder(btnPic.context)
                        .asImageViewer(
                            null,
                            pictureUrl,
                            false,
                            -1,
                            -1,
                            -1,
                            false,
                            Color.BLACK,
                            SmartGlideImageLoader(),
                            null
                        )
                        .show()
                }))
            } else {
                btnPic.isGone = true
            }
        }
    }

    /**
     * 【列表】作文纠错点
     */
    private fun setWritingComment() {
        // The error count uses the number of top-level engine comments, not the flattened sentence
        // comments that initClickTextView marks in the text.
        mDataWrapper?.run {
            with(mBinding) {
                //设置纠错点
                tvErrorNum.text = String.format(
                    R.string.bus_writing_result_error_number.getString(),
                    engineComment.comments.size
                )
                rvDetail.apply {
                    adapter = WritingEngineCommentAdapter().apply {
                        setList(engineComment.comments)
                    }
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    // Nested scrolling is turned off so this list does not handle scrolling on its
                    // own.
                    isNestedScrollingEnabled = false
                }
                //设置老师评语
                rvTeacherComment.apply {
                    // Teacher remarks use the same vertical, non-nested setup as the correction
                    // list.
                    adapter = WritingTeacherCommentAdapter().apply {
                        setList(teacherComments)
                    }
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    isNestedScrollingEnabled = false
                }
            }
        }
    }

    /**
     * 【列表】作文样例
     */
    private fun setWritingSample() {
        mDataWrapper?.run {
            with(mBinding) {
                rvSample.apply {
                    // Samples come straight from writingSample; the block holding this list was
                    // already hidden when that list is empty.
                    adapter = WritingResultSampleAdapter().apply {
                        setList(writingSample)
                    }
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    isNestedScrollingEnabled = false
                }
            }
        }
    }

    /**
     * 初始化带批注的可点击作文内容
     */
    private fun initClickTextView(
        resultData: WritingEngineResultEntity,
        teacherCommentList: List<WritingTeacherComment>
    ) {
        // Clearing first keeps a repeat call from appending the essay twice; every segment below
        // is a character offset into resultData.text.
        mBinding.tvResult.text = ""
        mBinding.tvResult.appendContent(resultData.text)
        // Every sentence comment under every engine comment becomes one span with its hit-word
        // start and end; an engine comment without sentence comments adds nothing.
        val engineCommentList = mutableListOf<WritingEngineComment>()
        resultData.comments.forEach { comment ->
            comment.sent_comments.forEach { sentComment ->
                engineCommentList.add(
                    WritingEngineComment(
                        sentComment.comments,
                        sentComment.hit_words_pos.startPos,
                        sentComment.hit_words_pos.endPos
                    )
                )
            }
        }
        // Engine spans are sorted by start, but teacher comments are taken in list order, so the
        // merge expects that list to be ordered by start position already.
        engineCommentList.let { list ->
            list.sortBy { it.startPos }
            // 按位置合并机器批注与老师批注：3-仅机器，4-仅老师，5-两者重叠
            var index = 0
            // start is the engine-side cursor and startTeacher the teacher-side cursor; updates
            // use max or a later end, so neither moves backward.
            var indexTeacher = 0
            var start = 0
            var startTeacher = 0
            while (index < list.size || indexTeacher < teacherCommentList.size) {
                // An exhausted list yields a sentinel at Int.MAX_VALUE, so the other side always
                // compares lower and its remaining spans are emitted alone.
                val engineComment: WritingEngineComment =
                    list.getOrNull(index)
                        ?: WritingEngineComment("", Int.MAX_VALUE, Int.MAX_VALUE)
                val teacherComment: WritingTeacherComment =
                    teacherCommentList.getOrNull(indexTeacher) ?: WritingTeacherComment(
                        "",
                        "",
                        WritingTeacherComment.Pos(Int.MAX_VALUE, Int.MAX_VALUE),
                        ""
                    )
                // Example with engine [2,6) and teacher [4,9): pass one emits type 3 on [2,4) and
                // sets start to 4, pass two emits type 5 on [4,6) and advances the engine, and
                // pass three sees start at MAX and emits type 4 on [6,9).
                start = max(start, engineComment.startPos)
                startTeacher = max(startTeacher, teacherComment.pos.startPos)
                // Engine text comes first, so engine-only text is emitted up to its own end or the
                // teacher start, whichever is nearer.
                if (start < startTeacher) {
                    val end: Int = minOf(engineComment.endPos, startTeacher)
                    textViewCreateStringBuilder(3, start, end, hitWordNote = engineComment.comments)
                    // An engine span that ends before the teacher span begins is finished;
                    // otherwise start jumps to startTeacher so the next pass takes the overlap
                    // branch.
                    if (engineComment.endPos <= startTeacher) {
                        index++
                        start = max(start, engineComment.endPos)
                    } else {
                        start = startTeacher
                    }
                } else if (start == startTeacher) {
                    // Both cursors sit on the same offset, so the overlap runs to the nearer end
                    // and carries both notes plus the teacher name.
                    val endTeacher: Int = minOf(engineComment.endPos, teacherComment.pos.endPos)
                    textViewCreateStringBuilder(
                        5,
                        start,
                        endTeacher,
                        engineComment.comments,
                        teacherComment.comments,
                        teacherComment.teacher
                    )
                    // On equal ends both sides advance; otherwise only the side that ends first
                    // advances and both cursors move to its end.
                    if (engineComment.endPos == teacherComment.pos.endPos) {
                        start = engineComment.endPos
                        startTeacher = teacherComment.pos.endPos
                        index++
                        indexTeacher++
                    } else if (engineComment.endPos >= teacherComment.pos.endPos) {
                        if (engineComment.endPos > teacherComment.pos.endPos) {
                            // The teacher span ended first, so the engine span stays current and
                            // resumes from the teacher's end.
                            start = teacherComment.pos.endPos
                            startTeacher = teacherComment.pos.endPos
                            indexTeacher++
                        }
                    } else {
                        // The engine span ended first, so the teacher span stays current and
                        // resumes from the engine's end.
                        start = engineComment.endPos
                        startTeacher = engineComment.endPos
                        index++
                    }
                } else {
                    // Teacher text comes first, which mirrors the engine-only branch: teacher-only
                    // text runs up to its own end or the engine cursor.
                    val end: Int = minOf(teacherComment.pos.endPos, start)
                    textViewCreateStringBuilder(4, startTeacher, end, teacherNote = teacherComment.comments, teacher = teacherComment.teacher)
                    if (teacherComment.pos.endPos <= start) {
                        indexTeacher++
                        startTeacher = teacherComment.pos.endPos
                    } else {
                        startTeacher = start
                    }
                }
            }
        }
        // Called once, after every segment has been passed to tvResult.
        mBinding.tvResult.build()
    }

    /**
     * Hands one segment [startPos, endPos) of the given type to tvResult together with a click
     * listener. Empty or reversed ranges, which the merge produces when spans touch or an earlier
     * span already covered the text, are dropped.
     */
    private fun textViewCreateStringBuilder(
        errorType: Int,
        startPos: Int,
        endPos: Int,
        hitWordNote: String = "",
        teacherNote: String = "",
        teacher: String = ""
    ) {
        if (startPos < endPos) {
            mBinding.tvResult.createStringBuilder(errorType, startPos, endPos, object : MultiClickTextView.OnItemClickListener {
                override fun onItemClick(context: Context, view: MultiClickTextView) {
                    // Coordinates are read at click time; x goes to the popup's show type shifted
                    // 2dp left, and y becomes the vertical offset shifted 4dp up.
                    val rect: IntArray = view.getTextCoordinate(startPos, endPos)
                    val pop = FreeWritingAnnotatePopView(context).apply {
                        setShowType(errorType, (rect[0] - dp2px(2f)).toInt())
                        setContent(hitWordNote, teacherNote, teacher)
                    }
                    // The popup has no shadow background and cannot be dragged, and the navigation
                    // bar uses the theme color while it shows.
                    XPopup.Builder(context)
                        .hasShadowBg(false)
                        .navigationBarColor(R.color.base_theme_color.getColorCompat())
                        .offsetY((rect[1] - dp2px(4f)).toInt())
                        .enableDrag(false)
                        .asCustom(pop)
                        .show()
                }
            })
        }
    }

}
