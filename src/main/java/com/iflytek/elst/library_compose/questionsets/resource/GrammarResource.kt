/*
 * Holds the data shapes for grammar question material. Textbook and Skillup each wrap a list of
 * items, and each item carries its text, kana text, a description, an optional picture and a list
 * of answer options flagged as correct or not. Common carries a single text and is the only one
 * here that extends AbsResourceEntity.
 */
package com.iflytek.elst.library_compose.questionsets.resource

object GrammarResource {
    /**
     * 文法教材资料结构
     */
    data class Textbook(
        val option_random: Int? = null,
        var items: List<FileItemsBean>,
    ) {
        data class FileItemsBean(
            var index: Int,//排序
            var screen_text: String,//文本
            var screen_jp: String,//假名文本
            var item_description: String,//说明
            var answers: List<FileAnswersBean>,//选项列表
            var explanation: String? = null,//解释
            var screen_pic: String? = null,//图片url
        ) {
            data class FileAnswersBean(
                var index: Int,//排序
                var content: String,//选项内容
                var type: String,//选项类型
                var correct: Boolean,//是否正确答案
            )
        }
    }

    /**
     * 文法晋级资料结构
     */
    data class Skillup(
        var items: List<FileItemsBean>,
    ) {
        /**
         * Unlike the Textbook item, explanation here is required and cannot be null.
         */
        data class FileItemsBean(
            var index: Int,//排序
            var screen_text: String,//文本
            var screen_jp: String,//假名
            var question_description: String,//说明
            var explanation: String,//解释
            var answers: List<FileAnswersBean>,//选项列表
            var screen_pic: String? = null,//图片url
        ) {
            /**
             * Has the same fields as the Textbook answer class but is a separate type, so the two
             * are not interchangeable.
             */
            data class FileAnswersBean(
                var index: Int,//排序
                var content: String,//选项内容
                var type: String,//选项类型
                var correct: Boolean,//是否正确答案
            )
        }
    }

    /**
     * 简单的文法资料结构，只包含一段文本
     */
    data class Common(
        val screen_text:String = "",
    ):AbsResourceEntity(){
        companion object {
            /**
             * Shared instance whose screen_text is empty; because data classes compare by fields,
             * any Common() built with the default text equals it.
             */
            val none = Common()
        }
    }
}
