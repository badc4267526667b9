/*
 * Turns an evaluation XML result into an EvaluateResultEntity. The root must be xml_result, and
 * each child's name sets the category and decides how deep parsing goes. Chapter and sentence
 * results are walked as a tree of sentences, words, syllables and phones, built bottom-up into the
 * entity classes, and then handed with the screen text to ScreenTextRender for the coloured text.
 * Read-word results get scores, content and rendering, while simple_expression and topic get only
 * a score and a rejection flag. Errors from XML parsing and number conversion reach the caller.
 */
package com.iflytek.library_common.evaluate.core.options

import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.evaluate.core.entity.XFPhone
import com.iflytek.library_common.evaluate.core.entity.XFSentence
import com.iflytek.library_common.evaluate.core.entity.XFSyll
import com.iflytek.library_common.evaluate.core.entity.XFWord
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.utils.LogFactory
import org.dom4j.DocumentException
import org.dom4j.DocumentHelper
import org.dom4j.Element

/**
 * desc   : 评测结果解析
 */
object EvaluateResultParser {

  /**
   * 解析普通评测结果
   * @param xml 评测结果
   * @param screenText 评测文本
   * @param usePpr 渲染文本时使用的选项
   */
  @Throws(DocumentException::class)
  fun normalParse(xml: String, screenText: String, usePpr: Boolean): EvaluateResultEntity {
    // Start time for the cost log at the end of the method.
    val time = System.currentTimeMillis()
    val resultEntity = EvaluateResultEntity()
    // Malformed XML throws DocumentException here, as the method declares.
    val root = DocumentHelper.parseText(xml).rootElement
    // Any other root name leaves the entity at its defaults, and it is still returned.
    if ("xml_result" == root.name) {
      val iterator = root.elementIterator()
      while (iterator.hasNext()) {
        val element = iterator.next()
        // These are set for every child, so with several children the last child's version and
        // category remain.
        resultEntity.version = element.attributeValue("version")
        resultEntity.category = element.name
        when (element.name) {
          "read_word" -> {
            // dom4j element returns null for a missing child, so a result without this nesting
            // throws on the next line.
            val readWord = element.element("rec_paper").element("read_word")
            resultEntity.totalScore = readWord.attributeValue("total_score").toDouble()
            // A missing is_rejected counts as rejected, and toBoolean is true only for "true" in
            // any letter case.
            resultEntity.isRejected = readWord.attributeValue("is_rejected")?.toBoolean() ?: true
            resultEntity.content = readWord.attributeValue("content")
            resultEntity.renderedText = ScreenTextRender.parseXmlSetColor(resultEntity, screenText, usePpr)
          }

          "simple_expression", "topic" -> {
            // This category expects a rec_paper nested inside rec_paper.
            val rec_paper = element.element("rec_paper").element("rec_paper")
            resultEntity.totalScore = rec_paper.attributeValue("total_score").toDouble()
            resultEntity.isRejected = rec_paper.attributeValue("is_rejected")?.toBoolean() ?: true

          }

          "read_chapter", "read_sentence" -> {
            // read_sentence shares this branch, so its result must also contain a read_chapter
            // element.
            val chapter = element.element("rec_paper").element("read_chapter")
            resultEntity.content = chapter.attributeValue("content")
            resultEntity.totalScore = chapter.attributeValue("total_score").toDouble()
            resultEntity.accuracyScore = chapter.attributeValue("accuracy_score").toDouble()
            resultEntity.fluencyScore = chapter.attributeValue("fluency_score").toDouble()
            resultEntity.integrityScore = chapter.attributeValue("integrity_score").toDouble()
            resultEntity.isRejected = chapter.attributeValue("is_rejected")?.toBoolean() ?: true
            resultEntity.beginPosFrame = chapter.attributeValue("beg_pos")?.toInt() ?: 0
            resultEntity.endPosFrame = chapter.attributeValue("end_pos")?.toInt() ?: 0
            val sentences: MutableList<XFSentence> = ArrayList()
            // Every child of read_chapter is treated as a sentence element.
            val sentenceItr = chapter.elementIterator()
            while (sentenceItr.hasNext()) {
              val sentenceElm = sentenceItr.next()
              val sentence =
                XFSentence().apply {
                  begPos = sentenceElm.attributeValue("beg_pos").toInt()
                  endPos = sentenceElm.attributeValue("end_pos").toInt()
                  content = sentenceElm.attributeValue("content")
                  totalScore = sentenceElm.attributeValue("total_score").toDouble()
                  index = sentenceElm.attributeValue("index").toInt()
                  wordCount = sentenceElm.attributeValue("word_count").toInt()
                }
              val words: MutableList<XFWord> = ArrayList()
              val wordItr = sentenceElm.elementIterator()
              while (wordItr.hasNext()) {
                val wordElm = wordItr.next()
                // Filler and silence entries are skipped, so words holds only the other entries.
                if ("fil" == wordElm.attributeValue("content") || "sil" == wordElm.attributeValue("content")) {
                  continue
                }
                val word =
                  XFWord().apply {
                    dpMessage = wordElm.attributeValue("dp_message").toInt()
                    begPos = wordElm.attributeValue("beg_pos").toInt()
                    endPos = wordElm.attributeValue("end_pos").toInt()
                    content = wordElm.attributeValue("content")
                    // Score and indexes are read only when dp_message is 0. With any other value
                    // they stay at 0.0 and 0.
                    if (dpMessage == 0) {
                      totalScore = wordElm.attributeValue("total_score").toDouble()
                      index = wordElm.attributeValue("index").toInt()
                      globalIndex = wordElm.attributeValue("global_index").toInt()
                    }
                  }
                val sylls: MutableList<XFSyll> = ArrayList()
                // Children of a word are taken as syllables, and children of a syllable as phones.
                val syllItr = wordElm.elementIterator()
                while (syllItr.hasNext()) {
                  val syllElm = syllItr.next()
                  val syll =
                    XFSyll().apply {
                      begPos = syllElm.attributeValue("beg_pos").toInt()
                      endPos = syllElm.attributeValue("end_pos").toInt()
                      content = syllElm.attributeValue("content")
                    }
                  val phones: MutableList<XFPhone> = ArrayList()
                  val phoneItr = syllElm.elementIterator()
                  while (phoneItr.hasNext()) {
                    val phoneElm = phoneItr.next()
                    XFPhone().apply {
                      begPos = phoneElm.attributeValue("beg_pos").toInt()
                      endPos = phoneElm.attributeValue("end_pos").toInt()
                      content = phoneElm.attributeValue("content")
                    }
                      .let { phones.add(it) }
                  }
                  // Each list is attached only after it is filled, so a level is complete before
                  // it is added to its parent.
                  syll.phones = phones
                  sylls.add(syll)
                }
                word.sylls = sylls
                words.add(word)
              }
              sentence.words = words
              sentences.add(sentence)
              // This assigns the same list again after each sentence. For a chapter with no
              // sentence children it is never assigned.
              resultEntity.sentences = sentences
            }
            // It receives the fully built entity, so it runs after the sentence loop ends.
            resultEntity.renderedText = ScreenTextRender.parseXmlSetColor(resultEntity, screenText, usePpr)
          }

          else -> {}
        }
      }
    }
    LogFactory.i("EvaluateResultParser", "cost time:${System.currentTimeMillis() - time}ms")
    // The output depends on how the entity's toString formats it.
    LogFactory.i("EvaluateResultParser", "parsed result===>$resultEntity")
    return resultEntity
  }

}
