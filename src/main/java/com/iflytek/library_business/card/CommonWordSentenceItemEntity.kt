package com.iflytek.library_business.card

/**评测用
 */
data class CommonWordSentenceItemEntity (

    var originRenderContent:String,

    var translation:String="",

    //英文资源路径
    var contentAudioPath:String,

    //录音资源路径
    var recordAudioPath:String="",

    //音标
    var phonetic:String="",

    //整体评测音标
    var evaluatingPhonetic:String="",

    //整体评测文本的原始值
    var originalEvaluatingText:String,

    /**评测专用
     * 1、单词--word
     * 2、语法--grain
     * 3、例句--sentence
     * */
    var category:String,

    //整体评测准确度
    var accuracyScore:Double=0.0,

    //整体评测流畅度
    var fluencyScore:Double=0.0,

    //整体评测完整度
    var integrityScore:Double=0.0,

    //总分
    var totalScore:Double=0.0,

    //限制录音时间
    var limitTime:Int,

    //句子是否已练习过
    var isPracticed:Boolean,

    //是否显示英文
    var showEnglish:Boolean=true,

    //是否显示翻译
    var showTranslation:Boolean=true,

    //句子 发音水平
    var ppr:String="",

    var id:Int=0,

    //展示用文本
    var displayContent:String,

    //该item是否被收藏
    var isCollected:Boolean=false,

    //是否显示收藏图标
    var showCollectionIcon:Boolean=false,

    //是否显示整体评测录音按钮
    var showRecordBtn:Boolean=true,

    //是否显示音频播放按钮
    var showAudioBtn:Boolean=true,



    /**主播放按钮和录音回放按钮状态
     * 0   可播放
     * 1  播放中
     * 2  已播完
     * 3  不可用（录音正在播放时）
     * */
    var audioBtnStatus:Int=0,

    //录音播放按钮状态 0可用  1不可用（主播放正在播放时）
    var recordPlayBtnStatus:Int=0,

    //配图图片
    var itemPicPath:String="",
    )
