/*
 * Holds one main homework resource and a nullable list of related item resources.
 */
package com.iflytek.component_homework.normal.home

data class CommonResInfoApiEntity(
    val resource: HomeworkResource,
    val resource_items: List<HomeworkResource>?
) {
}
