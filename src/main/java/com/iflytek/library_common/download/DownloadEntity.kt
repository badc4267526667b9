/*
 * Holds one download job: its source URL and its target file path.
 */
package com.iflytek.library_common.download

data class DownloadEntity(
    //下载包的url
    var downloadUrl: String,
    //存储路径，包含文件名
    var path: String
)
