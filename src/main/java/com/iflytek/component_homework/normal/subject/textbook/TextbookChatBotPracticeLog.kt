/*
 * Loads a saved chat bot practice record for one topic and pairs it with the locally stored chat
 * bot script so the card can resume. The repository fetch runs first, and only on success is the
 * JSON script under the chat_bot module directory parsed and transformed into item entities. The
 * server record and the parsed script are then combined into one CommonChatBotCardWrapper and
 * emitted to the LiveData scope. A failed fetch or an unusable script emits a ChatBotStatusData
 * with null data and a message instead.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.chatbot.AbsCommonChatBotFragment
import com.iflytek.library_business.card.chatbot.ChatBotJsonEntity
import com.iflytek.library_business.card.chatbot.ChatBotStatusData
import com.iflytek.library_business.card.chatbot.CommonChatBotCardWrapper
import com.iflytek.library_business.card.chatbot.CommonChatBotItemEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

suspend fun TextbookViewModel.chatBotPracticeLog(scope: LiveDataScope<ChatBotStatusData>, topicId: Int) {
    when (val result = repository.fetchTBChatBotLog(mResourceId, mHomeworkId, topicId, 2)) {
        is KResult.Success -> {
            val dirPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("chat_bot", mResourceCode)
            val filePath = "$dirPath/$mResourceCode.json"
            val file = File(filePath)
            val entity = result.data
            val parseResult = resourceParser.resourceParse(file, ChatBotJsonEntity::class.java)
            val resourceLocalEntity = parseResult.data as? ChatBotJsonEntity
            // An invalid parse and a data object of another type both stop here, and the return
            // keeps a card from being built without a script.
            if (!parseResult.valid || resourceLocalEntity == null) {
                scope.emit(ChatBotStatusData(null, "Resource file not exists!"))
                return
            }
            val transformArray = ArrayList<CommonChatBotItemEntity>()
            val commonChatBotItemEntity = AbsCommonChatBotFragment.transformChatBotEntity(resourceLocalEntity, dirPath, transformArray)
            // The server's current_index is shifted down by one, so a record at 3 resumes at 2,
            // and is_completed counts as done only when it equals exactly 1.
            val resultEntity = CommonChatBotCardWrapper(
                entity.guid.checkGUID(), entity.current_index - 1, mResourceCode, entity.is_completed == 1, mResourceId,
                commonChatBotItemEntity, transformArray
            )
            scope.emit(ChatBotStatusData(resultEntity))
        }
        is KResult.Error -> scope.emit(ChatBotStatusData(null, result.errorMsg))
    }
}
