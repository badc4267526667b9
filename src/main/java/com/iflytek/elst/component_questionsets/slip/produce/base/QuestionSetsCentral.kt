/*
 * Base page for a question set. It shows loading and inflates the subclass binding; processingData
 * then converts and decorates resources off the main thread, composes them into questionSetEntity,
 * validates the result, and shows either content or an error. Subclasses supply questionType,
 * which onViewCreated copies into the boxer so its strategies match the page. Subclasses must also
 * set questionSetEntity before the loaded data is attached. A lazily built CollusionPlugins, with
 * this page as its dispatcher, is shared by child widgets.
 */
package com.iflytek.elst.component_questionsets.slip.produce.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.iflytek.elst.component_questionsets.DecoratorEntity
import com.iflytek.elst.component_questionsets.QuestionSetEntity
import com.iflytek.elst.component_questionsets.QuestionType
import com.iflytek.elst.component_questionsets.slip.produce.actuators.CollusionPlugins
import com.iflytek.library_base.fragment.BaseFragment

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class QuestionSetsCentral<VB : ViewBinding> : BaseFragment() ,IControlDispatcher {


    protected var binding : VB by Delegates.notNull()

    //题目内容。
    protected var questionSetEntity by Delegates.notNull   <QuestionSetEntity>()

    protected val boxer :QuestionBoxer = QuestionBoxer()

    abstract val questionType : QuestionType


    // IControlDispatcher 接口实现
    override fun onQuestionAnswered() {
        super.onQuestionAnswered()
    }

    /**
     * 获取 CollusionPlugins 实例，其分发器为当前页面。
     */
    val collusionPlugins:CollusionPlugins  by lazy {
        // Built on first access; child QuestionWidgets reach this same instance through their
        // parent.
        CollusionPlugins(this).also { it.dispatcher = this }
    }




    abstract fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) : VB

    open fun setSubView(view:View){

    }
    open fun setSubData() {

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        binding = onCreateViewBinding(inflater,container)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        boxer.type  = questionType
        setSubView(view)
    }

    private fun checkValidData(): Boolean {
        return questionSetEntity.isValid().also {
            if (!it){
                showError()
            }
        }
    }

    /**
     * Runs once the lifecycle is at least CREATED. Conversion and decoration run on
     * Dispatchers.Default, and the rest resumes on the lifecycleScope dispatcher. collusionPlugins
     * receives the set whether or not it passed validation.
     */
    protected fun processingData(resourcePath:String,decoratorEntity: DecoratorEntity= DecoratorEntity()){
        lifecycleScope.launchWhenCreated {
            val questionEntities = withContext(Dispatchers.Default){
                boxer.let {
                    val sets = it.converter.convert(resourcePath)
                    it.decorator.decorate(sets,decoratorEntity )
                }
            }

            questionSetEntity.questionEntities = questionEntities

            boxer.composer.compose(questionSetEntity)

            if (checkValidData()){
                setSubData()
                showContent()
            }
            collusionPlugins.questionSet = questionSetEntity

        }

    }

    open fun showContent(){
        binding.root.run {
            showContent(this)
        }
    }
}
