/*
 * Returns the activity's ViewModelStore when invoked, so the store can be looked up on demand.
 */
package com.iflytek.component_homework.normal.home.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
