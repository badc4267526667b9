/*
 * An empty FileProvider subclass that inherits all of its behaviour unchanged.
 */
package com.iflytek.component_main.provider

import androidx.core.content.FileProvider

@Suppress("unused")
class PictureFileProvider : FileProvider() {
}
