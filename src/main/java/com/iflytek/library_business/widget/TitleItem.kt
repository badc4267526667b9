package com.iflytek.library_business.widget

/**
 * 侧边索引栏列表项需要实现的接口
 */

interface TitleItem {
    //索引
    var tag: String

    //内容
    var content: String
}
