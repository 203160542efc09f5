// Stand-in for media3's package-private SubtitleTranscodingTrackOutput: hands on to the one the public SubtitleTranscodingExtractorOutput makes.
package subtitle

import androidx.media3.common.C
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.SubtitleTranscodingExtractorOutput

/**
 * Only TRACK_TYPE_TEXT makes media3's extractor output wrap the track for transcoding; other track
 * types pass through unwrapped.
 */
class TranscodingTrackOutput(delegate: TrackOutput, factory: SubtitleParser.Factory) :
    TrackOutput by SubtitleTranscodingExtractorOutput(SingleTrack(delegate), factory).track(0, C.TRACK_TYPE_TEXT)

private class SingleTrack(private val output: TrackOutput) : ExtractorOutput {
    override fun track(id: Int, type: Int): TrackOutput = output
    override fun endTracks() {}
    override fun seekMap(seekMap: SeekMap) {}
}
