/*
 * Turns an Eiken paper resource type into a resource tag and asks the shared NextChapterHelper for
 * the next chapter. Before each request the resource id and tag are written into the bundle of
 * ModuleType.Eiken. The callback reads a MultipleNextChapterResponse back out of the returned
 * bundle and picks the next screen from the returned tag and jump type: single practice, map
 * practice, multiple-resource practice, or a tab auto-scroll event. The three entry points differ
 * in the helper call they make and in which activities they finish. Any jump type a branch does
 * not handle shows the no-next-chapter toast.
 */
package com.iflytek.component_eiken.normal.utils

import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapPracticeActivity
import com.iflytek.component_eiken.normal.home.rwl.RWLPracticeJumpParams
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenMultiplePracticeActivity
import com.iflytek.component_eiken.normal.home.rwl.practice.EikenSinglePracticeActivity
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.constants.ModuleType
import com.iflytek.library_business.constants.getResourceTag
import com.iflytek.library_business.constants.getResponse
import com.iflytek.library_business.constants.putResourceId
import com.iflytek.library_business.constants.putResourceTag
import com.iflytek.library_business.helper.nextChapter.MultipleNextChapterResponse
import com.iflytek.library_business.helper.nextChapter.NextChapterHelper
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.utils.toast
import com.jeremyliao.liveeventbus.LiveEventBus

object EikenNextChapterHelper {
    /**
     * Tag values are sent with the request through putResourceTag and are matched again in the
     * callbacks. Only tokyo_practice, eiken_common_test_exam and eiken_word_training get their own
     * routing; every other tag uses the default branch.
     */
    private const val RES_TAG_EIKEN_TRAINING = "eiken_train" // 英检-阅读专项
    private const val RES_TAG_NATIONAL_UNIVERSITY_ENTRIES = "college_exam" // 国公立大学-阅读专项
    private const val RES_TAG_EIKEN_OBUNSHA = "obunsha_eiken" // 文社-英检阅读专项
    private const val RES_TAG_TOKYO_TRAINING = "tokyo_training" // 东京大学-阅读训练
    private const val RES_TAG_TOKYO_PRACTICE = "tokyo_practice" // 东京大学-阅读实战
    private const val RES_TAG_TOKYO_LISTEN = "tokyo_listen" // 东京大学-听力
    private const val RES_TAG_WENLI = "eiken_wenli" // 圣文理-考前预测试
    private const val RES_TAG_ONE_EXAM = "eiken_one_exam" // 一次考-阅读专项
    private const val RES_TAG_WORD_LEARNING = "eiken_word_learning" // 字词专项-单词学习
    private const val RES_TAG_WORD_TRAINING = "eiken_word_training" // 字词专项-单词训练
    private const val RES_TAG_COMMON_TEST = "eiken_common_test" // 英检-考前预测试
    private const val RES_TAG_COMMON_TEST_EXAM = "eiken_common_test_exam" // 英检-考前预测试-考试

    /**
     * Maps the PaperResType integer 1..12 to a tag, and any other value gives "unknown". For
     * example, type 6 gives "tokyo_practice", which the callbacks later send to single practice,
     * and type 8 gives "eiken_word_training", which goes to map practice.
     */
    private fun getResourceTag(type: Int): String {
        return when (type) {
            1 -> RES_TAG_ONE_EXAM// 一次考
            2 -> RES_TAG_WORD_LEARNING// 字词专项-单词学习
            3 -> RES_TAG_COMMON_TEST// 英检-考前预测
            4 -> RES_TAG_WENLI // 圣文理-考前预测试
            5 -> RES_TAG_TOKYO_TRAINING // 东京训练
            6 -> RES_TAG_TOKYO_PRACTICE // 东京实战
            7 -> RES_TAG_TOKYO_LISTEN // 东京听力
            8 -> RES_TAG_WORD_TRAINING// 字词专项-单词训练
            9 -> RES_TAG_COMMON_TEST_EXAM
            10 -> RES_TAG_NATIONAL_UNIVERSITY_ENTRIES// 国公立大学-阅读专项
            11 -> RES_TAG_EIKEN_TRAINING// 英检-阅读专项
            12 -> RES_TAG_EIKEN_OBUNSHA // 文社-英检阅读专项
            else -> {
                "unknown"
            }
        }
    }

    /**
     * 获取下一章节
     *
     * @param type 资源类型
     * @param resourceId 资源id
     * @param activity 当前activity
     */
    fun go(
        activity: BaseActivity,
        @EikenConstants.PaperResType type: Int,
        resourceId: Int
    ) {
        // The local tag only feeds the request; the callback below declares its own resourceTag
        // from the returned bundle and routes on that.
        val resourceTag = getResourceTag(type)
        // The trailing lambda receives a nullable bundle, so a null bundle skips all navigation
        // without any toast.
        NextChapterHelper.go(
            activity, ModuleType.Eiken.apply {
                bundle.putResourceId(resourceId)
                bundle.putResourceTag(resourceTag)
            }) { bundle ->
            bundle?.apply {
                // A response that is missing, or null after the nullable cast, returns from the
                // lambda silently and leaves the user on the current screen.
                val response =
                    bundle.getResponse() as MultipleNextChapterResponse?
                response ?: return@go
                val jumpInfo = response.jump_info
                val resourceTag = bundle.getResourceTag()
                // Routing uses the tag read back from the returned bundle rather than the tag
                // computed from type, so it depends on what NextChapterHelper stores there.
                when (resourceTag) {
                    RES_TAG_TOKYO_PRACTICE,
                    RES_TAG_COMMON_TEST_EXAM-> {
                        when (jumpInfo.jump_type) {
                            3 -> { //3-课后练习-scan
                                // Only the first item is used, and an empty item list does nothing
                                // at all, not even the toast.
                                val scanResource = response.items.singleItems.firstOrNull()
                                if (null != scanResource) {
                                    // The arguments are positional, in the order id, code,
                                    // resource type, then the caller's paper type, and the title
                                    // is named; keep this order if CommonJumpParams changes.
                                    val params = CommonJumpParams(
                                        scanResource.resource_id,
                                        scanResource.resource_code,
                                        scanResource.resource_type,
                                        type,
                                        title = scanResource.resource_title
                                    )
                                    // Closes any EikenSinglePracticeActivity already open, starts
                                    // a new one, and then finishes the caller, so the stack does
                                    // not collect duplicate practice screens.
                                    ActivityController.finishActivityByName("EikenSinglePracticeActivity")
                                    EikenSinglePracticeActivity.startActivity(activity, params)
                                    activity.finish()
                                }
                            }
                            else -> {// 其他跳转类型此处统一处理
                                toast(R.string.bus_str_no_next_chapter2)
                            }
                        }
                    }
                    RES_TAG_WORD_TRAINING -> {
                        //唯一章节-进入地图实训
                        when (jumpInfo.jump_type) {
                            3 -> {
                                val scanResource = response.items.singleItems.firstOrNull()
                                if (null != scanResource) {
                                    val params = CommonJumpParams(
                                        scanResource.resource_id,
                                        scanResource.resource_code,
                                        scanResource.resource_type,
                                        type,
                                        title = scanResource.resource_title
                                    )
                                    // Same pattern as single practice: any existing map practice
                                    // screen is closed before the new one starts.
                                    ActivityController.finishActivityByName("EikenMapPracticeActivity")
                                    // resource_type goes in twice, once inside params and once as
                                    // its own argument to the starter.
                                    EikenMapPracticeActivity.startEikenMapPracticeAct(
                                        activity, params, scanResource.resource_type)
                                    activity.finish()
                                }
                            }
                            else -> {
                                toast(R.string.bus_str_no_next_chapter2)
                            }
                        }
                    }
                    else -> {
                        when (jumpInfo.jump_type) {
                            // Jump type 2 finishes the caller first and then posts the auto-scroll
                            // event keyed "eiken_msg_key_tab_auto_scroll", so the screen
                            // underneath receives it.
                            2 -> {
                                activity.finish()
                                LiveEventBus.get("eiken_msg_key_tab_auto_scroll",NoneParamsMsgEvent::class.java).post(
                                    NoneParamsMsgEvent)
                            }
                            3 -> { // 进入单元内多资源练习
                                // Every item becomes a ResInfo in response order; an empty list
                                // still starts multiple practice with an empty resource list.
                                val unitItems = response.items.singleItems
                                val resList =
                                    arrayListOf<RWLPracticeJumpParams.ResInfo>()
                                unitItems.forEach {
                                    // ResInfo takes code, id, title, type, which puts id and code
                                    // in the reverse order from CommonJumpParams above.
                                    resList.add(
                                        RWLPracticeJumpParams.ResInfo(
                                            it.resource_code,
                                            it.resource_id,
                                            it.resource_title,
                                            it.resource_type
                                        )
                                    )
                                }
                                // The unit title and id come from response.items, and the caller's
                                // paper type is passed through unchanged.
                                val params = RWLPracticeJumpParams(
                                    response.items.unit_title,
                                    response.items.unit_id,
                                    resList,
                                    type
                                )
                                ActivityController.finishActivityByName("EikenMultiplePracticeActivity")
                                EikenMultiplePracticeActivity.startActivity(activity, params)
                                activity.finish()
                            }
                            else -> {
                                toast(R.string.bus_str_no_next_chapter2)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 获取下一章节
     *
     * @param type 资源类型
     * @param resourceId 资源id
     * @param activity 所在activity
     */
    fun goWithDialog(
        activity: BaseActivity,
        @EikenConstants.PaperResType type: Int,
        resourceId: Int,
        onceAgainAction: () -> Unit = {}
    ) {
        // Computed in the same way as in go; the optional onceAgainAction defaults to a no-op and
        // is passed unchanged to NextChapterHelper.goWithDialog.
        val resourceTag = getResourceTag(type)
        // 弹窗提示一次再次获取下一章问题
        NextChapterHelper.goWithDialog(
            activity, ModuleType.Eiken.apply {
                bundle.putResourceId(resourceId)
                bundle.putResourceTag(resourceTag)
            },onceAgainAction) { bundle ->
            bundle?.apply {
                // The null and tag handling is the same as in go: a missing response exits
                // silently, and routing reads the tag back from the returned bundle.
                val response =
                    bundle.getResponse() as MultipleNextChapterResponse?
                response ?: return@goWithDialog
                val jumpInfo = response.jump_info
                val resourceTag = bundle.getResourceTag()
                when (resourceTag) {
                    RES_TAG_TOKYO_PRACTICE,
                    RES_TAG_COMMON_TEST_EXAM -> {
                        when (jumpInfo.jump_type) {
                            3 -> { //3-课后练习-scan
                                val scanResource = response.items.singleItems.firstOrNull()
                                if (null != scanResource) {
                                    val params = CommonJumpParams(
                                        scanResource.resource_id,
                                        scanResource.resource_code,
                                        scanResource.resource_type,
                                        type,
                                        title = scanResource.resource_title
                                    )
                                    // Unlike go, no existing EikenSinglePracticeActivity is closed
                                    // by name here; only the calling activity is finished.
                                    EikenSinglePracticeActivity.startActivity(activity, params)
                                    activity.finish()
                                }
                            }
                            else -> {// 其他跳转类型此处统一处理
                                toast(R.string.bus_str_no_next_chapter2)
                            }
                        }
                    }
                    RES_TAG_WORD_TRAINING -> {
                        //进入地图实训
                        when (jumpInfo.jump_type) {
                            3 -> {
                                val scanResource = response.items.singleItems.firstOrNull()
                                if (null != scanResource) {
                                    val params = CommonJumpParams(
                                        scanResource.resource_id,
                                        scanResource.resource_code,
                                        scanResource.resource_type,
                                        type,
                                        title = scanResource.resource_title
                                    )
                                    // As with single practice in this method, an existing map
                                    // practice screen is not closed by name before the new one
                                    // starts.
                                    EikenMapPracticeActivity.startEikenMapPracticeAct(
                                        activity, params, scanResource.resource_type)
                                    activity.finish()
                                }
                            }
                            else -> {
                                toast(R.string.bus_str_no_next_chapter2)
                            }
                        }
                    }
                    else -> {
                        when (jumpInfo.jump_type) {
                            2 -> {
                                // Jump type 2 here only posts the auto-scroll event and does not
                                // finish the calling activity.
                                LiveEventBus.get("eiken_msg_key_tab_auto_scroll",NoneParamsMsgEvent::class.java).post(
                                    NoneParamsMsgEvent)
                            }
                            3 -> { // 进入单元内多资源练习
                                val unitItems = response.items.singleItems
                                val resList =
                                    arrayListOf<RWLPracticeJumpParams.ResInfo>()
                                unitItems.forEach {
                                    resList.add(
                                        RWLPracticeJumpParams.ResInfo(
                                            it.resource_code,
                                            it.resource_id,
                                            it.resource_title,
                                            it.resource_type
                                        )
                                    )
                                }
                                val params = RWLPracticeJumpParams(
                                    response.items.unit_title,
                                    response.items.unit_id,
                                    resList,
                                    type
                                )
                                // Multiple practice starts without closing an existing instance by
                                // name, then the caller finishes.
                                EikenMultiplePracticeActivity.startActivity(activity, params)
                                activity.finish()
                            }
                            else -> {
                                toast(R.string.bus_str_no_next_chapter2)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 获取下一章节
     *
     * @param type 资源类型
     * @param resourceId 资源id
     * @param activity 当前activity
     */
    fun goWithBottomBtn(
        activity: BaseActivity,
        @EikenConstants.PaperResType type: Int,
        resourceId: Int
    ) {
        // The tag is sent with the request, but this callback never reads it back; routing depends
        // only on the jump type.
        val resourceTag = getResourceTag(type)
        NextChapterHelper.go(
            activity, ModuleType.Eiken.apply {
                bundle.putResourceId(resourceId)
                bundle.putResourceTag(resourceTag)
            },) { bundle ->
            bundle?.apply {
                val response =
                    bundle.getResponse() as MultipleNextChapterResponse?
                response ?: return@go
                val jumpInfo = response.jump_info
                // Because there is no tag check, a tokyo_practice or word-training result with
                // jump type 3 also goes to multiple practice here.
                when (jumpInfo.jump_type) {
                    // As in goWithDialog, jump type 2 posts the event and leaves the caller open.
                    2 -> {
                        LiveEventBus.get("eiken_msg_key_tab_auto_scroll",NoneParamsMsgEvent::class.java).post(
                            NoneParamsMsgEvent)
                    }
                    3 -> { // 进入单元内多资源练习
                        val unitItems = response.items.singleItems
                        val resList =
                            arrayListOf<RWLPracticeJumpParams.ResInfo>()
                        unitItems.forEach {
                            resList.add(
                                RWLPracticeJumpParams.ResInfo(
                                    it.resource_code,
                                    it.resource_id,
                                    it.resource_title,
                                    it.resource_type
                                )
                            )
                        }
                        val params = RWLPracticeJumpParams(
                            response.items.unit_title,
                            response.items.unit_id,
                            resList,
                            type
                        )
                        // Like go, this closes any open EikenMultiplePracticeActivity before
                        // starting the next unit and then finishes the caller.
                        ActivityController.finishActivityByName("EikenMultiplePracticeActivity")
                        EikenMultiplePracticeActivity.startActivity(activity, params)
                        activity.finish()
                    }
                    else -> {
                        toast(R.string.bus_str_no_next_chapter2)
                    }
                }
            }
        }
    }
}
