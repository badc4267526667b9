/*
 * Wraps a single live_url string as a non-null, mutable property.
 */
package com.iflytek.component_live.main

data class LivingUrlApiEntity(
	var live_url: String,
)
