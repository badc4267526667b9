/*
 * An Exception subclass that carries only a message and no cause.
 */
package com.iflytek.library_business.utils

class ResourceParseErrorException(msg: String) : Exception(msg)
