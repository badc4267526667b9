/*
 * Fetches a sentence-shadowing practice log for a resource id, pairs it with the locally stored
 * mixed-shadowing resource JSON, and emits one status object for the result screen. A successful
 * fetch becomes display-item lists plus an average score: one list per sentence in
 * sentence-by-sentence mode, or a single list in full-text mode. A missing or unparsable resource
 * file, or an error response, emits an error status instead. Any other outcome, including a null
 * response, emits nothing.
 */
package com.iflytek.component_textbook.normal.subject.sentence

import com.chad.library.adapter.base.entity.MultiItemEntity
import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.entity.CommonMixedShadowingFileEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonShadowingResultEntity
import com.iflytek.library_business.widget.result.CommonShadowingResultStatusData
import com.iflytek.library_business.widget.result.question_mixed.CommonResultAudioItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultDimensionItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultLabelItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultTextItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultTranslationItem
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.orZero
import java.io.File

/**
 * Being an extension on LiveDataScope, this runs inside a LiveData builder, and each emit pushes a
 * value to that LiveData's observers.
 */
internal suspend fun LiveDataScope<CommonShadowingResultStatusData>.mixedShadowingResultLog(
    viewModel:SentenceViewModel,
    resId:Int
){
    //发起接口请求
    val resultLogRes = viewModel.repository.fetchSentenceTrackingPracticeLog(resId)
    //接口请求结果
    if(resultLogRes!=null && resultLogRes is KResult.Success){
        val resultLog = resultLogRes.data
        //获取本地对应资源
        val mixType = "mixed_shadowing"
        // The same directory is used to find the resource JSON and to resolve every audio file
        // referenced by its items.
        val path = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(mixType,viewModel.mResourceCode)

        //资源文件校验（存在性、格式、类型）
        val resourceFilePath = path + "/" + "${viewModel.mResourceCode}.json"
        val resourceFile = File(resourceFilePath)
        val resourceEntityWrapper = viewModel.resourceParser
            .resourceParse(
                res = resourceFile,
                CommonMixedShadowingFileEntity::class.java)
        val resourceFileEntity = resourceEntityWrapper.data as? CommonMixedShadowingFileEntity
        // The parser can report the file invalid, or return data of another type; either way the
        // function emits an error and returns before building any items.
        if(!resourceEntityWrapper.valid||resourceFileEntity==null){
            val errorData = CommonShadowingResultStatusData(
                success = null,
                error = "Resource file not exists!")
            emit(errorData)
            return
        }

        val resultData = ArrayList<List<MultiItemEntity>>()
        var totalScore = 0.0
        // A practice_type of 2 selects full-text mode; any other value is handled as
        // sentence-by-sentence.
        if(resultLog.practice_type != 2){
            //逐句跟读
            resultLog.items?.forEachIndexed{ index, item ->
                val resItem = resourceFileEntity.items?.getOrNull(index)
                val itemData = arrayListOf<MultiItemEntity>()
                itemData.add(CommonResultLabelItem(
                    labelText = "No." + "${index+1}"
                ))
                val html = item.evaluate_html
                // Scored HTML is shown when present; otherwise the plain English text from the
                // resource is shown.
                if (html.isNullOrBlank()){
                    itemData.add(CommonResultTextItem(
                        mainText = resItem?.screen_en_text?: "",
                        textSize = 16f
                    ))
                }else{
                    itemData.add(CommonResultTextItem(
                        mainText = html,
                        textSize = 16f
                    ))
                }
                resItem?.screen_jp_text?.takeIf { it.isNotEmpty() }?.let {
                    itemData.add(CommonResultTextItem(
                        mainText = it,
                        textSize = 14f
                    ))
                }
                itemData.add(CommonResultAudioItem(
                    audioPath = path.splice(resItem?.audio_file?:""),
                    recordPath = item.record_file ?:"",
                    percentScore = (item.total_score.orZero()).percentageConverter(),
                    showScore = true
                ))
                // Each score is rounded to two decimals before summing, and a null score adds
                // zero. For scores 80.456 and 90, the sum is 80.46 + 90 = 170.46.
                totalScore += (item.total_score?.let { it.keep2Decimals() }).orZero()
                resultData.add(itemData)
            }
        }else{
            //全文跟读
            val resItem = resourceFileEntity.full_text
            val resultItem = resultLog.full_text
            val dynamicData = arrayListOf<MultiItemEntity>()
            //各维度得分
            dynamicData.add(CommonResultDimensionItem(
                accuracyScore = resultItem?.accuracy_score.orZero(),
                fluencyScore = resultItem?.fluency_score.orZero(),
                integrityScore = resultItem?.integrity_score.orZero()
            ))
            val html = resultItem?.evaluate_html
            // isNullOrEmpty is used here rather than isNullOrBlank, so whitespace-only HTML is
            // displayed as is.
            if (html.isNullOrEmpty()){
                dynamicData.add(CommonResultTextItem(
                    mainText = resItem?.screen_en_text ?: "",
                    textSize = 16f
                ))
            }else{
                dynamicData.add(CommonResultTextItem(
                    mainText = html,
                    textSize = 16f
                ))
            }
            // No score fields are passed here, so this audio item uses its constructor defaults
            // for them.
            dynamicData.add(CommonResultAudioItem(
                audioPath = path.splice(resItem?.audio_file?:""),
                recordPath = resultItem?.record_file?:""
            ))
            // The translation label and the translated text are added together, and only when the
            // resource has non-empty Japanese text.
            resItem?.screen_jp_text?.takeIf { it.isNotEmpty() }?.let {
                dynamicData.add(CommonResultTranslationItem())
                dynamicData.add(CommonResultTextItem(
                    mainText = it,
                    textSize = 14f
                ))
            }
            //学习报告拆分合并到句子
            dynamicData.addAll(StudyReportHelper.transform2CommonResult(resultItem?.study_report))
            resultData.add(dynamicData)
            totalScore += (resultItem?.total_score?.let { it.keep2Decimals() }).orZero()
        }
        //平均分
        val totalAvgScore = (totalScore / resultData.size.coerceAtLeast(1)).keep2Decimals()
        val resultEntity = CommonShadowingResultEntity(
            totalScore = totalAvgScore,
            resultItemList = resultData)
        val statusData = CommonShadowingResultStatusData(
            success = resultEntity
        )
        emit(statusData)
        return
    }else if(resultLogRes!=null && resultLogRes is KResult.Error){
        val errorData = CommonShadowingResultStatusData(
            success = null,
            error = resultLogRes.errorMsg)
        emit(errorData)
        return
    }
}
