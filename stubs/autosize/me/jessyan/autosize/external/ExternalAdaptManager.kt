// Stand-in for AndroidAutoSize ExternalAdaptManager: activities (e.g. from other libraries) left at the system density.
package me.jessyan.autosize.external

class ExternalAdaptManager {
    private val cancelAdaptList = mutableListOf<Class<*>>()

    @Synchronized
    fun addCancelAdaptOfActivity(targetClass: Class<*>): ExternalAdaptManager {
        if (!cancelAdaptList.contains(targetClass)) {
            cancelAdaptList.add(targetClass)
        }
        return this
    }

    @Synchronized
    fun isCancelAdapt(targetClass: Class<*>): Boolean = cancelAdaptList.contains(targetClass)
}
