// Stand-in for R8's merged renderer listener type: one listener serving media3's video, audio, text and metadata outputs.
package playback

import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.VideoRendererEventListener

interface RendererListener : VideoRendererEventListener, AudioRendererEventListener, TextOutput, MetadataOutput
