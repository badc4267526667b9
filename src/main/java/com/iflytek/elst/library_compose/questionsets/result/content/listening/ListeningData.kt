/*
 * A package-level converter made by IResourceConverter.from for QuestionType.Listening, typed to
 * ListeningResource.Common.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.listening

import com.iflytek.elst.library_compose.questionsets.classify.QuestionType
import com.iflytek.elst.library_compose.questionsets.converter.IResourceConverter
import com.iflytek.elst.library_compose.questionsets.resource.ListeningResource

val listeningResConverter = IResourceConverter.from<ListeningResource.Common>(
    QuestionType.Listening
)
