/*
 * Loads the passage-style resource that most question types share from the skill-up "passage"
 * directory. Only the SkillUp module reads a file; every other module gets Common.None.
 */
package com.iflytek.elst.library_compose.questionsets.converter

import com.iflytek.elst.debugging.parseJson
import com.iflytek.elst.library_compose.questionsets.classify.QuestionModule
import com.iflytek.elst.library_compose.questionsets.resource.PassageReadingResource
import com.iflytek.elst.library_compose.questionsets.resource.PassageReadingResource.Skillup.Companion.toCommon
import com.iflytek.elst.library_compose.questionsets.resource.ResourcePath
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ableToGet
import java.io.File

/**
 * 根据题目编号与资源获取模块，得到资源
 */
internal object PassageReadingConverter : IResourceConverter<PassageReadingResource.Common> {
    override fun convert(code: String, module: QuestionModule): PassageReadingResource.Common {
        return when (module) {
            QuestionModule.SkillUp -> {
                val path = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("passage", code)
                val file = File("$path/$code.json")
                if (file.ableToGet()) {
                    // The file text is parsed into the Skillup JSON model and then turned into the
                    // common form that callers use. The directory is wrapped as a ResourcePath and
                    // handed over with it.
                    file.readText().parseJson(PassageReadingResource.Skillup::class.java).toCommon(ResourcePath(path))
                } else {
                    PassageReadingResource.Common.None
                }
            }
            else -> {
                PassageReadingResource.Common.None
            }
        }
    }
}
