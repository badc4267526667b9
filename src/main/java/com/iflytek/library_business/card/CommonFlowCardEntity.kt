/*
 * Models a card as an ordered list of flows, each an instance of one of four classes implementing
 * the empty CommonFlow marker. The narration, reading and speaking flows each hold their own
 * nested FlowPart list, and every FlowPart implements CommonFlowPart so shared fields can be read
 * without knowing the flow kind. Most properties default to empty strings, zero or empty lists, so
 * instances can be built from only the required arguments. No behaviour lives here beyond what
 * data classes generate.
 */
package com.iflytek.library_business.card

/**
 * As a data class, equality compares the flows list element by element, and copy() is shallow, so
 * a copied card shares the same flow objects.
 */
data class CommonFlowCardEntity(
        val flows: List<CommonFlow>
) {

    /**
     * Declares no members, so code holding a CommonFlow must check its concrete type, for example
     * with a when over is-checks, before reading any field.
     */
    interface CommonFlow

    /**
     * Only partType is required; the screen texts default to empty strings, so InitFlow("x") is a
     * valid instance with no text.
     */
    data class InitFlow(
            var partType: String,//part类型
            var screenTextEn: String = "",
            var screenTextJp: String = "",
    ) : CommonFlow

    /**
     * Properties are read-only here, but each FlowPart overrides them as var, so code typed
     * against this interface can read them but not assign them.
     */
    interface CommonFlowPart {
        val type: String
        val screenImage: String
        val screenTextEn: String
        val screenTextJp: String
        val subtitleEn: String
        val subtitleJp: String
        val questionId: Int
        val recordTime: Int
        val category: String
        val evaluateContent: String

        val pprId: String
        val waitTime:Int

        val answer: List<FlowPartAnswer>

        val audioPath: String

        /**
         * A plain class, not a data class, so two answers with identical texts are not equal. A
         * FlowPart with answers equals another only when both lists hold the same answer
         * instances.
         */
        class FlowPartAnswer(
                var answerEn: String,
                var answerJp: String
        )
    }


    /**
     * Apart from partType, flows is the only constructor argument without a default, so it must
     * always be passed.
     */
    data class NarrationFlow(
            var partType: String,//part类型
            var questionNum:String="",
            var contentEn: String = "",
            var contentJp: String = "",
            var contentAudioPath: String = "",
            var recordPath: String = "",
            var description: String = "",//part题目描述
            var instruction: String = "",
            var instructionJp: String = "",
            var hint: String = "",
            var hintJp: String = "",
            var screenImage: String = "",
            var title: String = "",//part题目标题
            var flows: List<FlowPart>
    ) : CommonFlow {
        /**
         * screenImage here is a val with no default, so it must be given at construction and
         * cannot change afterwards. It is the only non-var property among the three FlowPart
         * classes.
         */
        data class FlowPart(
                override var type: String = "",
                override var audioPath: String = "",
                override var screenTextEn: String = "",
                override var screenTextJp: String = "",
                override var subtitleEn: String = "",
                override var subtitleJp: String = "",
                override var waitTime: Int = 0,
                override var questionId: Int = 0,//作答的问题id
                override var recordTime: Int = 0,
                override var category: String = "",
                override var evaluateContent: String = "",
                override var pprId: String = "",
                var contentEn: String = "",
                var contentJp: String = "",
                var recordPath: String = "",
                var totalScore: Double = 0.0,
                override val screenImage: String,
                override var answer: List<CommonFlowPart.FlowPartAnswer> = listOf()
        ): CommonFlowPart
    }

    /**
     * Holds only partType, description and parts, with no flow-level content text or audio path.
     */
    data class ReadingFlow(
            var partType: String,//part类型
            var description: String = "",
            var flows: List<FlowPart>
    ) : CommonFlow {
        /**
         * Carries three sub-scores plus totalScore, all starting at 0.0. Nothing here derives
         * totalScore from the others, so each must be set on its own.
         */
        data class FlowPart(
                override var type: String = "",
                override var audioPath: String = "",
                var screenType: String = "",
                override var screenImage: String = "",
                override var screenTextEn: String = "",
                override var screenTextJp: String = "",
                override var subtitleEn: String = "",
                override var subtitleJp: String = "",
                override var waitTime: Int = 0,
                override var questionId: Int = 0,
                var questionNum:String = "",
                override var recordTime: Int = 0,
                override var category: String = "",
                override var pprId: String = "",
                var title: String = "",
                var recordPath: String = "",
                override var evaluateContent: String = "",
                var accuracyScore: Double = 0.0,
                var fluencyScore: Double = 0.0,
                var integrityScore: Double = 0.0,
                var totalScore: Double = 0.0,
                override var answer: List<CommonFlowPart.FlowPartAnswer> = listOf()
        ) : CommonFlowPart
    }

    /**
     * Same top-level shape as NarrationFlow, minus recordPath, title, screenImage and the
     * instruction and hint fields.
     */
    data class SpeakingFlow(
            var partType: String,
            var questionNum:String="",
            var contentEn: String = "",
            var contentJp: String = "",
            var contentAudioPath: String = "",
            var description: String = "",
            var flows: List<FlowPart>
    ) : CommonFlow {
        /**
         * Every property has a default, so FlowPart() is valid. It mirrors the narration part but
         * adds screenType and title, and its screenImage is optional and mutable.
         */
        data class FlowPart(
                override var type: String = "",
                override var audioPath: String = "",
                var screenType: String = "",
                override var screenImage: String = "",
                override var screenTextEn: String = "",
                override var screenTextJp: String = "",
                override var subtitleEn: String = "",
                override var subtitleJp: String = "",
                override var waitTime: Int = 0,
                override var questionId: Int = 0,
                override var recordTime: Int = 0,
                override var category: String = "",
                var title: String = "",
                override var evaluateContent: String = "",
                override var pprId: String = "",
                var contentEn: String = "",
                var contentJp: String = "",
                var recordPath: String = "",
                var totalScore: Double = 0.0,
                override var answer: List<CommonFlowPart.FlowPartAnswer> = listOf()
        ):CommonFlowPart
    }

}
