/*
 * Walks up from the activity's runtime class, checking each generic superclass's type arguments
 * for a ViewBinding class. It calls that class's static inflate(LayoutInflater) with the
 * activity's inflater. The first match wins; if none is found it throws.
 */
package com.iflytek.library_base.utils

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named as a type argument of this activity's (super)class, through its
 * static inflate(LayoutInflater).
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Activity.inflateWithGeneric(): VB {
    var clazz: Class<*>? = javaClass
    while (clazz != null) {
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach { arg ->
                if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                    // Looks up the one-argument inflate overload; null is passed as the receiver
                    // because the method is static.
                    return arg.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
                }
            }
        }
        // Moving to the superclass only after a class is checked means type arguments nearer the
        // runtime class win over those of its base classes.
        clazz = clazz.superclass
    }
    throw IllegalArgumentException("No ViewBinding type argument on ${javaClass.name}")
}
