/*
 * A press-and-hold voice recorder driven by onTouchEvent. A press starts a MediaRecorder writing
 * to a timestamped .aac file. Movement toggles the cancel state and the dialog text. Release or a
 * cancelled gesture goes to finishRecord, which stops the recorder, measures whole seconds and
 * either deletes the file or hands it to the listener. The recorder, path, start time and cancel
 * flag carry state between these steps. fileDir is read at each press, and the listener at each
 * finish.
 */
package com.mirovik.qihang.wenbo.widget.chat.widget

import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File

/**
 * 按住说话：records AAC audio into the file directory while pressed. Releasing sends the recording
 * to the finish listener with its length in seconds; sliding up before releasing, or a recording
 * under one second, discards it.
 */
class RecordButton : AppCompatTextView {

    /**
     * Optional. Every use goes through ?., so without a dialog the button still records.
     */
    private var recorderDialog: RecordDialog? = null
    private var fileDir: String? = null
    private var finishListener: OnRecorderFinishListener? = null
    /**
     * Non-null only between a successful start and the next finish. A finish without a live
     * recorder returns early.
     */
    private var recorder: MediaRecorder? = null
    private var filePath: String? = null
    /**
     * Wall-clock milliseconds at start, the base for the recorded length.
     */
    private var startTime: Long = 0
    /**
     * Whether the finger is past the cancel line right now. It is reset at each press.
     */
    private var canceled = false

    fun interface OnRecorderFinishListener {
        fun onRecorderFinish(time: Long, filePath: String)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        gravity = Gravity.CENTER
        text = "按住 说话"
    }

    fun setRecorderDialog(dialog: RecordDialog?) {
        recorderDialog = dialog
    }

    fun setFileDir(dir: String?) {
        fileDir = dir
    }

    fun setRecorderFinishListener(listener: OnRecorderFinishListener?) {
        finishListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startRecord()
            }
            MotionEvent.ACTION_MOVE -> {
                // Sliding more than 50dp above the button cancels the recording.
                val cancel = event.y < -ConvertUtils.dp2px(50f)
                // The dialog is updated only when the finger crosses the line. At a density of 3,
                // 50dp is 150px, so y = -151 switches to the cancel text once and later moves on
                // the same side change nothing.
                if (cancel != canceled) {
                    canceled = cancel
                    if (cancel) recorderDialog?.showCancel() else recorderDialog?.showRecording()
                }
            }
            MotionEvent.ACTION_UP -> {
                // Release cancels only if the last move was past the line. Sliding up and back
                // below it still sends.
                finishRecord(canceled)
            }
            MotionEvent.ACTION_CANCEL -> {
                // A gesture taken away from the view always discards the recording.
                finishRecord(true)
            }
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true
    }

    private fun startRecord() {
        canceled = false
        // Falls back to the app cache directory. mkdirs returns false when the directory already
        // exists, and that result is ignored.
        val dir = File(fileDir ?: context.cacheDir.absolutePath)
        dir.mkdirs()
        // Named by the current millisecond, so each press writes a new file.
        val file = File(dir, "${System.currentTimeMillis()}.aac")
        try {
            recorder = MediaRecorder()
            recorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure anywhere from construction to start releases and drops the recorder, so
            // the following release finds it null and returns at once.
            recorder?.release()
            recorder = null
            ToastUtils.showShort("录音失败")
            return
        }
        // Path and start time are recorded only after start succeeded.
        filePath = file.absolutePath
        startTime = System.currentTimeMillis()
        text = "松开 结束"
        recorderDialog?.showRecording()
    }

    private fun finishRecord(cancel: Boolean) {
        text = "按住 说话"
        recorderDialog?.dismiss()
        // Text and dialog are reset even when no recording is live.
        val current = recorder ?: return
        // Cleared before stop, so a throwing stop cannot leave a recorder behind for the next
        // finish.
        recorder = null
        var recorded = true
        try {
            current.stop()
        } catch (e: Exception) {
            // stop throws when nothing was recorded yet
            recorded = false
        }
        current.release()
        val path = filePath ?: return
        // Integer division truncates: 1999 ms gives 1, while 999 ms gives 0 and is treated as too
        // short.
        val seconds = (System.currentTimeMillis() - startTime) / 1000
        // A cancel, a failed stop or under one whole second each delete the file.
        if (cancel || !recorded || seconds < 1) {
            File(path).delete()
            // The too-short toast appears whenever the user did not cancel, including when stop
            // failed.
            if (!cancel) {
                ToastUtils.showShort("说话时间太短")
            }
            return
        }
        // With no listener set, the kept file stays on disk and nothing else happens.
        finishListener?.onRecorderFinish(seconds, path)
    }
}
