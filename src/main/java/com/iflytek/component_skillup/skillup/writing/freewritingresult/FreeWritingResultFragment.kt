/*
 * Shows a writing assessment result: grade letters, error count, the essay text with clickable
 * annotation spans, lists of engine check points and teacher notes, optional model essays, and a
 * button that opens the recognised image. The data comes from the host FreeWritingResultActivity
 * (raw engine result, teacher-note JSON, image URL, writing type), and the ViewModel turns the
 * engine result into LiveData. The base class's lazy loading calls initData once through lazyInit,
 * and calls it again on refreshPage or when the fragment is unhidden while the activity asks for a
 * refresh. initClickTextView merges engine hit words and teacher notes into non-overlapping spans,
 * and each span opens a popup with its notes.
 */
package com.iflytek.component_skillup.skillup.writing.freewritingresult

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentFreeWritingResultBinding
import com.iflytek.component_skillup.skillup.writing.FreeWritingViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.component_skillup.widget.FreeWritingAnnotatePopView
import com.iflytek.component_skillup.widget.MultiClickTextView
import com.iflytek.component_skillup.widget.ScalablePicWindow
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getString
import com.lxj.xpopup.XPopup
import kotlin.math.max
import kotlin.math.min

class FreeWritingResultFragment : LazyLoadFragment() {
    /**
     * Read from the "resource_type" argument in onCreate and defaults to 0 when the argument is
     * absent.
     */
    private var mWritingType: Int = 0
    private var mAdapter: FreeWritingResultDetailAdapter? = null
    private var mTeacherCommentAdapter: FreeWritingResultTeacherCommentAdapter? = null
    /**
     * Set only in onAttach, and only when the host is FreeWritingResultActivity. Every later
     * method reads this lateinit field, so they all depend on that host.
     */
    private lateinit var mFreeWritingResultActivity: FreeWritingResultActivity
    private lateinit var mBinding: SuFragmentFreeWritingResultBinding
    private lateinit var mViewModel: FreeWritingViewModel
    private var mIsResultImageShow = false//判断识别结果图是否显示

    companion object {
        @JvmStatic
        fun newInstance(resourceType: Int) =
                FreeWritingResultFragment().apply {
                    // The key "resource_type" must match the key read back in onCreate.
                    arguments = Bundle().apply {
                        putInt("resource_type", resourceType)
                    }
                }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is FreeWritingResultActivity) {
            mFreeWritingResultActivity = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mWritingType = it.getInt("resource_type", 0)
        }
        val factory: ViewModelProvider.Factory = SuInjectorUtils.provideFreeWritingViewModelFactory()
        // Scoped to this fragment, so the ViewModel keeps its state across configuration changes
        // for as long as this fragment lives.
        mViewModel = ViewModelProvider(this, factory).get(FreeWritingViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The view returned is the base class's view. The inflated binding root is handed to
        // showContent instead of being returned directly.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = SuFragmentFreeWritingResultBinding.inflate(inflater, container, false)
        showContent(mBinding.root)
        return view
    }

    override fun lazyInit() {
        initData()
    }

    private fun initData() {
        // With no raw engine result there is nothing to parse, so the error state is shown and no
        // observers are registered.
        if (mFreeWritingResultActivity.mEngineResult.isNullOrEmpty()) {
            showError()
            return
        }
        val freeWritingEngineResult: LiveData<FreeWritingEngineResultData> = mViewModel.getFreeWritingEngineResultData(
                mFreeWritingResultActivity.mEngineResult
        )
        // Runs on each emission. A null value shows the error state, unless the activity is
        // already finishing.
        freeWritingEngineResult.observe(this, { freeWritingEngineResultData ->
            mFreeWritingResultActivity.setRTClickable(true)
            freeWritingEngineResultData?.let { rltData ->
                // UI
                initGradeText(mBinding.tvVocabularyVariety, rltData.overall_evaluation.vocabulary_diversity)
                initGradeText(mBinding.tvVocabularyCorrect, rltData.overall_evaluation.vocabulary_correctness)
                initGradeText(mBinding.tvGrammarVariety, rltData.overall_evaluation.grammar_diversity)
                initGradeText(mBinding.tvGrammarCorrect, rltData.overall_evaluation.grammar_correctness)
                // The error count is the number of engine comment groups, not the number of
                // individual hit words inside them.
                mBinding.tvErrorNum.text = String.format(R.string.su_free_writing_result_error_num.getString(), rltData.comments.size)
                mBinding.tvEmpty.visibility = if (rltData.comments.isEmpty()) View.VISIBLE else View.GONE
                mBinding.llDetail.visibility = if (rltData.comments.isNotEmpty()) View.VISIBLE else View.GONE
                // 老师批注数据
                val list = arrayListOf<FreeWritingTeacherCommentEntity>()
                // Teacher notes arrive as a JSON array string on the activity. A blank string
                // means no notes, and the list stays empty.
                if (mFreeWritingResultActivity.mCorrectNotes.isNotBlank()) {
                    val teacherCommentList = try {
                        val gson = Gson()
                        gson.fromJson<List<FreeWritingNoteDataItem>?>(mFreeWritingResultActivity.mCorrectNotes,
                                object : TypeToken<List<FreeWritingNoteDataItem>>() {}.type
                        )
                                ?: throw Exception("json:" + mFreeWritingResultActivity.mCorrectNotes + " \n parse json failed")
                    } catch (e: Throwable) {
                        throw e
                    }
                    for (commentItem in teacherCommentList) {
                        // The quoted text is cut from the engine text with the note's start and
                        // end positions, so those positions must be valid indices into
                        // rltData.text.
                        val freeWritingTeacherCommentEntity =
                                FreeWritingTeacherCommentEntity(
                                        rltData.text.substring(commentItem.pos.startPos, commentItem.pos.endPos),
                                        commentItem.comments,
                                        FreeWritingTeacherCommentEntity.Pos(commentItem.pos.startPos, commentItem.pos.endPos),
                                        commentItem.teacher
                                )
                        list.add(freeWritingTeacherCommentEntity)
                    }
                }

                if (list.isNotEmpty()) {
                    // Sorting by start position is required, because the span merge in
                    // initClickTextView walks this list in order next to the sorted hit words.
                    list.sortBy { it.pos.startPos }
                }

                mBinding.llTeacherComment.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                initClickTextView(rltData, list)
                // The parsed result is stored on the activity so that other code there can use it
                // after this callback.
                mFreeWritingResultActivity.mEngineJsonText = rltData
                // 校验点
                initAdapter(rltData.comments, list)
            }
                    ?: if (!mActivity.isFinishing) {
                        showError()
                    } else Unit
        })
        // Type 2 loads model essays by resource code. Type 1 always hides the sample section. Any
        // other type shows it without loading a list here.
        if (mFreeWritingResultActivity.mWritingType == 2) {
            val topicWritingSubjectInfo =
                    mViewModel.getTopicWritingSubjectInfo(mFreeWritingResultActivity.mResourceCode)
            topicWritingSubjectInfo.observe(this, { topicWritingSubjectInfo ->
                if (topicWritingSubjectInfo?.sample != null && topicWritingSubjectInfo.sample?.isNotEmpty() == true) {
                    initSampleAdapter(topicWritingSubjectInfo.sample!!)
                } else {
                    mBinding.llSample.visibility = View.GONE
                }
            })
        } else {
            mBinding.llSample.visibility = if (mFreeWritingResultActivity.mWritingType == 1) View.GONE else View.VISIBLE
        }
        // 显示识别结果图
        showImageView()
    }

    /**
     * An empty grade is displayed as "-" and coloured grey, like any value other than A, B or C.
     */
    private fun initGradeText(view: TextView, text: String) {
        view.text = (if (text.isNullOrEmpty()) "-" else text)
        when (text) {
            "A" -> {
                view.setTextColor(+resources.getColor(R.color.bus_color_green1))
            }
            "B" -> {
                view.setTextColor(resources.getColor(R.color.bus_color_yellow1))
            }
            "C" -> {
                view.setTextColor(resources.getColor(R.color.bus_color_red1))
            }
            else -> {
                view.setTextColor(resources.getColor(R.color.bus_color_grey2))
            }
        }
    }

    /**
     * 解析数据并设置句子标注
     */
    private fun initClickTextView(
            resultData: FreeWritingEngineResultData,
            teacherCommentList: ArrayList<FreeWritingTeacherCommentEntity>
    ) {
        // The text is cleared before appending, because initData can run again. Spans are then
        // added on top of this content, and build() at the end applies them.
        mBinding.tvResult.text = ""
        mBinding.tvResult.appendContent(resultData.text)

        // 收集校验点精确信息
        val hitWordList = arrayListOf<FreeWritingHitWordDataItem>()
        for (comment in resultData.comments) {
            for (sentBean in comment.sent_comments) {
                // Every sentence-level hit word from every comment group is flattened into a
                // single list, so the whole list can be sorted by start position.
                hitWordList.add(FreeWritingHitWordDataItem(sentBean.comments, sentBean.hit_words_pos.startPos, sentBean.hit_words_pos.endPos))
            }
        }
        // 开始遍历设置批注
        hitWordList.sortBy { it.startPos }
        // The two lists are merged in one pass. lastMax is the cursor into the hit words and
        // commentBeforeMax is the cursor into the teacher notes. Whichever cursor is lower emits a
        // span up to the other cursor or to its own item's end. Level 3 means engine only, 4 means
        // teacher only, and 5 means both overlap.
        var hitWordIndex = 0
        var teacherCommentIndex = 0
        var lastMax = 0
        var commentBeforeMax = 0
        while (hitWordIndex < hitWordList.size || teacherCommentIndex < teacherCommentList.size) {
            // An exhausted list yields a sentinel at Int.MAX_VALUE. The other list then always
            // wins the comparison, and the loop ends only when both indices have passed their
            // lists.
            val firstHitWord = hitWordList.getOrNull(hitWordIndex)
                    ?: FreeWritingHitWordDataItem("", Int.MAX_VALUE, Int.MAX_VALUE)
            val firstCommentItem = teacherCommentList.getOrNull(teacherCommentIndex)
                    ?: FreeWritingTeacherCommentEntity("", "", FreeWritingTeacherCommentEntity.Pos(Int.MAX_VALUE, Int.MAX_VALUE), "")
            // Taking the max means a cursor never moves backwards. An item that starts before text
            // already covered is clipped to begin at the cursor.
            lastMax = max(lastMax, firstHitWord.startPos)
            commentBeforeMax = max(commentBeforeMax, firstCommentItem.pos.startPos)
            when {
                // Example: hit word [2,8) and note [5,12). Here 2<5, so a level 3 span [2,5) is
                // emitted. The hit word runs past 5, so lastMax becomes 5 without consuming it.
                // The next pass has equal cursors and emits a level 5 span [5,8), then consumes
                // the hit word. The hit sentinel then makes lastMax MAX_VALUE, and the last pass
                // emits a level 4 span [8,12).
                lastMax < commentBeforeMax -> {
                    textViewCreateStringBuilder(
                            3,
                            lastMax,
                            min(firstHitWord.endPos, commentBeforeMax),
                            firstHitWord.comments
                    )
                    // If the hit word reaches past the start of the note, only its uncovered part
                    // is emitted. The rest is left to the overlap branch on the next pass.
                    if (firstHitWord.endPos > commentBeforeMax) {
                        lastMax = commentBeforeMax
                    } else {
                        lastMax = firstHitWord.endPos
                        hitWordIndex++
                    }
                }
                lastMax > commentBeforeMax -> {
                    textViewCreateStringBuilder(
                            4,
                            commentBeforeMax,
                            min(firstCommentItem.pos.endPos, lastMax),
                            teacherNote = firstCommentItem.comments,
                            teacher = firstCommentItem.teacher
                    )
                    // Mirrors the hit-word branch: the note is consumed only when it ends at or
                    // before the hit-word cursor.
                    if (firstCommentItem.pos.endPos <= lastMax) {
                        commentBeforeMax = firstCommentItem.pos.endPos
                        teacherCommentIndex++
                    } else {
                        commentBeforeMax = lastMax
                    }
                }
                lastMax == commentBeforeMax -> {
                    // The overlap span ends at the nearer of the two ends. Whichever item ends
                    // there is consumed, or both when they end together, and both cursors move to
                    // that end.
                    textViewCreateStringBuilder(
                            5,
                            lastMax,
                            min(firstHitWord.endPos, firstCommentItem.pos.endPos),
                            firstHitWord.comments,
                            firstCommentItem.comments,
                            firstCommentItem.teacher
                    )
                    when {
                        firstHitWord.endPos == firstCommentItem.pos.endPos -> {
                            lastMax = firstHitWord.endPos
                            commentBeforeMax = firstCommentItem.pos.endPos
                            hitWordIndex++
                            teacherCommentIndex++
                        }
                        firstHitWord.endPos < firstCommentItem.pos.endPos -> {
                            lastMax = firstHitWord.endPos
                            commentBeforeMax = firstHitWord.endPos
                            hitWordIndex++
                        }
                        firstHitWord.endPos > firstCommentItem.pos.endPos -> {
                            lastMax = firstCommentItem.pos.endPos
                            commentBeforeMax = firstCommentItem.pos.endPos
                            teacherCommentIndex++
                        }
                    }
                }

            }
        }

        mBinding.tvResult.build()
    }

    private fun textViewCreateStringBuilder(
            level: Int,
            startPos: Int,
            endPos: Int,
            hitWordNote: String = "",
            teacherNote: String = "",
            teacher: String = ""
    ) {
        // Empty or reversed ranges are skipped. These come from clipping, for example when an item
        // starts after the cursor has already passed its end.
        if (startPos >= endPos) {
            return
        }
        mBinding.tvResult.createStringBuilder(level, startPos, endPos,
                object : MultiClickTextView.OnItemClickListener {
                    override fun onItemClick(view: MultiClickTextView) {
                        // Index 0 is used for the popup's horizontal arrow offset and index 1 for
                        // its vertical offset. Both are shifted by small dp amounts.
                        val position = view.getTextCoordinate(startPos, endPos)

                        XPopup.Builder(requireContext())
                                .hasShadowBg(false)
                                .navigationBarColor(R.color.base_theme_color.getColorCompat())
                                .offsetY((position[1] - 4f.dp2px()).toInt())
                                .enableDrag(false)
                                .asCustom(
                                        FreeWritingAnnotatePopView(requireContext()).apply {
                                            // The level chosen by the merge picks which note
                                            // layout the popup uses. The notes themselves are
                                            // captured by this listener when the span is created.
                                            setShowType(level, (position[0] - 2f.dp2px()).toInt())
                                            setContent(hitWordNote, teacherNote, teacher)
                                        }
                                )
                                .show()
                    }
                })
    }

    private fun initSampleAdapter(sampleList: List<TopicWritingSubjectData.SampleBean>) {
        mBinding.rvSample.let {
            // Nested scrolling is turned off on each list in this fragment, here and in
            // initAdapter.
            it.isNestedScrollingEnabled = false
            it.adapter = TopicWritingResultSampleAdapter(mActivity, sampleList)
            it.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        }
        mBinding.llSample.visibility = View.VISIBLE
    }

    private fun initAdapter(resultComments: List<FreeWritingEngineResultData.CommentsBean>,
                            teacherCommentList: ArrayList<FreeWritingTeacherCommentEntity>) {
        // 校验点
        mBinding.rvDetail.let {
            // The detail adapter gets the engine comment groups as they are. The teacher adapter
            // below gets the list that was sorted by start position in initData.
            mAdapter = FreeWritingResultDetailAdapter(mFreeWritingResultActivity, resultComments)
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
            it.isNestedScrollingEnabled = false
        }
        // 老师批注
        mBinding.rvTeacherComment.let {
            mTeacherCommentAdapter = FreeWritingResultTeacherCommentAdapter(mFreeWritingResultActivity, teacherCommentList)
            it.adapter = mTeacherCommentAdapter
            it.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
            it.isNestedScrollingEnabled = false
        }
        // showContent is called again after the lists are filled, because the observer path can
        // reach this point after an error state was shown.
        showContent(mBinding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClick()
    }

    private fun initClick() {
        // showImageView also runs at the end of each initData, so the button's visibility follows
        // the current image URL.
        showImageView()
    }

    private fun showImageView() {
        // The image button is shown only when the activity has a non-empty image URL. Each click
        // creates a new window anchored to the top of svResult.
        if (!TextUtils.isEmpty(mFreeWritingResultActivity.mEnginePic)) {
            mBinding.btnPic.setOnClickListener {
                mIsResultImageShow = true
                val scalablePicWindow = ScalablePicWindow(mActivity)
                scalablePicWindow.setImageViewUrlCompressed(mFreeWritingResultActivity.mEnginePic)
                scalablePicWindow.showAtLocation(mBinding.svResult, Gravity.TOP, 0, 0)
            }
            mBinding.btnPic.visibility = View.VISIBLE
        } else {
            mBinding.btnPic.visibility = View.GONE
        }
    }

    override fun refreshPage() {
        super.refreshPage()
        // A refresh reloads the data only when the activity marks it as needed. Otherwise the page
        // keeps what it already shows.
        if (mFreeWritingResultActivity.isNeedRefreshData) {
            initData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, it uses the same activity flag as refreshPage
        // to decide whether to reload.
        if (!hidden) {
            if (mFreeWritingResultActivity.isNeedRefreshData) {
                initData()
            }
        }
    }
}
