/*
 * Creates the ViewModel factories used by the textbook practice screens, each bound to one subject
 * repository. All seven provide methods follow one pattern: fetch the repository through its own
 * getInstance(), then pass it to the matching factory's constructor. Nothing is cached in this
 * object, so each call yields a new factory, and whether the repository is shared depends on
 * getInstance.
 */
package com.iflytek.component_textbook.normal.utils

import com.iflytek.component_textbook.normal.factory.DictationViewModelFactory
import com.iflytek.component_textbook.normal.factory.ListeningViewModelFactory
import com.iflytek.component_textbook.normal.factory.PicReadingViewModelFactory
import com.iflytek.component_textbook.normal.factory.SentenceViewModelFactory
import com.iflytek.component_textbook.normal.factory.TbGrammarViewModelFactory
import com.iflytek.component_textbook.normal.factory.WordViewModelFactory
import com.iflytek.component_textbook.normal.factory.WritingViewModelFactory
import com.iflytek.component_textbook.normal.subject.dictation.DictationRepository
import com.iflytek.component_textbook.normal.subject.grammar.TbGrammarRepository
import com.iflytek.component_textbook.normal.subject.listening.TBListeningRepository
import com.iflytek.component_textbook.normal.subject.picreading.PicReadingRepository
import com.iflytek.component_textbook.normal.subject.sentence.SentenceRepository
import com.iflytek.component_textbook.normal.subject.word.WordRepository
import com.iflytek.component_textbook.normal.subject.writing.WritingRepository

/**
 * @Description: 注入工具类
 */
object TbInjectUtils {

    /**
     * 单词
     */
    fun provideWordViewModelFactory(): WordViewModelFactory {
        val wordRepository = WordRepository.getInstance()
        // The repository is the factory's only constructor input, so any ViewModel it creates can
        // reach only what WordRepository offers; changing a subject's data source means changing
        // the repository passed here.
        return WordViewModelFactory(wordRepository)
    }

    /**
     * 自由表达
     */
    fun provideWritingViewModelFactory(): WritingViewModelFactory {
        val writingRepository = WritingRepository.getInstance()
        return WritingViewModelFactory(writingRepository)
    }

    /**
     * 句子
     */
    fun provideSentenceViewModelFactory(): SentenceViewModelFactory {
        val sentenceRepository = SentenceRepository.getInstance()
        return SentenceViewModelFactory(sentenceRepository)
    }

    /**
     * 看图写词 连句成篇
     */
    fun provideGrammarViewModelFactory(): TbGrammarViewModelFactory {
        val tbGrammarRepository = TbGrammarRepository.getInstance()
        return TbGrammarViewModelFactory(tbGrammarRepository)
    }

    /**
     * 看图朗读 (语境仿写) ViewModelFactory
     */
    fun providePicReadingViewModelFactory(): PicReadingViewModelFactory {
        val picReadingRepository = PicReadingRepository.getInstance()
        return PicReadingViewModelFactory(picReadingRepository)
    }

    /**
     * 听抄默写
     */
    fun provideDictationViewModelFactory(): DictationViewModelFactory {
        // None of the provide methods take parameters or read state kept here, so they can be
        // called in any order and none relies on another having run first.
        val dictationRepository = DictationRepository.getInstance()
        return DictationViewModelFactory(dictationRepository)
    }

    /**
     * 听词选择
     */
    fun provideListeningViewModelFactory(): ListeningViewModelFactory {
        // The listening factory takes TBListeningRepository, whose name differs from the
        // factory's; a rename on either side must keep this pairing intact.
        val listeningRepository = TBListeningRepository.getInstance()
        return ListeningViewModelFactory(listeningRepository)
    }
}
