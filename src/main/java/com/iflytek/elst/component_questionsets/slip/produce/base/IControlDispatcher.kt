/*
 * Callback contract for answered questions; its hook defaults to a no-op.
 */
package com.iflytek.elst.component_questionsets.slip.produce.base

interface IControlDispatcher {
    fun onQuestionAnswered() {}
}
