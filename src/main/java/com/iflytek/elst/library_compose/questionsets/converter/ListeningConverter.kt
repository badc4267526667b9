/*
 * Loads a listening resource for a question code from the skill-up listening directory. It returns
 * Common.None when the module is not SkillUp or when the file check fails.
 */
package com.iflytek.elst.library_compose.questionsets.converter

import com.iflytek.elst.debugging.parseJson
import com.iflytek.elst.library_compose.questionsets.classify.QuestionModule
import com.iflytek.elst.library_compose.questionsets.resource.ListeningResource
import com.iflytek.elst.library_compose.questionsets.resource.ListeningResource.SkillUp.Companion.toCommon
import com.iflytek.elst.library_compose.questionsets.resource.ResourcePath
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ableToGet
import java.io.File

internal object ListeningConverter : IResourceConverter<ListeningResource.Common> {
    override fun convert(code: String, module: QuestionModule): ListeningResource.Common {
        return when (module) {
            QuestionModule.SkillUp -> {
                // The JSON file is named after the code and sits inside that code's listening
                // directory, so code L1 gives <dir>/L1.json. The directory itself is then passed
                // to toCommon as a ResourcePath.
                val path = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("listening", code)
                val file = File("$path/$code.json")
                if (file.ableToGet()) {
                    file.readText().parseJson(ListeningResource.SkillUp::class.java).toCommon(ResourcePath(path))
                } else {
                    ListeningResource.Common.None
                }
            }
            else -> {
                ListeningResource.Common.None
            }
        }
    }
}
