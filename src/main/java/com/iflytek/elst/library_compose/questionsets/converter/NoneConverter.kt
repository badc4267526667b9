/*
 * Converter for QuestionType.Any that ignores both the code and the module and always returns the
 * single NoneResource object.
 */
package com.iflytek.elst.library_compose.questionsets.converter

import com.iflytek.elst.library_compose.questionsets.classify.QuestionModule
import com.iflytek.elst.library_compose.questionsets.resource.NoneResource

internal object NoneConverter : IResourceConverter<NoneResource> {
    override fun convert(code: String, module: QuestionModule): NoneResource {
        return NoneResource
    }
}
