@file:JvmName("LessonDetailActivityKt")

package com.iflytek.component_aicourse.activity.lesson_detail

import android.app.Activity
import android.content.Intent
import com.iflytek.component_aicourse.api.LessonDetailEntity

fun Activity.gotoLessonDetailActivity(lesson: LessonDetailEntity?) {
    // lesson may be null. The receiving screen reads it under the "data" key and must handle a
    // missing value.
    startActivity(Intent(this, LessonDetailActivity::class.java).putExtra("data", lesson))
}
