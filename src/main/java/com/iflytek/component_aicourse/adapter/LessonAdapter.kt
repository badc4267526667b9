/*
 * Binds each Lesson into a list item, showing a lock, a progress control or a star rating
 * depending on whether the lesson is unlocked and how far it has progressed.
 */
package com.iflytek.component_aicourse.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.api.Lesson
import com.iflytek.component_aicourse.utils.setImageUrl
import com.iflytek.component_aicourse.utils.setRating

/**
 * 答题课程
 */
class LessonAdapter : BaseQuickAdapter<Lesson, BaseViewHolder>(R.layout.ac_item_lesson) {

    override fun convert(holder: BaseViewHolder, item: Lesson) {
        holder.setText(R.id.lesson_title,item.lesson_title)
        holder.setText(R.id.lesson_introduction,item.lesson_introduction)
        holder.setImageUrl(context, R.id.ph_picture_url, item.ph_picture_url)
        // The rating is set even when the stars view is then hidden.
        holder.setRating(R.id.lesson_stars, item.lesson_stars)
        // A locked lesson shows only the lock icon; stars and progress are hidden.
        if (item.lesson_unlock == 0){//未解锁
            holder.setGone(R.id.lesson_lock,false)
            holder.setGone(R.id.lesson_stars,true)
            holder.setGone(R.id.lesson_progress,true)
        }else{//解锁
            holder.setGone(R.id.lesson_lock,true)
            // Progress below 100 counts as unfinished; for example, 0 shows a disabled progress
            // control, 45 an enabled one, and 100 or more shows the stars instead.
            if (item.lesson_progress < 100 ){//未完成
                holder.setGone(R.id.lesson_stars,true)
                holder.setGone(R.id.lesson_progress,false)
                if (item.lesson_progress <= 0){
                    holder.setEnabled(R.id.lesson_progress,false)
                    holder.setText(R.id.lesson_progress,item.lesson_progress_text)
                }else {//已有进度，启用进度控件
                    holder.setEnabled(R.id.lesson_progress,true)
                    holder.setText(R.id.lesson_progress, item.lesson_progress_text)
                }
            }else{//已完成
                holder.setGone(R.id.lesson_stars,false)
                holder.setGone(R.id.lesson_progress,true)
            }
        }
    }
}
