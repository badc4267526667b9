/*
 * Records microphone audio on a background thread into a raw PCM file and, for WAV format, copies
 * that PCM into a WAV file that gets a generated header. Recording state lives in one observable,
 * synchronized property. Each change posts the new state to the state listener on the main thread.
 * startRecord stores the config, builds the AudioRecord through createRecorder, then hands
 * startPCMRecorder to a single-thread executor. The read loop runs only while the state is
 * RECORDING, so stopRecord, cancel and reset end it just by changing the state. Each chunk read is
 * passed to the data, sound-level and FFT listeners on the worker thread. The duration and file
 * results are posted to the main thread.
 */
package com.iflytek.library_recorder

import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.iflytek.library_recorder.fft.FFTUtils
import com.iflytek.library_recorder.listener.RecordDataListener
import com.iflytek.library_recorder.listener.RecordFFTListener
import com.iflytek.library_recorder.listener.RecordSoundListener
import com.iflytek.library_recorder.listener.RecordStateListener
import com.iflytek.library_recorder.utils.ByteUtils
import com.iflytek.library_recorder.utils.create
import com.iflytek.library_recorder.utils.isAFile
import com.iflytek.library_recorder.utils.WavUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Executors
import kotlin.math.log10
import kotlin.math.pow
import kotlin.properties.Delegates

/**
 * The caller's thread and the recording worker thread share mCurrentState and mIsRecording. The
 * state property is synchronized and mIsRecording is volatile, so each side sees the other's
 * writes.
 */
class EAudioRecorder : IRecorder {

    /**

     * 当前录音状态

     */
    @get:Synchronized @set:Synchronized
    private var mCurrentState: RecordState by Delegates.observable(RecordState.IDLE) { p, o, n -> notifyState() }

    /**

     * mic的size

     */
    private var mCurrentBufferSize = 0

    /**

     * 录音配置

     */
    private lateinit var mCurrentConfig: RecordConfig

    /**

     * 音频源

     */
    private var mAudioRecord: AudioRecord? = null

    /**

     * 录音文件路径

     */
    private var mCurrentWavPath = ""

    /**

     * 录音文件路径

     */
    private var mCurrentPCMPath = ""

    /**
     * Wall-clock milliseconds taken when the worker begins. The finished recording's length in
     * whole seconds is computed from it.
     */
    private var mStartRecordTime: Long = 0

    /**

     * 录音文件

     */
    private lateinit var mCurrentWavFile: File

    /**

     * 录音文件

     */
    private lateinit var mCurrentPcmFile: File


    /**

     * 回调

     */
    private var mDataListener: RecordDataListener? = null
    private var mFftListener: RecordFFTListener? = null
    private var mSoundListener: RecordSoundListener? = null
    private var mStateListener: RecordStateListener? = null
    /**
     * Seconds recorded, forced to at least 1 for a finished recording. It is reset to 0 in the
     * worker's finally block.
     */
    private var mRecordTime: Int = 0
    /**
     * State changes, errors, duration and file results are posted through this handler so that
     * those listeners run on the main thread.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    override fun startRecord(config: RecordConfig) {
        mCurrentConfig = config
        // The config is stored before this check, so a rejected call still replaces it. Starting
        // is allowed only from IDLE, or from STOP once the previous worker has ended.
        if (mCurrentState != RecordState.IDLE && (mCurrentState != RecordState.STOP || mIsRecording)) {
            mStateListener?.onRecordError("Can't start recording in idle or stop state")
            return
        }

        // createRecorder releases any earlier AudioRecord before building a new one, so only one
        // instance is held at a time.
        createRecorder()
        recordProcess()
    }

    private fun createRecorder() {
        // Releasing cancels a RECORDING session and removes every pending main-thread callback,
        // which can drop state notifications that are still queued.
        releaseRecorder()
        //初始化
        if (mCurrentConfig != null) {
            // This minimum buffer size serves as the AudioRecord buffer, the chunk size of each
            // read and the copy chunk in the WAV conversion.
            mCurrentBufferSize = AudioRecord.getMinBufferSize(
                mCurrentConfig.sampleRate,
                mCurrentConfig.channelConfig,
                mCurrentConfig.encodingConfig)

            mCurrentWavPath = mCurrentConfig.recordFilePath

            mCurrentPCMPath = mCurrentConfig.pcmFilePath

            mAudioRecord = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                mCurrentConfig.sampleRate,
                mCurrentConfig.channelConfig,
                mCurrentConfig.encodingConfig,
                mCurrentBufferSize
            )
        } else {
            mStateListener?.onRecordError("Record config must not be null!")
        }
    }

    private fun recordProcess() {
        // A new executor is made for each start. Calling shutdown right after execute still lets
        // the queued task run, and the thread ends when that task returns.
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            startPCMRecorder()
        }
        executorService.shutdown()

    }

    /**
     * True from the start of the worker until its finally block. startRecord uses it to tell
     * whether a worker that was put in STOP has actually exited.
     */
    @Volatile
    var mIsRecording = false
        private set

    private fun startPCMRecorder() {
        // These preconditions cover a missing PCM path, a missing AudioRecord and a zero buffer
        // size. Any of them reports an error and leaves the state IDLE.
        if (TextUtils.isEmpty(mCurrentPCMPath) || mAudioRecord == null || mCurrentBufferSize == 0) {
            mCurrentState = RecordState.IDLE
            recordError("Record config must not be null!")
            return
        }
        // It is set before the files are created, so a startRecord made while the state is still
        // STOP is rejected until this worker ends.
        mIsRecording = true
        //1、create file
        mStartRecordTime = System.currentTimeMillis()
        try {
            //pcm
            mCurrentPcmFile = File(mCurrentPCMPath)

            // Missing parent directories are created first so that creating the file can succeed
            // on a fresh path.
            mCurrentPcmFile.parent?.let {
                File(it).apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            }
            mCurrentPcmFile.create()
            if (!mCurrentPcmFile.isAFile()) {
                mCurrentState = RecordState.IDLE
                recordError("Record file must not be null!")
                return
            }
            //wav
            if (mCurrentConfig.format == RecordConfig.RecordFormat.WAV) {

                mCurrentWavFile = File(mCurrentWavPath)

                mCurrentWavFile.parent?.let {
                    File(it).apply {
                        if (!exists()) {
                            mkdirs()
                        }
                    }
                }
                mCurrentWavFile.create()
                if (!mCurrentWavFile.isAFile()) {
                    mCurrentState = RecordState.IDLE
                    recordError("Record file must not be null!")
                    return
                }
            }
        } catch (e: Exception) {
            mCurrentState = RecordState.IDLE
            recordError("Create record file error:" + e.message)
            return
        }

        //2、start record
        mCurrentState = RecordState.RECORDING

        var fos: FileOutputStream? = null

        try {
            //创建文件输出流
            fos = FileOutputStream(mCurrentPcmFile)
            mAudioRecord?.startRecording()

            // 创建byte数组用来存录音数据
            val buffer = ByteArray(mCurrentBufferSize)
            // The synchronized state is read again on every pass. STOP, CANCEL or IDLE set from
            // another thread ends the loop after the read in progress.
            while (mCurrentState == RecordState.RECORDING) {
                // 将录音数据读取到byte中.
                val readSize = mAudioRecord?.read(buffer, 0, buffer.size)!!
                // An empty or failed read is skipped, so nothing is sent to the listeners or
                // written for it.
                if (readSize <= 0) continue

                // copyOf(readSize) trims the buffer, so only bytes filled by this read are
                // converted and the tail of an earlier chunk is left out.
                val shortBuffers: ShortArray = ByteUtils.toShorts(buffer.copyOf(readSize))
                notifyData(shortBuffers)

                // The listeners are notified before the chunk is written, both on this worker
                // thread.
                fos.write(buffer, 0, readSize)
            }

            //停止录音
            mAudioRecord?.stop()

            // A cancelled session keeps the raw PCM file as it is. It builds no WAV file and posts
            // no duration or file callbacks.
            if (mCurrentState == RecordState.CANCEL) {
                mIsRecording = false
                mCurrentState = RecordState.IDLE
            } else {
                //转化wav文件
                if (mCurrentConfig.format == RecordConfig.RecordFormat.WAV) {
                    val fis = FileInputStream(mCurrentPcmFile)
                    val wfos = FileOutputStream(mCurrentWavFile)

                    val pcmLen = fis.channel.size()
                    // The RIFF size field counts the data plus the 36 header bytes that follow it.
                    // For example, 32000 bytes of PCM give totalLen 32036.
                    val totalLen = fis.channel.size() + 36
                    val sampleRate: Int = mCurrentConfig.sampleRate

                    wfos.write(WavUtils.generateWavHeader(pcmLen, totalLen, sampleRate, mCurrentConfig.channelConfig))

                    val wavBuffer = ByteArray(mCurrentBufferSize)
                    while (true) {
                        val size = fis.read(wavBuffer)
                        if (size == -1) {
                            break
                        }
                        wfos.write(wavBuffer, 0, size)
                    }

                    fis.close()
                    wfos.close()

                    // After the copy only the WAV file remains, and it is the file reported to the
                    // data listener.
                    mCurrentPcmFile.delete()
                }
                // 录音的秒数
                mRecordTime = ((System.currentTimeMillis() - mStartRecordTime) / 1000).toInt()
                if (mRecordTime <= 0) {
                    mRecordTime = 1
                }

                mCurrentState = RecordState.FINISH
                mMainHandler.post {
                    mDataListener?.recordDuration(mRecordTime)
                    if (mCurrentConfig.format == RecordConfig.RecordFormat.WAV) {
                        mDataListener?.recordFile(mCurrentWavFile)
                    } else {
                        mDataListener?.recordFile(mCurrentPcmFile)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception is not reported as an error once the session has been cancelled.
            if (mCurrentState != RecordState.CANCEL) {
                recordError("Record error:${e.message}")
            }
        } finally {
            // This block runs on every path out of the recording step, so each run ends in IDLE
            // with mIsRecording cleared, after a 100 ms pause.
            Thread.sleep(100)
            mRecordTime = 0
            mCurrentState = RecordState.IDLE
            mIsRecording = false
            fos?.close()
        }
    }

    /**
     * The data, sound-level and FFT listeners are called on the worker thread, not the main
     * thread.
     */
    private fun notifyData(byteBuffer: ShortArray) {
        mDataListener?.streamData(byteBuffer)

        mSoundListener?.soundSize(getDb(byteBuffer))

        // FFT data is computed only when an FFT listener is set. A null result is dropped.
        if (mFftListener != null) {
            val fftData = FFTUtils.generateFFTData(byteBuffer)
            if (fftData != null) {
                mFftListener?.fftData(fftData)
            }
        }
    }

    /**
     * Sums the squares of the samples, divides by 1024 and takes 10·log10. For 1600 samples of
     * amplitude 1000: 1.6e9 / 1024 = 1,562,500, which gives about 61.9. An all-zero chunk gives
     * log10(0), which is negative infinity.
     */
    private fun getDb(shortArray: ShortArray): Double {
        var v = 0L
        for (i in shortArray) {
            v += i.toLong() * i.toLong()
        }
        return 10 * Math.log10(v / 1024.0)
    }

    /**
     * mIsRecording is cleared at once, while the message reaches the state listener later on the
     * main thread.
     */
    private fun recordError(errorMsg: String) {
        mIsRecording = false
        mMainHandler.post {
            mStateListener?.onRecordError(errorMsg)
        }
    }

    /**
     * The state is captured before posting, so each transition is delivered with its own value
     * even if the state changes again before the main thread runs. STOP and IDLE also reset the
     * sound level to 0.
     */
    fun notifyState() {
        val state = mCurrentState
        mMainHandler.post {
            mStateListener?.onRecordStateChanged(state)

            if (state == RecordState.STOP || state == RecordState.IDLE) {

                mSoundListener?.soundSize(0.0)
            }
        }
    }

    private fun getDb(data: ByteArray): Int {
        var db: Int
        var v = 0.0
        var end = 128
        if (data.size <= 128) {
            end = data.size //防止出现数组越界异常
        }
        for (i in 8 until end) {
            v += data[i].toDouble()
        }
        db = (20 * log10((2 * 32768 * (v / (end - 8))) / 128)).toInt()
        if (db < 0) {
            db = 27
        }
        return db
    }

    /**
     * @param originData 从缓冲区读出的byte数组
     * @return 处理后的数据
     * @Description 使用音量放大法
     */
    private fun amplifyPCMData(originData: ByteArray): ByteArray {
        /**
         * 增益(dB) = 20log10(A / A0)
         *
         * 设定：db = 6.0
         */
        val db = 6.0f
        val gain = 10.0.pow((db / 20).toDouble()) // 根据db计算增益
        val data = ByteArray(originData.size)
        for (i in data.indices) {
            var dst = (originData[i] * gain).toInt() // 将原始值乘以增益,得到增加音量后的值
            if (dst < Byte.MIN_VALUE) { // 取值范围在byte中-128~127
                dst = Byte.MIN_VALUE.toInt()
            } else if (dst > Byte.MAX_VALUE) {
                dst = Byte.MAX_VALUE.toInt()
            }
            data[i] = dst.toByte()
        }
        return data
    }

    override fun releaseRecorder() {
        if (mAudioRecord != null) {
            //正在录制状态-正在配置录制过程
            if (mCurrentState == RecordState.RECORDING) {
                cancel()
            }
            mMainHandler.removeCallbacksAndMessages(null)
            mAudioRecord?.release()
        }
        mAudioRecord = null
    }

    /**
     * This only changes the state. The worker finishes the file, the WAV conversion and the
     * callbacks on its own later.
     */
    override fun stopRecord() {
        mCurrentState = RecordState.STOP
    }

    /**
     * The worker exits its loop, skips the WAV conversion and result callbacks, and returns to
     * IDLE.
     */
    override fun cancel() {
        mCurrentState = RecordState.CANCEL
    }

    fun reset() {
        // Setting IDLE also ends the read loop. Because the state is not CANCEL, the worker still
        // converts the file and reports the result.
        mCurrentState = RecordState.IDLE
    }

    /**
     * Listeners can be replaced at any time. The worker thread and main-thread posts read
     * whichever listener is set when they run.
     */
    override fun setDataListener(dataListener: RecordDataListener) {
        mDataListener = dataListener
    }

    override fun setFftListener(fftListener: RecordFFTListener) {
        mFftListener = fftListener
    }

    override fun setSoundListener(soundListener: RecordSoundListener) {
        mSoundListener = soundListener
    }

    override fun setStateListener(stateListener: RecordStateListener) {
        this.mStateListener = stateListener
    }

    /**
     * A session moves from IDLE to RECORDING, then to STOP and FINISH or to CANCEL, and the worker
     * always ends it back in IDLE.
     */
    enum class RecordState {
        IDLE,
        RECORDING,
        STOP,
        FINISH,
        CANCEL
    }
}
