/*
 * Shows one school ranking list, picked by the type stored in the fragment arguments, using a
 * shared activity-scoped SuRankingViewModel. initArguments reads the type, onViewCreated builds
 * the list and its description text, and lazyInit observes only the LiveData for that type. Each
 * update caches the user's own ranking and the instruction text, then fills the adapter and shows
 * the content, empty or error state. The cached values reach the shared ViewModel fields only
 * while this page is resumed, or when refreshPage runs.
 */
package com.iflytek.component_skillup.skillup.ranking

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuFragmentStudyRankCommonBinding
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_base.fragment.LazyLoadFragment
import com.iflytek.library_common.utils.isFastClick

class SuRankingSchoolRankFragment : LazyLoadFragment() {

    companion object {
        const val TYPE_RANKING_POINTS = 0
        const val TYPE_RANKING_SCORE = 1
        const val TYPE_RANKING_COUNT = 2
        const val TYPE_RANKING_RECORDING_TIME = 3
        private const val TYPE = "type"
        /**
         * The type is kept in the arguments Bundle, so it survives re-creation; an absent value
         * reads back as 0, the points ranking.
         */
        fun newInstance(type: Int) = SuRankingSchoolRankFragment().apply {
            arguments = Bundle().apply {
                putInt(TYPE, type)
            }
        }
    }

    private lateinit var mViewModel: SuRankingViewModel

    /**
     * The unit comes from mCurrentPageType on first access, so the adapter must not be touched
     * before initArguments sets the type, or it keeps the unit for type 0.
     */
    private val mAdapter by lazy {
        SuRankingSchoolAdapter(getUserScoreUnit())
    }

    private var mCurrentPageType = 0

    private var mCurrentInstruction = ""

    private var mCurrentRankingEntity = SuRankingSchoolEntity()

    /**
     * The recording-time ranking and any unknown type get an empty unit.
     */
    private fun getUserScoreUnit(): String {
        return when (mCurrentPageType) {
            TYPE_RANKING_POINTS, TYPE_RANKING_SCORE -> "点"
            TYPE_RANKING_COUNT -> "回"
            else -> ""
        }
    }

    private val mBinding by lazy {
        SuFragmentStudyRankCommonBinding.inflate(layoutInflater)
    }

    override fun initArguments() {
        val factory = SuInjectorUtils.provideRankingViewModelFactory()
        // The ViewModel is scoped to the activity, so every ranking page shares one instance and
        // its fields.
        mViewModel =
            ViewModelProvider(requireActivity(), factory).get(SuRankingViewModel::class.java)


        mCurrentPageType = arguments?.getInt(TYPE) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding.studyCommunityRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        //用户点击item，查看排名学生的信息
        mAdapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }
            // getOrNull ignores a click whose position is no longer in the data list.
            mAdapter.data.getOrNull(position)?.run {
                mViewModel.fetchUserCardFullStudentInfo(studentId)
            }
        }
        //按排行榜类型设置说明文字
        val text = when (mCurrentPageType) {
            TYPE_RANKING_POINTS -> getString(R.string.su_str_total_point)
            TYPE_RANKING_SCORE -> getString(R.string.su_str_average_score)
            TYPE_RANKING_COUNT -> getString(R.string.su_str_exe_count)
            TYPE_RANKING_RECORDING_TIME -> getString(R.string.su_str_total_time)
            else -> {
                // An unknown type shows the error state, and lazyInit then observes no LiveData
                // for it.
                showError()
                ""
            }
        }
        mBinding.descText.text = text
    }


    override fun lazyInit() {
        // A null success payload shows the error state. An empty item list still caches the user
        // ranking and then shows the empty state.
        val callback = Observer<SuRankingStatusData> {
            it.success?.run {
                mCurrentInstruction = instruction
                mCurrentRankingEntity = SuRankingSchoolEntity(
                    userRanking,
                    totalRanking,
                    userScore,
                    getUserScoreUnit()
                )
                //仅在页面可见时同步排名信息
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Sibling pages write the same shared fields, so a page that is not visible
                    // must not overwrite what the visible one shows.
                    updateUserRankingInfo()
                }
                //设置adapter数据
                if (items.isNotEmpty()) {
                    // The adapter gets its own mutable copy of the items.
                    mAdapter.setNewInstance(items.toMutableList())
                    showContent(mBinding.root)
                } else {
                    showEmpty()
                }
            } ?: showError()
        }
        when (mCurrentPageType) {
            TYPE_RANKING_POINTS -> {
                mViewModel.rankingPoint.observe(viewLifecycleOwner, callback)
            }
            TYPE_RANKING_SCORE -> {
                mViewModel.rankingExeScore.observe(viewLifecycleOwner, callback)
            }
            TYPE_RANKING_COUNT -> {
                mViewModel.rankingExeCount.observe(viewLifecycleOwner, callback)
            }
            TYPE_RANKING_RECORDING_TIME -> {
                mViewModel.rankingRecordTime.observe(viewLifecycleOwner, callback)
            }
        }
        setRetryClick {
            // Retry goes through the shared ViewModel's load.
            mViewModel.load()
        }
    }

    /**
     * 设置用户排名信息
     */
    private fun updateUserRankingInfo() {
        // Before the first successful update, this pushes a default SuRankingSchoolEntity and an
        // empty instruction.
        mViewModel.currentPageUserRanking.value = mCurrentRankingEntity
        mViewModel.schoolInstruction.value = mCurrentInstruction
    }

    override fun refreshPage() {
        // Pushes this page's cached ranking and instruction into the shared fields again.
        updateUserRankingInfo()
    }
}
