package jp.co.solritor.component_wordbattle.provider

import androidx.core.content.FileProvider

/**
 * 分享图片Provider
 */
class SharedPicProvider : FileProvider()
