package com.iflytek.component_textbook.normal.subject.sentence

/**
 * 这是一个实体类
 */
class RecognizedTextApiEntity {
    // 加问号的原因是：有可能取到null值，采用?操作符来允许空值。
    var recognize_text: String? = null
}
