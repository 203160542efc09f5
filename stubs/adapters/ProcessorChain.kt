// Stand-in for media3's DefaultAudioSink.DefaultAudioProcessorChain as R8 left it (fields set directly); toChain() builds the real one.
package adapters

import androidx.media3.common.audio.AudioProcessor
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import audioproc.SpeedProcessor

class ProcessorChain {
    var processors: Array<AudioProcessor?> = arrayOfNulls(0)
    var silenceProcessor: SilenceSkippingAudioProcessor? = null
    var speedProcessor: SpeedProcessor? = null

    // The array ends with the silence and speed processors; the real chain takes the extra ones apart.
    fun toChain(): DefaultAudioSink.DefaultAudioProcessorChain =
        DefaultAudioSink.DefaultAudioProcessorChain(
            processors.copyOf(processors.size - 2).requireNoNulls(),
            silenceProcessor!!,
            speedProcessor!!.sonic
        )
}
