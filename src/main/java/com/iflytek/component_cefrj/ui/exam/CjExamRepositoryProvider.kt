/*
 * Calling CjExamRepositoryProvider() returns whatever CjExamRepository.getInstance() gives back,
 * through the companion's invoke operator.
 */
package com.iflytek.component_cefrj.ui.exam

/**
 * 考试资源仓库
 */
class CjExamRepositoryProvider {
    companion object {
        operator fun invoke(): CjExamRepository {
            return CjExamRepository.getInstance()
        }
    }
}
