package com.iflytek.component_textbook.normal.subject.sentence

/**
 * Every property is a non-null var in a data class, so equals and hashCode change whenever a field
 * is reassigned; a mutated instance cannot be found again in a HashSet or HashMap.
 */
data class PassagePracticeApiEntity(
	// 代码
	var code: String,
	var full_text: FullText,
	// 习题 guid
	var guid: String,
	// 句子
	var items: List<Item>,
	// 是否学习完
	var is_completed: Int,
	// 训练模式
	var practice_type: Int
) {
	/**
	 * Holds the scores and texts for the whole passage. It has the same fields as Item except
	 * index, is_collected and record_file.
	 */
	data class FullText(
		// 准确率分数
		var accuracy_score: Double,
		// 录音地址
		var audio_file: String,
		// 最好成绩
		var best_score: Double,
		// 测评反馈
		var evaluate_html: String,
		// 测评内容
		var evaluate_text: String,
		// 测评类型
		var evaluate_type: String,
		// 流畅度分数
		var fluency_score: Double,
		// 完整度分数
		var integrity_score: Double,
		// 累计练习次数
		var learn_count: Int,
		// 是否练习
		var practiced: Int,
		// 识别文本
		var recognize_text: String,
		// 最大录音时长
		var record_max_time: Int,
		// 屏显英文
		var screen_en_text: String,
		// 屏显日文
		var screen_jp_text: String,
		// 屏显跟读文本
		var screen_repeat_after: String,
		// 示范音频地址
		var sound_file: String,
		// 短文名称
		var title: String,
		// 总得分
		var total_score: Double,
		// 学习报告
		var study_report: String
	)

	/**
	 * Holds one sentence of the passage, and index gives its position.
	 */
	data class Item(
		// 准确率分数
		var accuracy_score: Double,
		// 录音地址
		var audio_file: String,
		// 最好成绩
		var best_score: Double,
		// 测评反馈
		var evaluate_html: String,
		// 测评内容
		var evaluate_text: String,
		// 测评类型
		var evaluate_type: String,
		// 流畅度分数
		var fluency_score: Double,
		// 句子序号
		var index: Int,
		// 完整度分数
		var integrity_score: Double,
		// 是否收藏
		var is_collected: Int,
		// 累计练习次数
		var learn_count: Int,
		// 是否练习
		var practiced: Int,
		// 识别文本
		var recognize_text: String,
		// 录音地址
		var record_file: String,
		// 最大录音时长
		var record_max_time: Int,
		// 屏显英文
		var screen_en_text: String,
		// 屏显日文
		var screen_jp_text: String,
		// 屏显跟读文本
		var screen_repeat_after: String,
		// 学习报告
		var study_report: String,
		// 总得分
		var total_score: Double
	)
}
