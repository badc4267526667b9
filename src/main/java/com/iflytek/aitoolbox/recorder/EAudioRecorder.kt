/*
 * Records microphone audio to a PCM file on a background thread and, when the config asks for WAV,
 * rewrites it as a WAV file with a header and deletes the PCM. startRecord stores the config,
 * builds a fresh AudioRecord and hands the read loop to a new single-thread executor. stopRecord,
 * cancel and reset only change mCurrentState, which the loop polls to decide when to end. Every
 * state assignment posts a state notification to the main thread, as do errors and the final
 * duration, while per-buffer samples, loudness and FFT data are delivered on the worker thread.
 */
package com.iflytek.aitoolbox.recorder

import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.iflytek.aitoolbox.recorder.fft.FFTUtils
import com.iflytek.aitoolbox.recorder.listener.RecordDataListener
import com.iflytek.aitoolbox.recorder.listener.RecordFFTListener
import com.iflytek.aitoolbox.recorder.listener.RecordSoundListener
import com.iflytek.aitoolbox.recorder.listener.RecordStateListener
import com.iflytek.aitoolbox.utils.ByteUtils
import com.iflytek.aitoolbox.utils.FileUtils
import com.iflytek.aitoolbox.utils.WavUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Executors
import kotlin.math.log10
import kotlin.math.pow
import kotlin.properties.Delegates

/**
 * @desc：PCM录制器
 */
@Deprecated(message = "Use EAudioRecorderV2 instead.")

class EAudioRecorder : IRecorder {

    private var mSoundListener: RecordSoundListener? = null

    private var mStateListener: RecordStateListener? = null

    private var mDataListener: RecordDataListener? = null
    private var mFftListener: RecordFFTListener? = null

    /**
     * Every assignment, even of the same value, triggers notifyState, so each state change
     * produces one posted notification.
     */
    private var mCurrentState: RecordState by Delegates.observable(RecordState.IDLE) { _, _, _ ->
        notifyState()
    }

    private lateinit var mCurrentConfig: RecordConfig

    private var mAudioRecord: AudioRecord? = null

    /**
     * Written by the worker thread and read by startRecord on the caller's thread, so it shows
     * whether a previous loop has really finished even after the state reached STOP.
     */
    @Volatile
    var mIsRecording = false
        private set

    private lateinit var mCurrentPcmFile: File

    private lateinit var mCurrentWavFile: File

    private var mCurrentWavPath: String = ""

    private var mCurrentPCMPath: String = ""

    /**
     * Minimum size reported by AudioRecord; it is the AudioRecord's own buffer and also the chunk
     * size of each read and of the WAV copy.
     */
    private var mCurrentBufferSize: Int = 0

    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Whole seconds of the last recording, reported through recordDuration and reset to zero when
     * the worker finishes.
     */
    private var mRecordTime = 0

    private var mStartRecordTime : Long = 0

    /**
     * 开始录音
     */
    override fun startRecord(config: RecordConfig) {
        mCurrentConfig = config
        // Only IDLE, or STOP once the previous worker has ended, may start a new recording. The
        // config is stored before this check, so a rejected call still replaces it.
        if (mCurrentState != RecordState.IDLE && (mCurrentState != RecordState.STOP || mIsRecording)) {
            mStateListener?.onRecordError("Can't start recording in idle or stop state")
            return
        }
        createRecorder()
        recordProcess()
    }

    /**
     * 生成录制器对象
     */
    private fun createRecorder() {
        // Releasing first also cancels a running loop and drops pending main-thread callbacks
        // before the new AudioRecord is built.
        releaseRecorder()
        if (this::mCurrentConfig.isInitialized) {
            mCurrentBufferSize = AudioRecord.getMinBufferSize(
                mCurrentConfig.sampleRate,
                mCurrentConfig.channelConfig,
                mCurrentConfig.encodingConfig
            )

            mCurrentWavPath = mCurrentConfig.recordPath
            mCurrentPCMPath = mCurrentConfig.recordPCMPath
            mAudioRecord = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                mCurrentConfig.sampleRate,
                mCurrentConfig.channelConfig,
                mCurrentConfig.encodingConfig,
                mCurrentBufferSize
            )
        }else{
            mStateListener?.onRecordError("Record config must not be null!")
        }
    }

    /**
     * 录音流程
     */
    private fun recordProcess() {
        // A new executor is created for each recording, and its thread stays blocked in the loop
        // until the state leaves RECORDING.
        Executors.newSingleThreadExecutor().execute {
            startPCMRecorder()
        }
    }

    /**
     * 进入PCM录音流程
     */
    private fun startPCMRecorder() {
        // These early failures return before the try-finally further down, so they reset the state
        // themselves, and recordError clears mIsRecording.
        if (TextUtils.isEmpty(mCurrentPCMPath) || mAudioRecord == null || mCurrentBufferSize == 0) {
            mCurrentState = RecordState.IDLE
            recordError("Record config must not be null!")
            return
        }
        mIsRecording = true
        // The start time is taken before file setup, so that setup counts towards the reported
        // duration.
        mStartRecordTime = System.currentTimeMillis()
        var os: FileOutputStream? = null
        try {
            mCurrentPcmFile = File(mCurrentPCMPath)
            // Missing parent directories are created before the file itself.
            mCurrentPcmFile.parent?.let {
                val pcmParentFile = File(it)
                if (!pcmParentFile.exists()) {
                    pcmParentFile.mkdirs()
                }
            }
            FileUtils.create(mCurrentPcmFile)
            if (!FileUtils.isFile(mCurrentPcmFile)) {
                mCurrentState = RecordState.IDLE
                recordError("Record file must not be null!")
                return
            }

            // For WAV output the target file is created up front, so a bad path fails before any
            // audio is captured.
            if (mCurrentConfig.format == RecordConfig.RecordFormat.WAV) {
                mCurrentWavFile = File(mCurrentWavPath)
                mCurrentWavFile.parent?.let {
                    val wavParentFile = File(it)
                    if (!wavParentFile.exists()) {
                        wavParentFile.mkdirs()
                    }
                }
                FileUtils.create(mCurrentWavFile)
                if (!FileUtils.isFile(mCurrentWavFile)) {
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

        // The read loop polls this value; stopRecord, cancel or reset, called from another thread,
        // end it by assigning a different state.
        mCurrentState = RecordState.RECORDING

        try {
            os = FileOutputStream(mCurrentPcmFile)

            mAudioRecord?.startRecording()
            val buffer = ByteArray(mCurrentBufferSize)
            while (mCurrentState == RecordState.RECORDING) {
                // Each pass blocks until the AudioRecord returns data, then sends it to listeners
                // as 16-bit samples and appends the buffer to the PCM file.
                val bufferReadResult = mAudioRecord!!.read(buffer, 0, mCurrentBufferSize)
                val shortArray = ByteUtils.toShorts(buffer)
                notifyData(shortArray)
                os.write(buffer)
            }


            mAudioRecord?.stop()

            // A cancel discards both files; the finally block still runs afterwards and sets IDLE
            // a second time, so state listeners can be notified twice.
            if (mCurrentState == RecordState.CANCEL) {
                mIsRecording = false
                mCurrentState = RecordState.IDLE
                mCurrentPcmFile.delete()
                if (mCurrentConfig.format == RecordConfig.RecordFormat.WAV) {
                    mCurrentWavFile.delete()
                }
                return
            }

            if (mCurrentConfig.format == RecordConfig.RecordFormat.WAV) {
                val fis = FileInputStream(mCurrentPcmFile)
                val fos = FileOutputStream(mCurrentWavFile)

                val pcmLenth = fis.channel.size()
                // The RIFF size field counts everything after its first 8 bytes, which is the
                // remaining 36 header bytes plus the data; for example, 32000 bytes of PCM give
                // 32036.
                val wavLength = pcmLenth + 36

                val headerData = WavUtils.generateWavHeader(
                    pcmLenth,
                    wavLength,
                    mCurrentConfig.sampleRate,
                    mCurrentConfig.channelConfig
                )

                // The header is written first, then the PCM bytes are copied unchanged; afterwards
                // the PCM file is deleted, so only the WAV remains.
                fos.write(headerData)

                val buffer = ByteArray(mCurrentBufferSize)
                var length = fis.read(buffer)
                while (length != -1) {
                    fos.write(buffer)
                    length = fis.read(buffer)
                }

                fis.close()
                fos.close()
                mCurrentPcmFile.delete()
            }

            // Elapsed time is truncated to whole seconds with a floor of one, so 2700 ms gives 2,
            // and 400 ms gives 0, which is raised to 1.
            mRecordTime = ((System.currentTimeMillis() - mStartRecordTime) / 1000).toInt()
            mRecordTime = if (mRecordTime > 0) mRecordTime else 1
            mMainHandler.post {
                if (mCurrentConfig.format == RecordConfig.RecordFormat.WAV){
                    mDataListener?.recordDuration(mRecordTime)
                }else{
                    mDataListener?.recordDuration(mRecordTime)
                }
            }
        } catch (e: Exception) {
            recordError("Record error:" + e.message)
        } finally {
            // Runs after a stop, a cancel or an I/O error; the state returns to IDLE before
            // mIsRecording is cleared, and the output stream is closed last.
            Thread.sleep(100)
            mRecordTime = 0
            mCurrentState = RecordState.IDLE
            mIsRecording = false
            os?.close()
        }
    }

    /**
     * Called on the worker thread for every buffer, so these three listeners are not invoked on
     * the main thread; FFT work is skipped unless an FFT listener is set, and a null FFT result is
     * dropped.
     */
    private fun notifyData(byteBuffer: ShortArray) {
        mDataListener?.streamData(byteBuffer)
        mSoundListener?.soundSize(getDb(byteBuffer))
        if (mFftListener != null) {
            val fftData = FFTUtils.generateFFTData(byteBuffer)
            if (fftData != null) {
                mFftListener?.fftData(fftData)
            }
        }
    }

    /**
     * Computes power in decibels as the sum of squared samples divided by a fixed 1024, not by the
     * buffer length; 1024 samples of value 100 give 10240000 / 1024 = 10000, which is 40 dB, while
     * an all-zero buffer gives log10(0), negative infinity.
     */
    private fun getDb(shortArray: ShortArray): Double {
        var sum = 0L
        for (i in shortArray){
            // Short times Short is an Int, and even -32768 squared (2^30) fits in an Int, so no
            // single product overflows before it is added to the Long.
            sum += i * i
        }
        return 10 * log10(sum / 1024.0)
    }

    /**
     * Clears the busy flag at once but delivers the message on the main thread.
     */
    private fun recordError(errorMsg: String) {
        mIsRecording = false
        mMainHandler.post {
            mStateListener?.onRecordError(errorMsg)
        }
    }

    /**
     * 通知状态改变
     */
    internal fun notifyState() {
        // The posted block reads mCurrentState when it runs, so it may report a later value than
        // the one just assigned; on STOP or IDLE the sound listener also receives 0.0.
        mMainHandler.post {
            mStateListener?.onRecordStateChanged(mCurrentState)
            if (mCurrentState == RecordState.STOP || mCurrentState == RecordState.IDLE){
                mSoundListener?.soundSize(0.0)
            }
        }
    }

    /**
     * 获取声音db
     */
    private fun getDb(data: ByteArray): Int {

        val length = data.size
        var end = 128
        if (length <= 128) {
            end = data.size
        }

        var sumSqr = 0.0
        for (i in 8 until end) {
            sumSqr += data[i]
        }
        val rms = sumSqr / (end - 8)

        val grade = (20 * log10(65536 * rms / 128)).toInt()
        return if (grade < 0) 27 else grade

    }

    private fun amplifyPCMData(originData: ByteArray): ByteArray {
        val volume = 6f
        val volumeRatio: Double = 10.0.pow((volume / 20).toDouble())
        val byteArray = ByteArray(originData.size)
        originData.forEachIndexed { index, byte ->
            var temp = (byte * volumeRatio).toInt()
            if (temp < -128) {
                temp = -128
            } else if (temp > 127) {
                temp = 127
            }
            byteArray[index] = temp.toByte()
        }
        return byteArray

    }

    override fun releaseRecorder() {
        // This block runs only when an AudioRecord exists: a running loop is cancelled, all
        // pending main-thread posts (state, errors, duration) are removed, and then the recorder
        // is released.
        mAudioRecord?.let {
            if (mCurrentState == RecordState.RECORDING) cancel()
            mMainHandler.removeCallbacksAndMessages(null)
            it.release()
        }
        mAudioRecord = null
    }

    override fun stopRecord() {
        // This only changes the state; the worker notices on its next loop check, finishes the
        // file and then returns to IDLE.
        mCurrentState = RecordState.STOP
    }

    override fun cancel() {
        // Once its loop ends, the worker deletes the PCM file and, for WAV output, the WAV file.
        mCurrentState = RecordState.CANCEL
    }

    fun reset() {
        // If called during recording, this also ends the loop, which then proceeds like a stop
        // because the state is not CANCEL.
        mCurrentState = RecordState.IDLE
    }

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
        mStateListener = stateListener
    }
}
