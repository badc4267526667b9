// Stand-in for AndroidAutoSize CustomAdapt: an activity's own design size, by width or by height, in dp.
package me.jessyan.autosize.internal

interface CustomAdapt {
    fun isBaseOnWidth(): Boolean

    fun getSizeInDp(): Float
}
