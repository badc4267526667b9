/*
 * Startup step: execute advances the chain via performer.proceed; destroy cleans up.
 */
package com.iflytek.component_main.startup.splash2

abstract class StartupTask() {

    abstract fun execute(performer: TaskPerformer)

    open fun destroy() {
    }


}
