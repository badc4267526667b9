/*
 * Flat record whose fields parallel most of LivingListApiEntity.Item in camelCase, adding a source
 * string.
 */
package com.iflytek.component_live.main

data class VideoListEntity(
	var timestamp: String,
	var title: String,
	var source: String,
	var teacherName: String,
	var type: Int,
	var liveStatus: Int,
	var classId: Int,
	var liveType: Int,
	var liveTypeName: String,
	var liveStatusText: String,
	var studentCount: Int,
	var isDeleted: Int
)
