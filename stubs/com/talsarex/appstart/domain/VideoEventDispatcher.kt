// Stand-in for media3's VideoRendererEventListener.EventDispatcher as the decompiled code reads it (its handler is private there).
package com.talsarex.appstart.domain

import android.os.Handler
import androidx.media3.exoplayer.video.VideoRendererEventListener

class VideoEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: VideoRendererEventListener?)
