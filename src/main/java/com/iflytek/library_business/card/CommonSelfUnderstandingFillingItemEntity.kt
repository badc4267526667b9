/*
 * Models one self-understanding filling card: an item holds a mutable list of questions, and each
 * question carries its sample answers and the user's typed text. All three are data classes, so
 * equality and copy cover every constructor field.
 */
package com.iflytek.library_business.card

/**
 * @description 自我感悟填写练习卡片数据类
 */
data class CommonSelfUnderstandingFillingItemEntity(
    //当前item的id
    var id: Int,
    //题目图片
    var screenPic: String,
    //题目文本
    var topic: String,
    //这个item的所有question类，每个question代表几个输入框
    var question: MutableList<SelfUnderstandingFillingItemQuestionEntity>
) {

    /**
     * userInputContent defaults to empty, so a question can be built before the user types
     * anything.
     */
    data class SelfUnderstandingFillingItemQuestionEntity(
        //当前item的item索引
        var index: Int,
        //当前item的文本
        var desc: String,
        //输入框中的解答
        var answers: List<InnerSampleEntity>,
        //用户输入的内容
        var userInputContent: String = ""
    ) {
        /**
         * Pairs one sample answer with its translation; answers is a read-only List, unlike the
         * mutable question list.
         */
        data class InnerSampleEntity(
            var sampleContent: String,
            var sampleTranslation: String
        )
    }

}
