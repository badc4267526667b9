/*
 * Home tab of the CEFR-J module: it shows the student's level, a radar chart of category scores,
 * and entry points to the exam, the practice map, the skill-up list and two web guides. Each
 * resume asks the view model to load, and lazyInit registers observers that fill the views and the
 * fragment's level ids, guide URLs and level list. The exam entry requests resources for
 * mCurrentExamLevelId; when they arrive they are downloaded and the exam screen starts. The exam
 * level cap reads mLevelListData, so it is only right if the level list is delivered before the
 * student level.
 */
package com.iflytek.component_cefrj.normal

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_cefrj.CjCommonViewModel
import com.iflytek.component_cefrj.R
import com.iflytek.component_cefrj.databinding.CjFragmentSkillupMainBinding
import com.iflytek.component_cefrj.ui.exam.CjExamResourceEntity
import com.iflytek.component_cefrj.ui.exam.CjExamResourceItem
import com.iflytek.component_cefrj.ui.exam.CjExamStartActivity
import com.iflytek.component_cefrj.ui.practice.CjMapActivity
import com.iflytek.component_cefrj.widget.radar.IRadarData
import com.iflytek.component_cefrj.widget.radar.RadarData
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_base.fragment.BaseTabFragment
import com.iflytek.library_business.BaseWebViewActivity
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.module.Module
import com.iflytek.library_business.utils.MultiLevelResourceTask
import com.iflytek.library_business.utils.multipleClickEvents
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.router.navigateTo
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class CEFRJMainFragment :  BaseTabFragment() {
    companion object {
        /**
         * Module code used for favorites, the last-module record and every downloaded resource
         * model.
         */
        private val currentModule = Module.CefrJ
    }

    /**
     * Starts as the student's level, rises by one after a last score of 80 or more, is capped at
     * the last listed level id, and is 1 when the student has no level.
     */
    private var mCurrentExamLevelId = 0 //进入考试的当前级别id
    /**
     * Matched against mLevelListData when the exercise button is tapped.
     */
    private var mCurrentMapLevelId = 0 //当前地图级别id,进入地图查看的级别
    /**
     * Empty until a student level above 0 arrives; while empty the about button does nothing.
     */
    private var mAboutHtml = ""
    private var mGuideHtml = ""
    /**
     * Empty until cefrLevelListData delivers, so early taps on the exercise button find no level
     * and the exam cap falls back to 1.
     */
    private var mLevelListData: List<CjLevelListData> = arrayListOf()

    private val mBinding: CjFragmentSkillupMainBinding by lazy {
        CjFragmentSkillupMainBinding.inflate(layoutInflater)
    }
    private val mViewModel: CjCommonViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initClick()
    }

    private fun initView() {
        // The loading state stays until showContent runs from the no-level branch or the home data
        // observer.
        showLoading()
        ImmersionBar.setTitleBar(this, mBinding.cusToolBar)
    }

    private fun initClick() {
        mBinding.run {
            // The exam button and the no-level card both fetch exam resources; navigation happens
            // later in the cefrExamResourceData observer.
            multipleClickEvents(tvExam, cvNoLevel) { getResourceInfo() }
            tvExercise.onClick {
                // With no matching level entry the tap is ignored.
                val data = mLevelListData.find { it.level_id == mCurrentMapLevelId }
                if (data != null) {
                    CjMapActivity.startMapActivity(requireActivity(), data.level_id, data.level_name)
                }
            }

            multipleClickEvents(skillUpBtn, skillUpRoot) {
                navigateTo("/skill_up_a/su_type_list")
            }

            favoriteIconIv.onClick {
                // 点击切换模块收藏状态
                val newCollectResult = mViewModel.toggleModuleFavoriteStatus(favoriteIconIv.isActivated, currentModule.moduleCode)
                // 图标设置为已收藏
                newCollectResult.observe(viewLifecycleOwner) { isCollected ->
                    favoriteIconIv.isActivated = isCollected
                }
            }

            ivChange.onClick {
                if (mGuideHtml.isNotEmpty()) {
                    // 跳变级型卡页面
                    BaseWebViewActivity.startWebViewAct(requireActivity(), mBinding.ivChange.text.toString(), mGuideHtml)
                }
            }

            ivAboutCefrJ.onClick {
                if (mAboutHtml.isNotEmpty()) {
                    // 跳关于CEFRJ页面
                    BaseWebViewActivity.startWebViewAct(requireActivity(), mBinding.ivAboutCefrJ.text.toString(), mAboutHtml)
                }
            }

        }
    }

    override fun lazyInit() {

        // Observers use the fragment as owner; a null list switches to the error page.
        mViewModel.cefrLevelListData.observe(this) {
            if (it != null) {
                mLevelListData = it
            } else {
                showError()
            }
        }

        mViewModel.cefrjStudentLevel.observe(this) {
            it.success { data ->
                mBinding.run {
                    // A level above 0 shows the level card, otherwise the no-level section.
                    cvHasLevel.visibility = if (data.student_cefr_level > 0) View.VISIBLE else View.GONE
                    levelWithoutRoot.visibility = if (data.student_cefr_level > 0) View.GONE else View.VISIBLE
                    tvStudentLevel.text = data.level_name
                    noLevelTitleTv.text = data.explain_title.parseStrHtmlOrNormal()
                    noLevelHintTv.text = data.explain_content.parseStrHtmlOrNormal()
                    // The text "NULL" is appended when there is no historic top level.
                    highestLevelTv.text = getToStringCompat(R.string.cj_highest_level_in_history).plus(data.history_top_cerf_level ?: "NULL")
                }
                if (data.student_cefr_level > 0) {
                    mCurrentExamLevelId = data.student_cefr_level
                    mCurrentMapLevelId = data.map_cefr_level_id
                    mGuideHtml = data.level_guide_html_url
                    mAboutHtml = data.eiken_relative_level_guide_url

                    // The view model gets the unadjusted student level, before the score bump
                    // below.
                    mViewModel.setLevelId(mCurrentExamLevelId)

                    // 上次测试达到 80 分进入下一级，但不超过最高级
                    val level_id = mLevelListData.lastOrNull()?.level_id ?: 1
                    if (data.last_testing_score >= 80) {
                        mCurrentExamLevelId += 1
                    }
                    if (mCurrentExamLevelId > level_id) {
                        mCurrentExamLevelId = level_id
                    }
                } else {
                    // 没有级型数据，当前考试级型为 1
                    mCurrentExamLevelId = 1
                    // Only this branch shows content here; with a level, the home data observer
                    // does it.
                    showContent(mBinding.root)
                }

            }
            it.fail {
                showError()
            }
        }

        mViewModel.cefrjHomeData.observe(this) {
            it.success { data ->
                // 设置雷达图
                setRadarData(data.items)
                // The guide text is parsed as HTML when it holds markup, otherwise used as plain
                // text.
                mBinding.tvGuidHtml.text = data.level_guide_html.parseStrHtmlOrNormal()
                showContent(mBinding.root)
            }
            it.fail {
                showError()
            }
        }

        mViewModel.cefrExamResourceData.observe(this) {
            it.success { data ->
                // 拿到考试模块资源，下载完，进入考试
                downloadResAndJump(data)
            }
            it.fail { failure ->
                failure.errorMsg.debugToast()
                showError()
            }
        }
        // The retry button on the error page repeats the full load.
        setRetryClick {
            mViewModel.load()
        }

    }

    /**
     * Each resume reloads all data, records this module as last used and refreshes the favorite
     * icon.
     */
    override fun resumeAction() {
        mViewModel.load()
        mViewModel.recordLastModule(currentModule.moduleCode)
        // 获取模块收藏状态
        checkModuleFavoriteStatus()
    }

    private fun checkModuleFavoriteStatus() {
        val favoriteStatus = mViewModel.checkModuleFavoriteStatus(currentModule.moduleCode)
        // A new LiveData is observed with the fragment as owner on every call; the pair gives icon
        // visibility and activated state.
        favoriteStatus.observe(this) {
            val (showFavorite, isFavorite) = it
            mBinding.favoriteIconIv.run {
                visibility = if (showFavorite) View.VISIBLE else View.GONE
                isActivated = isFavorite
            }
        }
    }

    private fun setRadarData(items: List<CjStudentExamResult.ItemsBean>) {

        val data = RadarData()
        val s = arrayOfNulls<String>(items.size)
        // A vertical top-to-bottom gradient along the chart's horizontal center, sized from the
        // chart's current width and height.
        data.shader = LinearGradient(
            (mBinding.radarChart.width / 2).toFloat(),
            0f,
            (mBinding.radarChart.width / 2).toFloat(),
            mBinding.radarChart.height.toFloat(),
            Color.parseColor("#CC8CD2FD"),
            Color.parseColor("#CC619BFB"),
            Shader.TileMode.CLAMP
        )
        val scoreList = arrayListOf<Float>()
        items.forEachIndexed { index, itemsBean ->
            scoreList.add(itemsBean.total_score.toFloat())
            s[index] = itemsBean.category
        }
        data.value = scoreList
        // 第 i 项与倒数第 i 项交换（第 0 项不动），分数与类型同步
        for (i in 1 until data.value.size / 2 + 1) {
            val tmp = data.value[i]
            data.value[i] = data.value[data.value.size - i]
            data.value[data.value.size - i] = tmp
            val type = s[i]
            s[i] = s[data.value.size - i]
            s[data.value.size - i] = type
        }
        // The chart gets a single data series with one label per score.
        val list = arrayListOf<IRadarData>(data)

        mBinding.radarChart.setDataList(list)
        mBinding.radarChart.setTypes(s)

    }

    // 请求当前级别的考试资源
    private fun getResourceInfo() {
        // Uses the possibly raised exam level, not the student's current level.
        mViewModel.getCefrjExamResource(mCurrentExamLevelId)
    }

    private fun downloadResAndJump(entity: CjExamResourceEntity) {

        // Resources for every returned item are downloaded, whatever their level; null items give
        // an empty list.
        MultiLevelResourceTask(requireActivity()).start(entity.items?.map {
            CommonResourceModel(
                currentModule.moduleCode,
                resourceCode = it.resource_code.orEmpty(),
                resourceId = it.resource_id,
                resourceTitle = it.resource_title.orEmpty(),
                resourceType = it.resource_type,
                resourceZipUrl = it.resource_file.orEmpty(),
                resourceVersion = it.resource_version,
            )
        }.orEmpty()) {
            // Runs after the download task finishes; only the items of the current exam level go
            // to the exam screen.
            val list = entity.items?.filter { it.level_id == mCurrentExamLevelId } ?: emptyList()

            // Passes the filtered items, the explanation text or an empty string, the full level
            // list and the exam level.
            CjExamStartActivity.startActivity(requireActivity(), list.toMutableList() as ArrayList<CjExamResourceItem>, entity.test_explain ?: "", mLevelListData as ArrayList<CjLevelListData>, mCurrentExamLevelId)
        }
    }


}
