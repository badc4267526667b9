/*
 * Rebuilds the finished chat bot dialogue for one topic as a list of question and answer pairs for
 * a result view. After a successful log fetch it parses the local chat bot JSON script, publishes
 * the attempt limit, then replays the recorded answers through the script. Each answer selects an
 * option whose childIndex names the next question, so the walk follows the branch the learner
 * took. The assembled ContentEntity list is emitted as one CommonChatBotResultEntity, while a
 * failed fetch, a missing script or any lookup that does not resolve emits null data with a
 * message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.chatbot.AbsCommonChatBotFragment
import com.iflytek.library_business.card.chatbot.ChatBotJsonEntity
import com.iflytek.library_business.card.chatbot.ChatBotResultData
import com.iflytek.library_business.card.chatbot.CommonChatBotItemEntity
import com.iflytek.library_business.card.chatbot.CommonChatBotResultEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.net.KResult

import java.io.File

suspend fun TextbookViewModel.chatBotResultLog(scope: LiveDataScope<ChatBotResultData>, topicId: Int) {
    when (val result = repository.fetchTBChatBotLog(mResourceId, mHomeworkId, topicId)) {
        is KResult.Success -> {
            val dirPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("chat_bot", mResourceCode)
            val filePath = "$dirPath/$mResourceCode.json"
            val file = File(filePath)
            val entity = result.data
            val parseResult = resourceParser.resourceParse(file, ChatBotJsonEntity::class.java)
            val resourceLocalEntity = parseResult.data as? ChatBotJsonEntity
            if (!parseResult.valid || resourceLocalEntity == null) {
                scope.emit(ChatBotResultData(null, "Resource file not exists!"))
                return
            }
            // postValue hands the limit to the main thread asynchronously, so observers may see it
            // after the result emitted below.
            _hwLimitNumberResult.postValue(HwLimitNumberEntity(entity.has_limit, entity.limit_number))
            val transformChatItems = ArrayList<CommonChatBotItemEntity>()
            val transformContentEntities = ArrayList<CommonChatBotResultEntity.ContentEntity>()
            val chatBotEntity =
                AbsCommonChatBotFragment.transformChatBotEntity(resourceLocalEntity, dirPath, transformChatItems)
            // The walk starts at the index of the first transformed item, so the script must yield
            // at least one item.
            var questionIndex = transformChatItems.first().itemIndex
            try {
                entity.items.forEach {
                    // findQuestion by question index
                    val speakerQuestion = chatBotEntity.questionMap[questionIndex]
                    // answer_index is read as group-option, so "4-2" gives group "4" and option 2;
                    // with no dash both parts are the whole string, and toInt must still succeed
                    // on it.
                    val answerGroupId = it.answer_index.split("-").first()
                    val optionIndex = it.answer_index.split("-").last().toInt()
                    // findAnswerGroup by answer group id
                    val answerGroup = chatBotEntity.answerMap[answerGroupId]
                    // findOption by option index
                    val option = answerGroup?.options?.firstOrNull { optionItem -> optionItem.index == optionIndex }
                    // A null from any of the three lookups throws, so the catch below reports a
                    // parse error instead of emitting a partial dialogue.
                    if (speakerQuestion == null || answerGroup == null || option == null) throw Exception()
                    transformContentEntities.add(
                        CommonChatBotResultEntity.ContentEntity(
                            it.question_id, speakerQuestion.speakerName, speakerQuestion.screenText,
                            speakerQuestion.audioPath, option.screenText, option.audioPath, it.sound_file
                        )
                    )
                    // update questionIndex by current option childIndex
                    questionIndex = option.childIndex
                }
                scope.emit(ChatBotResultData(CommonChatBotResultEntity(transformContentEntities, 5.0)))
            } catch (e: Exception) {
                e.printStackTrace()
                scope.emit(ChatBotResultData(null, "Parameter parsing error!"))
            }
        }
        is KResult.Error -> scope.emit(ChatBotResultData(null, result.errorMsg))
    }
}
