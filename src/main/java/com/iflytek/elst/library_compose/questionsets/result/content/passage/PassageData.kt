/*
 * Exposes one shared converter for passage-reading resources, built once at file level.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import com.iflytek.elst.library_compose.questionsets.classify.QuestionType
import com.iflytek.elst.library_compose.questionsets.converter.IResourceConverter
import com.iflytek.elst.library_compose.questionsets.resource.PassageReadingResource

/**
 * ObserverPassageDetail calls convert with a resource code and module, then checks valid and
 * items.
 */
val passageReadingResConverter: IResourceConverter<PassageReadingResource.Common> =
    IResourceConverter.from<PassageReadingResource.Common>(QuestionType.PassageReading)
