package com.iflytek.library_business.base

import androidx.lifecycle.ViewModel

import com.iflytek.library_business.card.CommonBaseResourceWrapper

/**
 * <p/>
 * 习题练习 的[ViewModel]
 * 维护 [CommonBaseResourceWrapper] [MutableList] 的数据
 * - [W] 习题主容器类型
 * - [T] 习题类型
 */
class ExercisesViewModel<W : CommonBaseResourceWrapper, T> : ViewModel() {

    //region 业务变量

    /**
     * 主容器 数据 [CommonBaseResourceWrapper]
     */
    lateinit var dataWrapper: W

    /**
     * 主容器 列表 [List] [T]
     */
    val dataList = mutableListOf<T>()

    //endregion
}
