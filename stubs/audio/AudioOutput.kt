// Stand-in for media3's DefaultAudioSink(Builder) (private constructor): builds the real sink from the builder's settings.
package audio

import android.content.Context
import androidx.media3.exoplayer.audio.DefaultAudioOffloadSupportProvider
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.ForwardingAudioSink
import app.common2.ContextHolder

/**
 * Forwards to a real DefaultAudioSink built with only the chain and a kind-6 offload provider.
 */
class AudioOutput(builder: AudioSinkBuilder) : ForwardingAudioSink(build(builder)) {
    private companion object {
        fun build(builder: AudioSinkBuilder): DefaultAudioSink {
            val real = DefaultAudioSink.Builder(builder.context)
            builder.processorChain?.let { real.setAudioProcessorChain(it.toChain()) }
            val holder = builder.capabilities as ContextHolder?
            if (holder != null && holder.kind == 6) {
                real.setAudioOffloadSupportProvider(DefaultAudioOffloadSupportProvider(holder.context as Context))
            }
            return real.build()
        }
    }
}
