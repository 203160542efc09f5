/*
 * Passes reads from an upstream source to the caller while copying the same bytes to a second
 * destination chosen by the constructor. Mode 0 copies through its own Buffer into a SideSink.
 * Mode 1 copies into a z_2 sink and, on failure, cancels a FlowCanceller. The hasFailed flag is
 * set on the first error. After that, copying or cancelling is skipped, but reads still return
 * upstream's results. Closing always closes upstream, after closing the side sink or trying to
 * drain in the given mode.
 */
package app.net.log

import java.io.IOException
import app.flow2.FlowCanceller
import k00.g0_2
import okio.Buffer
import k00.i0_2
import k00.i_2
import k00.j
import k00.z_2

class SafeSource : g0_2 {
    /**
     * Fixed by the constructor used: 0 for the SideSink one, 1 for the FlowCanceller and sink one.
     * It decides how resource and buffer are cast.
     */
    val mode: Int
    val upstream: j
    val resource: Any // Can be SideSink (mode 0) or FlowCanceller (mode 1)
    val buffer: i_2   // Can be a buffer (mode 0) or a buffered sink (mode 1)
    /**
     * Once true, mode 0 stops copying and mode 1 neither cancels again nor closes the sink again.
     */
    var hasFailed = false
    constructor(upstream: j, resource: SideSink) {
        this.mode = 0
        this.upstream = upstream
        this.resource = resource
        this.buffer = Buffer()
    }
    constructor(upstream: j, flowCanceller: FlowCanceller, sink: z_2) {
        this.mode = 1
        this.upstream = upstream
        this.resource = flowCanceller
        this.buffer = sink
    }
    override fun C(): i0_2 {
        return upstream.C()
    }
    override fun close() {
        when (mode) {
            0 -> {
                // Mode 0
                try {
                    (resource as SideSink).close()
                } catch (e: IOException) {
                    // A failed side-sink close is only recorded, so upstream still gets closed.
                    hasFailed = true
                }
                upstream.close()
            }
            else -> {
                // Mode 1
                if (!hasFailed) {
                    // Tries to read the rest of the upstream within 100 ms
                    val drained = try {
                        wz.b_2.s(this, 100)
                    } catch (e: IOException) {
                        false
                    }
                    // A false result or an exception from the drain both lead to one cancel.
                    if (!drained) {
                        hasFailed = true
                        (resource as FlowCanceller).cancel()
                    }
                }
                upstream.close()
            }
        }
    }
    @Throws(IOException::class)
    override fun e(sink: Buffer, byteCount: Long): Long {
        when (mode) {
            0 -> {
                // Mode 0
                val sink2 = this.buffer as Buffer
                val sideSink = this.resource as SideSink
                val bytesRead = upstream.e(sink, byteCount)
                // A result of -1 from upstream closes the side sink and is passed on unchanged.
                if (bytesRead == -1L) {
                    try {
                        sideSink.close()
                    } catch (e: IOException) {
                        hasFailed = true
                    }
                    return -1L
                }
                // After a failure, bytes still reach the caller but are no longer copied.
                if (!hasFailed) {
                    val read = sink
                    // Offset is sink.e less bytesRead; for example, 1024 and 200 give 824, so only
                    // the newly read bytes are copied.
                    val offset = read.e - bytesRead
                    read.l(sink2, offset, bytesRead)
                    try {
                        // If this write fails, hasFailed is set and the side sink is closed. A
                        // failure in that close is only recorded.
                        sideSink.E(sink2, bytesRead)
                    } catch (e: IOException) {
                        hasFailed = true
                        try {
                            sideSink.close()
                        } catch (closeError: IOException) {
                            hasFailed = true
                        }
                    }
                }
                return bytesRead
            }
            else -> {
                // Mode 1
                val sink3 = this.buffer as z_2
                // A read error cancels the FlowCanceller at most once and is always rethrown to
                // the caller.
                val bytesRead = try {
                    upstream.e(sink, byteCount)
                } catch (e: IOException) {
                    if (!hasFailed) {
                        hasFailed = true
                        (resource as FlowCanceller).cancel()
                    }
                    throw e
                }
                if (bytesRead == -1L) {
                    // The guard means repeated -1 results close sink3 only once.
                    if (!hasFailed) {
                        hasFailed = true
                        sink3.close()
                    }
                    return -1L
                }
                val sink4 = sink3.e
                // Same tail offset as mode 0; for example, 500 and 120 give 380.
                val offset = sink.e - bytesRead
                sink.l(sink4, offset, bytesRead)
                sink3.h()
                return bytesRead
            }
        }
    }
}
