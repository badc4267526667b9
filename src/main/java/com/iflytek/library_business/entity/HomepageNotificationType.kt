/*
 * Enumerates the two kinds of notification a homepage item can carry.
 */
package com.iflytek.library_business.entity

enum class HomepageNotificationType {
    MissionCompleted, // 任务完成提醒
    TeacherEncourage, // 教师鼓励
}
