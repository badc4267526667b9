/*
 * Fallback endpoint that keeps the default getPractice, which returns an empty string.
 */
package com.iflytek.elst.library_compose.questionsets.classify

object NoneEndpoint : QuestionEndpoint
