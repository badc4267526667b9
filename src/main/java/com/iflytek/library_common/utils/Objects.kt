/*
 * Builds do-nothing implementations of an interface with a dynamic proxy.
 */
package com.iflytek.library_common.utils

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

val NO_OP_HANDLER =
    InvocationHandler { _, _, _ ->
        //do nothing
    }

/**
 * T must be an interface, since Proxy only implements interfaces; the handler ignores every call.
 */
inline fun <reified T : Any> noOpDelegate(): T {
    val javaClass = T::class.java
    return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(javaClass), NO_OP_HANDLER) as T
}
