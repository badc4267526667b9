package com.iflytek.elst.component_questionsets.flow.base

data class StepData(
    var audioUrl: String = "",
    var showingTextTitle:String="",// 展示文本标题 中文
    var showingTextDesc:String="",//展示文本 英文 ----->  A, B, C放大  A: Students in Class Five B: Students in Class Six C: Students in Class Seven
    var showingTextContent:String="",// 展示文本 空格处 aaa, bbb, ccc放大   Here are some pictures I took last year: aaa. bbb. ccc
    var showingTextInstruction:String="",
    var waitingCount:Int = 0,
    val container: ControllerContainer=ControllerContainer(),
){
    companion object{
        /**
         * A single shared instance with mutable fields, so changing it through any holder changes
         * it for every holder.
         */
        val None = StepData()
    }
}
