/*
 * Loads a question-and-answer resource for a code from the skill-up "qa" directory. For the
 * SkillUp module it reads <dir>/<code>.json; for any other module it returns Common.None.
 */
package com.iflytek.elst.library_compose.questionsets.converter

import com.iflytek.elst.debugging.parseJson
import com.iflytek.elst.library_compose.questionsets.classify.QuestionModule
import com.iflytek.elst.library_compose.questionsets.resource.QuestionAnswerResource
import com.iflytek.elst.library_compose.questionsets.resource.QuestionAnswerResource.SkillUp.Companion.toCommon
import com.iflytek.elst.library_compose.questionsets.resource.ResourcePath
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_business.utils.ableToGet
import java.io.File

internal object QuestionAnswerConverter : IResourceConverter<QuestionAnswerResource.Common> {
    override fun convert(code: String, module: QuestionModule): QuestionAnswerResource.Common {
        return when (module) {
            QuestionModule.SkillUp -> {
                val path = SuPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("qa", code)
                val file = File("$path/$code.json")
                if (file.ableToGet()) {
                    // Parses the file into the SkillUp model and converts it to the common form.
                    // The ResourcePath built from the directory is passed to toCommon along with
                    // the parsed model.
                    file.readText().parseJson(QuestionAnswerResource.SkillUp::class.java).toCommon(ResourcePath(path))
                } else {
                    QuestionAnswerResource.Common.None
                }
            }
            else -> {
                QuestionAnswerResource.Common.None
            }
        }
    }
}
