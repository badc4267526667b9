/*
 * Interface with no members that any class can implement.
 */
package com.iflytek.elst.component_questionsets.flow.base

interface IFlowController {

}
