package com.iflytek.library_business.card

/**
 * 整卷包装类
 */
interface CommonBaseResourceWrapper {

    /**
     * 是否练习过
     */
    val isPracticed :Boolean


    /**
     *  指针
     */
    val currentIndex: Int


    /**
     * 当前资源code
     */
    val resourceCode: String

    /**
     * 当前练习id
     */
    val guid: String

}
