/*
 * Holds the contents of a narration file as plain data: a code string and a list of items, each
 * carrying one prompt's audio, left- and right-screen texts with Japanese variants, answer
 * instructions, recording time limit and evaluation type. No parsing or behaviour lives here.
 */
package com.iflytek.component_textbook.normal.subject.narration

/**
 * Both properties lack defaults, so every construction must supply them; equality, hashing and
 * copy cover only code and items.
 */
data class TBNarrationFileJsonEntity(var code:String,var items:List<Item>) {
    /**
     * Only question_description and screen_pic may be null and default to null when omitted; every
     * other field is required. The index field is separate from the item's position in the list.
     */
    data class Item(
            /**
             * 音频
             */
            var audio_file:String,
            /**
             * 播前提示
             */
            var before_text:String,
            /**
             * 分类
             */
            var category:String,
            /**
             * 左屏文本
             */
            var content:String,
            /**
             * 左屏日文
             */
            var content_jp:String,
            /**
             * 训练点
             */
            var evaluate_ppr:String,
            /**
             * 索引
             */
            var index:Int,
            /**
             * 任务要求
             */
            var info:String,
            /**
             * 作答要求
             */
            var instruction:String,
            /**
             * 作答要求日文
             */
            var instruction_jp:String,
            /**
             * 题目描述
             */
            var question_description:String?=null,
            /**
             * 录音时长
             */
            var record_max_time:Int,
            /**
             * 右屏文本日文
             */
            var screen_jp:String,
            /**
             * 右屏文本
             */
            var screen_text:String,
            /**
             * 参考文本 (日文)
             */
            var text_jp:String,
            /**
             * 题目
             */
            var title:String,
            /**
             * 评测题型
             */
            var type:String,
            /**
             * 右屏图片
             */
            var screen_pic:String?=null
    )
}
