/*
 * Generic extensions: deep copy by Java serialization, Gson JSON conversion and punctuation
 * stripping.
 */
package com.iflytek.aitoolbox.utils

import com.google.gson.Gson

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

// 通过序列化实现深拷贝
fun <T> T.objectDeepCopy(): T {
    val bos = ByteArrayOutputStream()
    // Throws unless this object and everything it references are Serializable.
    ObjectOutputStream(bos).use { it.writeObject(this) }
    val byteArray = bos.toByteArray()
    return ObjectInputStream(ByteArrayInputStream(byteArray)).use { it.readObject() } as T
}

fun Any.toJson(): String {
    return Gson().toJson(this)
}

fun <T> String.parseJson(type: Class<T>): T {
    return Gson().fromJson(this, type)
}

// 去除所有标点符号
fun String.killPunctuation():String{
    // \p{P} matches any Unicode punctuation, so "Hi, there!" becomes "Hi there"; trim then drops
    // outer whitespace.
    return this.replace(Regex("\\p{P}"), "").trim()
}
