/*
 * Takes dashboard data and passes its unfinished homework count to MainActivity, which updates the
 * number on the homework tab.
 */
package com.iflytek.component_main.main

import com.iflytek.component_main.api.DashboardApiEntity

/**
 * @Description : 看板数据，更新作业Tab的未完成数
 */
internal class DashboardHandler(private val activity: MainActivity) : Function1<DashboardApiEntity, Unit> {
    override fun invoke(it: DashboardApiEntity) {
        activity.updateHomeworkTabNumber(it.unfinished_homework_count)
    }
}
