/*
 * Sets up the embedded FBReader library when the module starts: onInitAhead points FBReader
 * intents at this app's package, initializes FBReader with the application, and then writes the
 * brightness and word-tapping options.
 */
package com.iflytek.sinewave.reader.init

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.init.IModuleInit
import org.geometerplus.android.fbreader.FBReaderApplication
import org.geometerplus.android.fbreader.api.FBReaderIntents
import org.geometerplus.fbreader.fbreader.FBReaderApp
import org.geometerplus.fbreader.fbreader.options.MiscOptions
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication

class BookReaderInit : IModuleInit {

    override fun onInitAhead(application: BaseApplication) {
        FBReaderIntents.DEFAULT_PACKAGE =
            application.packageName
        FBReaderApplication.init(application)

        // 设置默认的屏幕亮度
        ZLAndroidApplication.library().ScreenBrightnessLevelOption.setValue(0)

        // Instance() is cast to FBReaderApp to reach MiscOptions, so an instance of any other type
        // would throw ClassCastException here.
        val app = FBReaderApp.Instance() as FBReaderApp
        val options = app.MiscOptions
        // 点击单词时选中单个单词，不弹出脚注提示
        options.WordTappingAction.setValue(MiscOptions.WordTappingActionEnum.selectSingleWord)
        options.ShowFootnoteToast.setValue(MiscOptions.FootnoteToastEnum.never)
    }

    /**
     * Left empty, since all setup happens in onInitAhead.
     */
    override fun onInitAfter(application: BaseApplication) {
    }
}
