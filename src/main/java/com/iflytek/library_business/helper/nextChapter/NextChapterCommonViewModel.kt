/*
 * Builds a LiveData that, when observed, reads the resource id from the module type's bundle and
 * emits one next-chapter result from the repository for textbook, Eiken or reader types, or an
 * error result for any other type.
 */
package com.iflytek.library_business.helper.nextChapter

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.constants.ModuleType
import com.iflytek.library_common.net.KResult

class NextChapterCommonViewModel : EventViewModel() {

    private val repository = NextChapterCommonRepository.getInstance()

    fun getNextChapter(type: ModuleType): LiveData<KResult<Parcelable>> {
        return liveData<KResult<Parcelable>> {
            // A missing id falls back to 0 and is still passed to the repository.
            val id = type.bundle.getInt("resource_id", 0)
            when (type) {
                ModuleType.TextBook -> emit(repository.fetchTextbookNextChapter(id))
                ModuleType.Eiken -> {
                    // 标签为空时不发出任何结果
                    val tag = type.bundle.getString("resource_tag", "")!!
                    if (tag.isNotBlank()) {
                        emit(repository.fetchEikenNextChapter(id, tag))
                    }
                }
                ModuleType.Reader -> emit(repository.fetchReaderNextChapter(id))
                else -> {
                    // Unsupported types get an Error, so observers are not left waiting with no
                    // result.
                    emit(KResult.Error(errorMsg = "error ModuleType"))
                }
            }
        }
    }
}
