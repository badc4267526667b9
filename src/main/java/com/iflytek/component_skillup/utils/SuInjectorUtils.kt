/*
 * Hands out ViewModel factories for the skill-up screens, one method per screen or question type.
 * Every method builds a new factory on each call and passes it the repository returned by that
 * repository's getInstance(). Thirteen of the fifteen use SuResRepository; word study uses
 * SuWordStudyRepository and free writing uses FreeWritingRepository. The object holds no state of
 * its own, so the methods can be called in any order.
 */
package com.iflytek.component_skillup.utils

import com.iflytek.component_skillup.factory.SuCommonViewModelFactory
import com.iflytek.component_skillup.factory.SuDialogViewModelFactory
import com.iflytek.component_skillup.factory.SuGrammarSelectViewModelFactory
import com.iflytek.component_skillup.factory.SuListeningViewModelFactory
import com.iflytek.component_skillup.factory.SuMyPracticeBookViewModelFactory
import com.iflytek.component_skillup.factory.SuNarrationViewModelFactory
import com.iflytek.component_skillup.factory.SuPassageViewModelFactory
import com.iflytek.component_skillup.factory.SuPhonogramViewModelFactory
import com.iflytek.component_skillup.factory.SuQuestionAnswerViewModelFactory
import com.iflytek.component_skillup.factory.SuRankingViewModelFactory
import com.iflytek.component_skillup.factory.SuReadingComprehensionViewModelFactory
import com.iflytek.component_skillup.factory.SuStudyReportViewModelFactory
import com.iflytek.component_skillup.factory.SuWordSearchViewModelFactory
import com.iflytek.component_skillup.factory.SuWordStudyViewModelFactory
import com.iflytek.component_skillup.skillup.SuResRepository
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyRepository
import com.iflytek.component_skillup.skillup.writing.FreeWritingRepository
import com.iflytek.component_skillup.skillup.writing.FreeWritingViewModelFactory

/**
 *
 *  自定义模块 ViewModel 提供类
 *
 */
object SuInjectorUtils {

    /**
     * 课文朗读页
     */
    fun providePassageViewModelFactory() : SuPassageViewModelFactory{
       // Returns a fresh factory each time, so a caller that needs one shared factory must keep
       // the returned object itself.
       return SuPassageViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 情景复述
     */
    fun provideNarrationViewModelFactory() : SuNarrationViewModelFactory{
        return SuNarrationViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 提供问答ViewModel
     */
    fun provideQuestionAnswerViewModelFactory() : SuQuestionAnswerViewModelFactory{
        // The question-answer, narration and passage providers differ only in the factory class;
        // all three go through SuResRepository.getInstance().
        return SuQuestionAnswerViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 听后选择，填空，听写，短文朗读，听后转述，句子朗读ViewModel提供
     */
    fun provideCommonViewModelFactory() : SuCommonViewModelFactory{
        // One factory covers several question types, so a change to SuCommonViewModelFactory
        // affects every screen that uses this provider.
        return SuCommonViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 生词本详情数据提供
     */
    fun provideWordStudyViewModelFactory() : SuWordStudyViewModelFactory{
        // First of the two exceptions: this factory takes SuWordStudyRepository, not
        // SuResRepository.
        return SuWordStudyViewModelFactory(SuWordStudyRepository.getInstance())
    }

    /**
     * Dialog对话ViewModel提供
     */
    fun provideDialogViewModelFactory() : SuDialogViewModelFactory{
        return SuDialogViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 练习本数据提供
     */
    fun provideMyPracticeBookViewModelFactory() : SuMyPracticeBookViewModelFactory{
        return SuMyPracticeBookViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 排行榜数据提供
     */
    fun provideRankingViewModelFactory() : SuRankingViewModelFactory{
        return SuRankingViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 自然拼读
     */
    fun providePhonogramViewModelFactory() : SuPhonogramViewModelFactory{
        return SuPhonogramViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 学情
     */
    fun provideStudyReportViewModelFactory() : SuStudyReportViewModelFactory{
        return SuStudyReportViewModelFactory(SuResRepository.getInstance())
    }

    /**
     *  听后选择
     */
    fun provideListeningViewModelFactory() : SuListeningViewModelFactory{
        // Listening has its own factory even though the common provider's comment names the same
        // question type, so each caller decides which of the two providers it uses.
        return SuListeningViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 词语搜索
     */
    fun providerWordSearchViewModelFactory() : SuWordSearchViewModelFactory{
        // Spelled with a provider prefix, like the grammar-select and reading-comprehension
        // methods below; callers must use these names as they stand.
        return SuWordSearchViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 题型：自由写作
     */
    fun provideFreeWritingViewModelFactory() : FreeWritingViewModelFactory{
        // The other exception: free writing is backed by FreeWritingRepository.
        return FreeWritingViewModelFactory(FreeWritingRepository.getInstance())
    }

    /**
     * 语法选择ViewModel提供
     */
    fun providerGrammarSelectViewModelFactory() : SuGrammarSelectViewModelFactory{
        return SuGrammarSelectViewModelFactory(SuResRepository.getInstance())
    }

    /**
     * 阅读理解选择ViewModel提供
     */
    fun providerReadingComprehensionViewModelFactory() : SuReadingComprehensionViewModelFactory{
        // A new screen gets a method of the same shape, which builds its factory around the
        // repository's getInstance().
        return SuReadingComprehensionViewModelFactory(SuResRepository.getInstance())
    }
}
