// Stand-in for media3's SonicAudioProcessor with the fields R8 lets its callers set; speed and pitch hand on to the real processor.
package audioproc

import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import java.nio.ByteBuffer
import java.nio.ShortBuffer

/**
 * Only speed and pitch reach the wrapped SonicAudioProcessor; the format, buffer and sample-rate
 * fields here never reach it.
 */
class SpeedProcessor private constructor(val sonic: SonicAudioProcessor) : AudioProcessor by sonic {
    constructor() : this(SonicAudioProcessor())

    var speed: Float = 1.0f
        set(value) {
            field = value
            sonic.setSpeed(value)
        }
    var pitch: Float = 1.0f
        set(value) {
            field = value
            sonic.setPitch(value)
        }
    var pendingInputFormat: AudioProcessor.AudioFormat = AudioProcessor.AudioFormat.NOT_SET
    var pendingOutputFormat: AudioProcessor.AudioFormat = AudioProcessor.AudioFormat.NOT_SET
    var inputFormat: AudioProcessor.AudioFormat = AudioProcessor.AudioFormat.NOT_SET
    var outputFormat: AudioProcessor.AudioFormat = AudioProcessor.AudioFormat.NOT_SET
    var buffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    var shortBuffer: ShortBuffer = AudioProcessor.EMPTY_BUFFER.asShortBuffer()
    var outputBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    var pendingSampleRate: Int = -1
}
