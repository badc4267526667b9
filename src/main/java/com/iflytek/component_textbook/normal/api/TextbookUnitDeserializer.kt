/*
 * Builds a TextbookUnitEntity from raw JSON by branching on show_mode. Matrix and list payloads
 * are flattened into one list of section entries, while jal and any other mode return at once with
 * an empty list and a fixed chapter flag. Gson calls deserialize when this class is registered as
 * the deserializer for TextbookUnitEntity, and each entry's completed_percent keeps its default.
 */
package com.iflytek.component_textbook.normal.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TextbookUnitDeserializer : JsonDeserializer<TextbookUnitEntity> {

    companion object {
        private const val SHOW_MODE_JAL = "jal"
        private const val SHOW_MODE_LIST = "list"
        private const val SHOW_MODE_MATRIX = "matrix"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TextbookUnitEntity {
        val jsonObject = json.asJsonObject
        // This is read before the mode check, so its value reaches the result only in the matrix
        // and list branches; jal and other modes replace it with -1 or 0.
        val multi_level_chapter = jsonObject.get("multi_level_chapter").asInt
        val section_rows = mutableListOf<TextbookUnitEntity.CourseUnitItemEntity>()
        val show_mode = jsonObject.get("show_mode").asString
        when (show_mode) {
            SHOW_MODE_MATRIX -> {
                val section_rows_array = jsonObject.get("section_rows").asJsonArray
                section_rows_array.forEach {
                    val section_rows_item_array = it.asJsonArray
                    // Rows are flattened into section_rows in order. The break runs after adding
                    // index 2, so a row of five yields only entries 0, 1 and 2.
                    for ((index, jsonElement) in section_rows_item_array.withIndex()) {
                        val smaller_section_rows_item_object = jsonElement.asJsonObject
                        val section_id = smaller_section_rows_item_object.get("section_id").asInt
                        val section_name =
                            smaller_section_rows_item_object.get("section_name").asString
                        val section_pic =
                            smaller_section_rows_item_object.get("section_pic").asString
                        val item = TextbookUnitEntity.CourseUnitItemEntity(
                            section_id,
                            section_name,
                            section_pic
                        )
                        section_rows.add(item)
                        // 每行最多取前三个单元
                        if (index > 1) break
                    }
                }
            }
            SHOW_MODE_LIST -> {
                // Here section_rows is a flat array of objects, unlike the matrix layout of nested
                // arrays, and every entry is kept.
                val section_rows_array = jsonObject.get("section_rows").asJsonArray
                section_rows_array.forEach {
                    val section_rows_item_object = it.asJsonObject
                    val section_id = section_rows_item_object.get("section_id").asInt
                    val section_name = section_rows_item_object.get("section_name").asString
                    val section_pic = section_rows_item_object.get("section_pic").asString
                    val item =
                        TextbookUnitEntity.CourseUnitItemEntity(section_id, section_name, section_pic)
                    section_rows.add(item)
                }
            }
            // Returns -1 as the chapter flag with an empty list, never reading section_rows.
            SHOW_MODE_JAL -> {
                return TextbookUnitEntity(
                    -1,
                    section_rows
                )
            }
            else -> {
                // Any unrecognized mode yields chapter flag 0 and an empty list.
                return TextbookUnitEntity(
                    0,
                    section_rows
                )
            }
        }
        return TextbookUnitEntity(
            multi_level_chapter,
            section_rows
        )
    }
}
