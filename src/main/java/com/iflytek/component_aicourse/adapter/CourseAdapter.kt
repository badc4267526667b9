/*
 * Binds each Course into a card layout, choosing badge visibility, button tints and text colors
 * from the course's pass state, and forwards taps on the four card buttons to a single listener.
 * The hosting screen sets cardItemClickListener, which receives the bound Course for starting,
 * practising, viewing the report or the recommendation.
 */
package com.iflytek.component_aicourse.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.api.Course
import com.iflytek.component_aicourse.utils.setBackgroundTinList
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.utils.LogFactory

/** AI 自适应-课程（根据课程接口输出的内容，自定义Adapter），展示界面
 */
class CourseAdapter : BaseQuickAdapter<Course, BaseViewHolder>(R.layout.ac_item_ai_course) {
    private val TAG = "CourseAdapter"

    /**
     * Optional; while it is null, taps on the card buttons do nothing.
     */
    var cardItemClickListener : IOnCardItemClickListener? = null

    interface IOnCardItemClickListener{

        /**开始课程*/
        fun startCourse(course: Course)

        /**练一练*/
        fun practise(course: Course)

        /**查看报告*/
        fun report(course: Course)

        /**今日需加强*/
        fun recommend(course: Course)
    }

    /**
     * Titles are set first, then the pass state picks the visuals; click handlers are reassigned
     * on every bind so each lambda captures the item currently shown in this holder.
     */
    override fun convert(holder: BaseViewHolder, item: Course) {
        LogFactory.d(TAG, item.toString())
        holder.setText(R.id.directory_title,item.directory_title);
        holder.setText(R.id.course_subtitle,item.course_title);
        // Only 0, 1 and 2 are handled; any other value leaves the badge, count, tints and colors
        // unchanged.
        when(item.is_passed) {
            // State 0 hides the pass badge and the not-mastered count and grays out both the
            // report and recommend buttons.
            0 -> {
                holder.setGone(R.id.iv_course_passed,true)
                holder.setGone(R.id.tv_nopass_count, true)

                holder.setBackgroundTinList(R.id.report,context.resources.getColorStateList(R.color.ac_gray_light))
                holder.setBackgroundTinList(R.id.recommend,context.resources.getColorStateList(R.color.ac_gray_light))

                holder.setTextColorRes(R.id.report,R.color.ac_gray)
                holder.setTextColorRes(R.id.recommend,R.color.ac_gray)
            }
            1 -> {
                //未通关
                holder.setGone(R.id.iv_course_passed,false)
                // The count is hidden when the string is empty; for example, "" hides it, while
                // "3" shows it with that text.
                holder.setGone(R.id.tv_nopass_count, item.not_mastered_number.isEmpty())

                holder.setBackgroundTinList(R.id.report,context.resources.getColorStateList(R.color.ac_primary_blue_light))
                holder.setBackgroundTinList(R.id.recommend,context.resources.getColorStateList(R.color.ac_orange_light))

                holder.setTextColorRes(R.id.report,R.color.ac_primary_blue_dark)
                holder.setTextColorRes(R.id.recommend,R.color.ac_orange_dark)

                holder.setText(R.id.tv_nopass_count, item.not_mastered_number)
                holder.setImageResource(R.id.iv_course_passed, R.mipmap.ac_course_nopass)
            }
            2-> {
                //已通关
                holder.setGone(R.id.iv_course_passed,false)
                // State 2 shows the passed badge, hides the count, keeps the report button blue
                // and grays the recommend button.
                holder.setGone(R.id.tv_nopass_count, true)

                holder.setBackgroundTinList(R.id.report,context.resources.getColorStateList(R.color.ac_primary_blue_light))
                holder.setBackgroundTinList(R.id.recommend,context.resources.getColorStateList(R.color.ac_gray_light))

                holder.setTextColorRes(R.id.report,R.color.ac_primary_blue_dark)
                holder.setTextColorRes(R.id.recommend,R.color.ac_gray)

                holder.setImageResource(R.id.iv_course_passed, R.mipmap.ac_course_pass)
            }
            else ->{
                //不用作任何逻辑处理
            }
        }

        // Each tap is wrapped in ClickProxy before reaching the listener.
        holder.getView<View>(R.id.course_start).setOnClickListener(ClickProxy{cardItemClickListener?.startCourse(item)})
        holder.getView<View>(R.id.practise).setOnClickListener(ClickProxy{cardItemClickListener?.practise(item)})
        holder.getView<View>(R.id.report).setOnClickListener(ClickProxy{cardItemClickListener?.report(item)})
        holder.getView<View>(R.id.recommend).setOnClickListener(ClickProxy{cardItemClickListener?.recommend(item)})
    }
}
