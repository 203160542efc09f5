// Stand-in for media3's TsExtractor private state the PAT reader fills: the payload reader per PID and the PMTs still awaited.
package ts

import android.util.SparseArray
import androidx.media3.extractor.ts.TsPayloadReader

class TsExtractor {
    val payloadReaders = SparseArray<TsPayloadReader>()
    var remainingPmts: Int = 0
}
