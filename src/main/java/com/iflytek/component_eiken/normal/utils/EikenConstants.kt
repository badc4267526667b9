package com.iflytek.component_eiken.normal.utils

import androidx.annotation.IntDef

/**
 * Constants shared by the eiken practice screens.
 */
object EikenConstants {

    /**
     * Resource type of a paper, as mapped by EikenNextChapterHelper.getResourceTag: 1 first exam,
     * 2 word learning, 3 common test, 4 wenli, 5 Tokyo training, 6 Tokyo practice, 7 Tokyo
     * listening, 8 word training, 9 common test exam, 10 national entrance, 11 eiken training,
     * 12 Obunsha.
     */
    @IntDef(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PaperResType
}
