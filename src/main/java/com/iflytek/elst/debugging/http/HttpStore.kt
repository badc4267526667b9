package com.iflytek.elst.debugging.http

import java.util.Collections
import java.util.LinkedList

object HttpStore {

    private const val MAX_SIZE = 150
    private val MODELS = LinkedList<HttpModel>()

    // OkHttp calls add from their own threads while the capture page reads: one lock keeps the list whole.
    @Synchronized
    fun addModel(model: HttpModel) {
        // drop the oldest entry once the cap is exceeded
        if (MODELS.size > MAX_SIZE) {
            // The size is checked before adding, so the list holds up to MAX_SIZE + 1 (151)
            // models.
            MODELS.removeFirst()
        }
        MODELS.add(model)
    }

    @Synchronized
    fun getModels(): List<HttpModel> {
        return Collections.unmodifiableList(ArrayList(MODELS))
    }

}
