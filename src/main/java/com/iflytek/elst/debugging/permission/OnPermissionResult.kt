/*
 * Callback that receives the result of the permission check after a request.
 */
package com.iflytek.elst.debugging.permission

/**
 * 权限接口回调
 */
interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
