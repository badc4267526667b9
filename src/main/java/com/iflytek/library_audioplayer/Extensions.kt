/*
 * Builds paths and descriptors for audio packaged inside the app. Raw resources become a resolved
 * Uri or its string, and asset files become a file URL or an AssetFileDescriptor.
 */
package com.iflytek.library_audioplayer

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import java.io.IOException

object Extensions {
    fun getRawUri(resId: Int, context: Context): Uri {
        val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(resId))
        val rawResourceDataSource = RawResourceDataSource(context)
        try {
            // Opening the data source resolves the resource. The uri is read before the finally
            // block closes the source.
            rawResourceDataSource.open(dataSpec)
            return rawResourceDataSource.uri!!
        } finally {
            rawResourceDataSource.close()
        }
    }

    fun getRawUrl(resId: Int, context: Context): String {
        return getRawUri(resId, context).toString()
    }

    fun getAssetUrl(fileName: String): String {
        return "${ContentResolver.SCHEME_FILE}:///android_asset/$fileName"
    }

    @Throws(IOException::class)
    fun getAssetFd(fileName: String, context: Context): AssetFileDescriptor {
        val assets = context.resources.assets
        // openFd throws IOException when the asset is missing or stored compressed.
        return assets.openFd(fileName)
    }
}
