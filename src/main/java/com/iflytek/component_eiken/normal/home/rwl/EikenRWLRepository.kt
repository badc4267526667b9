/*
 * Gives one repository instance per process, created lazily at most once through double-checked
 * locking on the companion object, and adds nothing to BaseRepository.
 */
package com.iflytek.component_eiken.normal.home.rwl

import com.iflytek.library_common.net.BaseRepository

class EikenRWLRepository  : BaseRepository() {

    companion object {
        private const val TAG = "EikenRWLRepository"

        /**
         * 单例，双重检查锁；volatile 保证写入对其他线程立即可见
         */
        @Volatile
        private var instance: EikenRWLRepository? = null

        fun getInstance(): EikenRWLRepository {
            return instance ?: synchronized(this) {
                instance ?: EikenRWLRepository().also { instance = it }
            }
        }
    }
}
