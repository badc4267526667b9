package com.iflytek.library_business.feedback

//反馈图片列表项
data class FeedbackPicInfoData(
    //图片地址，添加图片项为空
    val picUri: String,
    //图片项类型，1 表示添加图片项
    val type: Int
) {

}
