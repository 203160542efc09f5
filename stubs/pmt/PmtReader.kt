// Stand-in for media3's private TsExtractor.PmtReader: takes one PMT section for its PID and counts it off the extractor's awaited PMTs.
package pmt

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader
import ts.TsExtractor

class PmtReader(private val extractor: TsExtractor, val pid: Int) : SectionPayloadReader {
    private var seen = false

    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) {}

    override fun consume(data: ParsableByteArray) {
        // Table id 2 is a program map section.
        if (data.readUnsignedByte() != 2 || seen) {
            return
        }
        seen = true
        extractor.remainingPmts--
    }
}
