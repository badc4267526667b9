/*
 * Loads the shadow-follow practice card for one resource and emits it once through a LiveData
 * builder scope. The repository's practice log supplies the GUID and the completion state. The
 * local resource JSON under the module's shadow_follow resource path supplies the card content. On
 * a failed fetch, an unusable JSON or an empty item list, the emitted ShadowFollowStatusData
 * carries a message and a null entity instead.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonShadowFollowCardEntity
import com.iflytek.library_business.card.CommonShadowFollowCardEntityWrapper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

/**
 * The LiveDataScope receiver lets this run inside a liveData builder, and it suspends on the
 * repository fetch.
 */
suspend fun LiveDataScope<ShadowFollowStatusData>.shadowFollowPracticeLog(
    model: SubjectViewModel,
    resId: Int
) {
    // The resource file is read only after a successful fetch, so an error result never touches
    // the disk.
    when (val netResult = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)) {
        is KResult.Success -> {
            val logData = netResult.data
            val resolutionRoot =
                EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("shadow_follow", model.mResourceCode)
            // The JSON file is named after the resource code and sits in its resource directory:
            // code abc gives <root>/abc.json.
            val resourceFilePath = "$resolutionRoot/${model.mResourceCode}.json"
            val resourceFile = File(resourceFilePath)
            val resourceEntityWrapper = model.resourceParser.resourceParse(
                resourceFile,
                ShadowFollowFileJsonEntity::class.java
            )
            val resourceData = resourceEntityWrapper.data
            // A parse the wrapper marks invalid, or one with null data, is reported with the same
            // "not exists" message as a missing file.
            if (resourceEntityWrapper.valid && resourceData != null) {
                if (resourceData.items.isNotEmpty()) {
                    // Only the first item builds the card, and any further items are ignored.
                    val shadowFollowFileJson = resourceData.items[0]
                    val shadowFollowEntity = CommonShadowFollowCardEntity(
                        shadowFollowFileJson.screen_text,
                        shadowFollowFileJson.screen_text_jp,
                        "$resolutionRoot/${shadowFollowFileJson.audio_file}",
                        shadowFollowFileJson.evaluate_text,
                        shadowFollowFileJson.evaluate_type,
                        shadowFollowFileJson.record_max_time,
                        1,
                        ScreenTextRender.replaceTag2White(shadowFollowFileJson.screen_text),
                        resourceData.question_description
                    )
                    val entityWrapper = CommonShadowFollowCardEntityWrapper(
                        logData.guid.checkGUID(),
                        0,
                        model.mResourceCode,
                        logData.is_completed == 1,
                        shadowFollowEntity
                    )
                    emit(ShadowFollowStatusData(entityWrapper, null))
                } else {
                    emit(ShadowFollowStatusData(null, "Resource json file error"))
                }
            } else {
                emit(ShadowFollowStatusData(null, "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            emit(ShadowFollowStatusData(null, netResult.errorMsg))
        }
    }
}
