/*
 * Supplier that returns the given activity's ViewModelStore, read from the activity on every
 * invocation rather than captured once.
 */
package com.iflytek.component_main.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * @Description : 提供Activity的ViewModelStore
 */
internal class MainActivityViewModelStore (private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
