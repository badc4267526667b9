/*
 * Empty no-argument lambda that does nothing when invoked.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

val FreeWritingResultEvaluationNoop = { }
