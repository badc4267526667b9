/*
 * Holds page counters and a total count around a list of nested Item records.
 */
package com.iflytek.component_live.main

data class LivingListApiEntity(
	var current_page: Int,
	var items: List<Item>,
	var last_page: Int,
	var per_page: Int,
	var total: Int
) {
	/**
	 * Each field is non-null and mutable with no default, so every value must be supplied.
	 */
	data class Item(
		var class_id: Int,
		var class_title: String,
		var create_time: String,
		var live_status: Int,
		var team_name: String,
		var video_type: Int,
		var teacher_name: String,
		var live_type: Int,
		var live_type_name: String,
		var live_status_text: String,
		var student_count: Int,
		var is_deleted: Int
	)
}
