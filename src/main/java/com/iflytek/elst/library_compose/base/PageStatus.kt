package com.iflytek.elst.library_compose.base

/**
 * States a page moves between while its data loads.
 */
enum class PageStatus{
    Loading,    //加载中
    Error,      //加载失败
    Success     //加载成功
}
