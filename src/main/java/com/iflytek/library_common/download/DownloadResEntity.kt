package com.iflytek.library_common.download

/**
 * @Description: 下载资源的实体类
 */
data class DownloadResEntity(
    //下载包的url
    var downloadUrl: String,
    //存储路径，包含文件名
    var zipPath: String,
    //解压缩路径
    var extractPath: String,
    //资源是否更新
    var isUpdate: Boolean,
    // 资源包code
    var packageCode: String,
    // 资源包版本号
    var packageVersion: Int,
    // 资源标记
    var resourceMark: Int

)
