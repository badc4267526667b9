package com.iflytek.library_business.base

import com.iflytek.library_business.card.CommonBaseResourceWrapper

/**
 * <p/>
 * [BaseExercisesFragment]包装的[ExercisesNoIndexFragment]
 * 不维护 index，由子类自行管理 [mCurrentData] 与流程
 */
abstract class ExercisesNoIndexFragment<W : CommonBaseResourceWrapper, T>
    : BaseExercisesFragment<W, T>()
