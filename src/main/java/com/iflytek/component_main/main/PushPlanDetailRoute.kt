/*
 * Fills a route bundle from push data. The homework id becomes plan_id, plan_type is fixed at 1,
 * and the push title becomes plan_title.
 */
package com.iflytek.component_main.main

import android.os.Bundle
import com.iflytek.component_main.api.PushJsonData

/**
 * @Description : 把推送过来的数据写入跳转用的Bundle
 */
internal class PushPlanDetailRoute(private val pushJsonData: PushJsonData) : Function1<Bundle, Unit> {
    override fun invoke(it: Bundle) {
        it.putInt("plan_id", pushJsonData.homework_id)
        it.putInt("plan_type", 1)
        it.putString("plan_title", pushJsonData.title)
    }
}
