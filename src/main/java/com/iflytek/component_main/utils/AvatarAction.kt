/*
 * The two avatar sources a user can pick: camera or photo albums.
 */
package com.iflytek.component_main.utils

sealed class AvatarAction {
    data object ActionCamera: AvatarAction()
    data object ActionAlbums: AvatarAction()
}
