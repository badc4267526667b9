/*
 * Maps a question module to an endpoint object that supplies a practice path.
 */
package com.iflytek.elst.library_compose.questionsets.classify

interface QuestionEndpoint {
    fun getPractice(type: QuestionType = QuestionType.Any): String {
        return ""
    }

    companion object {

        /**
         * Only SkillUp and Textbook get their own endpoints, and every other module falls back to
         * NoneEndpoint.
         */
        fun from(module: QuestionModule): QuestionEndpoint {
            return if (module == QuestionModule.SkillUp) {
                SkillupEndpoint
            } else if (module == QuestionModule.Textbook) {
                TextbookEndpoint
            } else {
                NoneEndpoint
            }
        }
    }
}
