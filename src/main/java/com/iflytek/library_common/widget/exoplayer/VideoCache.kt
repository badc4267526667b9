package com.iflytek.library_common.widget.exoplayer

import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.iflytek.library_base.base.BaseApplication
import java.io.File

/**
 * One SimpleCache per folder for the whole process (ExoPlayer refuses a second instance on the
 * same folder); the least recently used videos are dropped beyond MAX_CACHE_BYTES.
 */
object VideoCache {
    private const val MAX_CACHE_BYTES = 512L * 1024 * 1024

    private val caches = HashMap<String, SimpleCache>()

    @JvmStatic
    @Synchronized
    fun getInstance(cacheDir: String): SimpleCache = caches.getOrPut(cacheDir) {
        SimpleCache(
            File(cacheDir),
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
            ExoDatabaseProvider(BaseApplication.appContext)
        )
    }
}
