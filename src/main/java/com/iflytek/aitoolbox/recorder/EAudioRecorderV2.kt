/*
 * Records microphone audio with AudioRecord on one background thread, sending each buffer to
 * listeners and appending it to a PCM file, then optionally wrapping that file as WAV. startRecord
 * checks the state, rebuilds the AudioRecord and queues startRecordInternal, which creates the
 * files and runs recordingProcess. The loop runs while currentState is RECORDING; stopRecord and
 * cancel end it by moving the state to STOP or CANCEL from another thread. Every state assignment
 * posts a notification to the main looper, and each session ends with a delayed return to IDLE.
 */
package com.iflytek.aitoolbox.recorder

import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.iflytek.aitoolbox.recorder.fft.FFTUtils
import com.iflytek.aitoolbox.recorder.listener.RecordDataListener
import com.iflytek.aitoolbox.recorder.listener.RecordFFTListener
import com.iflytek.aitoolbox.recorder.listener.RecordSoundListener
import com.iflytek.aitoolbox.recorder.listener.RecordStateListener
import com.iflytek.aitoolbox.utils.ByteUtils
import com.iflytek.aitoolbox.utils.FileUtils
import com.iflytek.aitoolbox.utils.LogFactory
import com.iflytek.aitoolbox.utils.WavUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.Executors
import kotlin.math.log10
import kotlin.properties.Delegates

class EAudioRecorderV2 : IRecorder {
    companion object {
        private const val TAG = "Recorder"
    }

    private var audioRecord: AudioRecord? = null
    private var recordTime = 0
    private var timeCost = 0L
    private var bufferSize = 0
    private var config: RecordConfig? = null
    private var wavPath = ""
    private var pcmPath = ""
    private var pcmFile: File? = null
    private var wavFile: File? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Returns the recorder to IDLE; recordingProcess schedules it 100 ms after each session ends.
     */
    private val resetToIdle = Runnable { currentState = RecordState.IDLE }
    private var dataListener: RecordDataListener? = null
    private var soundListener: RecordSoundListener? = null
    private var stateListener: RecordStateListener? = null
    private var fftListener: RecordFFTListener? = null
    /**
     * A single thread, so queued sessions run one after another and never in parallel.
     */
    private val executor by lazy { Executors.newSingleThreadExecutor() }
    private fun notifyState() {
        // The state is read when the post runs, not when it was set, so quick successive changes
        // can report the latest state more than once.
        handler.post {
            stateListener?.onRecordStateChanged(currentState)
            if (currentState == RecordState.STOP || currentState == RecordState.IDLE) {
                soundListener?.soundSize(0.0)
            }
        }
    }

    override fun startRecord(config: RecordConfig) {
        this.config = config
        wavPath = config.recordPath
        pcmPath = config.recordPCMPath
        // 状态判断
        if (currentState != RecordState.IDLE && currentState != RecordState.STOP) {
            // Only IDLE or STOP may start a session; RECORDING or CANCEL reports an error and
            // leaves the running session as it is.
            recordError("State error:" + currentState.name)
            return
        }

        // 资源重置
        release()

        // 打开录音
        bufferSize = AudioRecord.getMinBufferSize(
            config.sampleRate,
            config.channelConfig,
            config.encodingConfig
        )
        // The previous AudioRecord was released above, so each session gets a new instance sized
        // to the minimum buffer for this rate, channel and encoding.
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.DEFAULT,
            config.sampleRate,
            config.channelConfig,
            config.encodingConfig,
            bufferSize
        )

        // 录音进程
        executor.execute { startRecordInternal() }
    }

    /**
     * Observable, so every assignment, even to the same value, triggers notifyState; it is written
     * from both the caller's thread and the recording thread.
     */
    private var currentState: RecordState by Delegates.observable(RecordState.IDLE) { _, _, _ ->
        notifyState()
    }

    private fun startRecordInternal() {
        // Runs on the executor thread; failing here reports an error and leaves the state
        // unchanged.
        if (pcmPath.isBlank() || bufferSize == 0) {
            recordError("Pcm path is empty or buffer size is 0.")
            return
        }

        timeCost = System.currentTimeMillis()
        var isPcmFileCreateFail = false
        var isWavFileCreateFail = false

        // 创建文件
        try {
            pcmFile = File(pcmPath)
            isPcmFileCreateFail = FileUtils.createOrExistsFile(pcmFile)
            if (enableWav()) {
                if (wavPath.isBlank()) {
                    // With no WAV path given, one is derived from the PCM path, ignoring case:
                    // rec.PCM becomes rec.wav.
                    wavPath =
                        pcmPath.replace(".pcm", ".wav", true)
                }
                wavFile = File(wavPath)
                isWavFileCreateFail = !FileUtils.createOrExistsFile(wavFile)
            }
        } catch (e: Exception) {
            recordError("Create path error:" + e.message)
            currentState = RecordState.IDLE
            return
        }

        if (!isPcmFileCreateFail || isWavFileCreateFail) {
            recordError("Create [ pcmPath $pcmPath ] [ wavPath $wavPath ] fail.")
            currentState = RecordState.IDLE
            return
        }

        recordingProcess()
    }

    private fun recordingProcess() {
        // Drops a reset still pending from the previous session, so it cannot turn this RECORDING
        // state back to IDLE.
        handler.removeCallbacks(resetToIdle)
        currentState = RecordState.RECORDING

        var pcmFileOutputStream: FileOutputStream? = null
        try {
            pcmFileOutputStream = FileOutputStream(pcmPath)
            val data = ByteArray(bufferSize)
            audioRecord?.startRecording()
            // Ends when stopRecord or cancel changes the state from another thread; the final
            // state then picks the branch below.
            while (currentState == RecordState.RECORDING) {
                val readSize = audioRecord?.read(data, 0, bufferSize) ?: 0
                // Zero or negative results from read are AudioRecord error codes; they are skipped
                // and nothing is written.
                if (readSize <= 0) continue
                // 数据回传
                val byteBuffer = ByteUtils.toShorts(data.copyOf(readSize))
                notifyData(byteBuffer)
                pcmFileOutputStream.write(data, 0, readSize)
            }
            audioRecord?.stop()
            // Cancelling deletes both files and clears recordTime, and no WAV is built.
            if (currentState == RecordState.CANCEL) {
                // 录制取消
                pcmFile?.delete()
                wavFile?.delete()
                recordTime = 0
                pcmFileOutputStream.close()
            } else if (currentState == RecordState.STOP && enableWav()) {
                // 转换成 wav 文件
                val inByteArrayOutputStream = FileInputStream(pcmFile)
                val outByteArrayOutputStream = FileOutputStream(wavFile)
                // Header sizes come from the finished PCM length; the RIFF size is the data size
                // plus 36 header bytes, so 32000 bytes of audio gives 32036.
                val totalAudioLen: Long =
                    inByteArrayOutputStream.channel.size()
                val totalDataLen = totalAudioLen + 36
                val sampleRate = config?.sampleRate ?: 16000
                outByteArrayOutputStream.write(
                    WavUtils.generateWavHeader(
                        totalAudioLen,
                        totalDataLen,
                        sampleRate,
                        config?.channelConfig ?: 1
                    )
                )
                val bytes = ByteArray(bufferSize)
                var readSize: Int
                // Copies the PCM body after the header in chunks of bufferSize bytes.
                while (inByteArrayOutputStream.read(bytes).also { readSize = it } != -1) {
                    outByteArrayOutputStream.write(bytes, 0, readSize)
                }
                inByteArrayOutputStream.close()
                outByteArrayOutputStream.close()
                if (config?.deletePcmPath == true) {
                    pcmFile?.delete()
                }
            }
        } catch (e: Exception) {
            recordError("Record processing error:" + e.message)
        } finally {
            pcmFileOutputStream?.close()
            // onRecordEnd is called directly on the recording thread, not posted to the main
            // looper, and only when the session ended with STOP.
            if (currentState == RecordState.STOP) {
                stateListener?.onRecordEnd()
            }
            handler.postDelayed(resetToIdle, 100)
        }
    }

    private fun postRecordTime() {
        // Whole seconds since startRecordInternal began, with a minimum of 1: 2500 ms gives 2 and
        // 400 ms gives 1. recordTime is cleared after it is reported.
        recordTime = ((System.currentTimeMillis() - timeCost) / 1000).toInt()
        if (recordTime <= 0) {
            recordTime = 1
        }
        dataListener?.recordDuration(recordTime)
        recordTime = 0
    }

    private fun enableWav(): Boolean {
        return config?.format == RecordConfig.RecordFormat.WAV
    }


    /**
     * If called while recording, the loop exits with neither the cancel branch nor the WAV branch
     * running, so the PCM file stays as written.
     */
    fun reset() {
        currentState = RecordState.IDLE
    }

    fun isRecording(): Boolean {
        return currentState == RecordState.RECORDING
    }

    private fun notifyData(byteBuffer: ShortArray) {
        // 数据回传
        dataListener?.streamData(byteBuffer)
        soundListener?.soundSize(getDb(byteBuffer))
        // The FFT is computed only when a listener is set, and a null result is dropped.
        if (fftListener != null) {
            val fftBuffer: ByteArray? = FFTUtils.generateFFTData(byteBuffer)
            if (fftBuffer != null) {
                fftListener?.fftData(fftBuffer)
            }
        }
    }

    /**
     * Gives energy in decibels relative to 1024. Each Short product is an Int of at most 32767²,
     * and the sum is a Long. For example, 1024 samples of 100 give 10·log10(10,240,000/1024) = 40.
     * An all-zero buffer gives negative infinity.
     */
    private fun getDb(shortArray: ShortArray): Double {
        var sum: Long = 0
        for (sh in shortArray) {
            sum += (sh * sh).toLong()
        }
        return 10 * log10(sum / 1024.0)
    }

    private fun recordError(errorMsg: String) {
        LogFactory.i(TAG, "!!!!!!!!!Recorder ERROR!!!!!!! MSG:$errorMsg")
        handler.post {
            if (stateListener != null) {
                stateListener?.onRecordError(errorMsg)
            }
        }
    }

    override fun stopRecord() {
        // The duration is reported even when no session is recording.
        postRecordTime()
        if (currentState == RecordState.RECORDING) {
            currentState = RecordState.STOP
        }
    }

    private fun release() {
        audioRecord?.release()
        audioRecord = null
    }

    override fun releaseRecorder() {
        release()
        executor.shutdownNow()
        // Drops the pending resetToIdle and any state or error posts that have not run yet.
        handler.removeCallbacksAndMessages(null)
    }

    override fun cancel() {
        LogFactory.i(
            TAG,
            "!!!!!!!!!Recorder is cancel!!!!!!!state:" + currentState.name
        )
        // Only a RECORDING session can be cancelled; in any other state only the log line is
        // written.
        if (currentState == RecordState.RECORDING) {
            currentState = RecordState.CANCEL
        }
    }

    override fun setDataListener(dataListener: RecordDataListener) {
        this.dataListener = dataListener
    }

    override fun setFftListener(fftListener: RecordFFTListener) {
        this.fftListener = fftListener
    }

    override fun setSoundListener(soundListener: RecordSoundListener) {
        this.soundListener = soundListener
    }

    override fun setStateListener(stateListener: RecordStateListener) {
        this.stateListener = stateListener
    }
}
