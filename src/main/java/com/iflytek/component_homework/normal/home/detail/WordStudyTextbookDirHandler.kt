/*
 * Maps a resource's type to a textbook folder name and builds the word-study module's base path
 * from it; ResourceInfoLoadedHandler uses this for downloads.
 */
package com.iflytek.component_homework.normal.home.detail

import com.iflytek.component_homework.normal.home.HomeworkResource
import com.iflytek.library_business.path.HwPathUtils

val WordStudyTextbookDirHandler: (HomeworkResource) -> String = {
    HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_BASE_PATH(HwPathUtils.translateTextbookDir(it.resource_type))
}
