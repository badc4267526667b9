/*
 * Builds the result views for reviewed questions. One method picks a result view by the item's
 * resource type, and the other inflates a header row showing a title and a score. The grammar,
 * cloze, reading and the two listening types each read their own nullable sub-item from the
 * entity. The listening view also gets the audio manager, and receives the controller through a
 * setter after it is built.
 */
package com.iflytek.component_eiken.normal.home.rwl.review.result

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewPracticeTransformEntity
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonResultItemView
import com.iflytek.library_business.widget.result.cloze_test.CommonClozeTestResultItemView
import com.iflytek.library_business.widget.result.grammar.CommonGrammarSelectResultItemView
import com.iflytek.library_business.widget.result.listening.CommonListeningResultItemView
import com.iflytek.library_business.widget.result.reading_comprehension.CommonReadingComprehensionResultItemView

/**
 * 复习结果子项视图的创建
 */
class EikenReviewResultItemViewFactory {

    /**
     * 按资源类型创建单个题的结果子项，未知类型返回 null
     */
    fun makeEikenReviewResultItemView(activity:BaseActivity, itemsBean: EikenReviewPracticeTransformEntity.ItemsBean, controller: EpoxyController, mAudioManager: EAudioUserManager): CommonResultItemView? {
        // This stays null when the resource type matches no branch or the matching sub-item is
        // null, so the caller gets null in both cases.
        var mResultItemView: CommonResultItemView? = null
        // This when has no else branch, so an unknown resource type leaves the view null.
        when (itemsBean.resourceType) {
            // 选择语法题
            EikenPathUtils.EIKEN_TYPE_GRAMMAR -> {
                itemsBean.grammarSelectItem?.let {
                    mResultItemView = CommonGrammarSelectResultItemView(activity, it, controller)
                }
            }
            // 完型填空
            EikenPathUtils.EIKEN_TYPE_CLOZE_TEST -> {
                itemsBean.clozeTestItem?.let {
                    mResultItemView = CommonClozeTestResultItemView(activity, it, controller)
                }
            }
            // 阅读理解
            EikenPathUtils.EIKEN_TYPE_READING_COMPREHENSION -> {
                itemsBean.readingComprehensionItem?.let {
                    mResultItemView = CommonReadingComprehensionResultItemView(activity, it, controller)
                }
            }
            // 听力
            EikenPathUtils.EIKEN_TYPE_SHORT_LISTENING, EikenPathUtils.EIKEN_TYPE_LONG_LISTENING ->{
                itemsBean.listeningItem?.let {
                    // Listening takes the audio manager in its constructor, unlike the other
                    // types. Its controller is set only after the view exists.
                    val listeningView = CommonListeningResultItemView(activity, it, mAudioManager)
                    mResultItemView = listeningView
                    listeningView.setController(controller)
                }
            }
        }
        // showView runs only for a view that was built, and before the caller receives it.
        mResultItemView?.showView()
        return mResultItemView
    }

    /**
     * 拼装视图的外层
     */
    fun createTopView(title: String, score: Int, layoutInflater: LayoutInflater): View {
        // With a null root, the root's layout_* attributes in the XML are not applied until the
        // view is added to a parent.
        var view = layoutInflater.inflate(R.layout.eiken_review_result_subtitle, null)
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var tvScore = view.findViewById<TextView>(R.id.score)
        var ivArray = view.findViewById<ImageView>(R.id.ivArray)
        tvTitle.text = title
        // The score is shown as plain integer text, so a score of 8 displays as "8".
        tvScore.text = score.toString()
        return view
    }

}
