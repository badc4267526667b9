/*
 * Builds a topic's result list: it loads the practice log with 1 as the second argument and maps
 * each log item through the view model's transformItemList. It then emits one
 * HwProcessResultStatusData holding the percent score, the limit info and the nodes, or an error.
 */
package com.iflytek.component_homework.normal.subject.process

import androidx.lifecycle.LiveDataScope
import com.chad.library.adapter.base.entity.node.BaseNode
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_common.net.KResult

/**
 * 获取结果列表
 */
internal suspend fun LiveDataScope<HwProcessResultStatusData>.fetchProcessResultLogBlock(
    model: HwProcessViewModel,
    topicId:Int){
    val result =model.repository.fetchProcessPracticeLog(topicId,1)
    if(result is KResult.Success){
        val resultList=ArrayList<BaseNode>()
        result.data.items.forEach { //逐条映射到实例，然后loop
            val innerData=model.transformItemList(it)
            // Items mapped to null are dropped, and every kept node starts collapsed.
            innerData?.let { tempData->
                tempData.isExpanded=false
                resultList.add(tempData)
            }
        }
        val resultEntity=HwProcessResultEntity(result.data.percent_score,
            HwLimitNumberEntity(result.data.has_limit,result.data.limit_number),resultList)
        val resultStatusData=HwProcessResultStatusData(resultEntity)
        emit(resultStatusData)
    }else{
        val resultStatusData=HwProcessResultStatusData(null,"Net Error")
        emit(resultStatusData)
    }
}
