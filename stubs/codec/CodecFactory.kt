// Stand-in for the media codec selector R8 built from (context, flag): media3's default selector.
package codec

import android.content.Context
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

typealias CodecFactory = MediaCodecSelector

@Suppress("UNUSED_PARAMETER")
fun CodecFactory(context: Context, forceFallback: Boolean): CodecFactory = MediaCodecSelector.DEFAULT
