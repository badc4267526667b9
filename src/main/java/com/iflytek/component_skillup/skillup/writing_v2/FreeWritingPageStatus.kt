/*
 * Enumerates six free-writing page states, declared from Init to Review.
 */
package com.iflytek.component_skillup.skillup.writing_v2

enum class FreeWritingPageStatus { Init, Topic, Writing, Result, Edit, Review }
