// Stand-in for the R8-merged runnable (kind 4: media3's "rendered first frame" event posted on the dispatcher's handler).
package com.adjust.sdk

import com.talsarex.appstart.domain.VideoEventDispatcher

class m_2(private val dispatcher: VideoEventDispatcher, private val output: Any, private val renderTimeMs: Long, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> dispatcher.listener!!.onRenderedFirstFrame(output, renderTimeMs)
        }
    }
}
