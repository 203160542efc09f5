// Stand-in for media3's DefaultAudioSink.Builder as R8 left it (fields set directly); AudioOutput builds the real sink from it.
package audio

import adapters.ProcessorChain
import android.content.Context

class AudioSinkBuilder(val context: Context) {
    var built: Boolean = false
    var processorChain: ProcessorChain? = null
    // Offload support: an app.common2.ContextHolder of kind 6 (DefaultAudioOffloadSupportProvider(context)).
    var capabilities: Any? = null
}
