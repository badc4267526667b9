/*
 * Test status codes: 0 no test, 1 not passed, 2 passed.
 */
package com.iflytek.component_aicourse.api

const val NO_TEST = 0
const val PASSED = 2
const val NO_PASSED = 1
