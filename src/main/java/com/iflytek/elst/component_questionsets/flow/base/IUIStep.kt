package com.iflytek.elst.component_questionsets.flow.base

/**
 * Marker subtype of IStep that adds no members.
 */
interface IUIStep : IStep {
}
