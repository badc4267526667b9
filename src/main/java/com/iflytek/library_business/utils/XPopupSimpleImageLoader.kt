package com.iflytek.library_business.utils

import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * XPopup 图片加载器
 *
 */
object XPopupSimpleImageLoader : SmartGlideImageLoader() {

}
