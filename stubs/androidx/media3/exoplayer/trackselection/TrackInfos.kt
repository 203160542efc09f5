// Stand-in for the constructors of DefaultTrackSelector's private VideoTrackInfo and TextTrackInfo (media3-exoplayer 1.5.1), which the R8-merged copies of its track-info factories (androidx/camera/core/r_2 createCandidates) build: reflection on the real classes.
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.TrackGroup

object TrackInfos {

    private fun build(name: String, vararg args: Any?): Any {
        val type = Class.forName("androidx.media3.exoplayer.trackselection.DefaultTrackSelector\$$name")
        return type.declaredConstructors.single().also { it.isAccessible = true }.newInstance(*args)
    }

    /** A video track, scored against the viewport it must fill. */
    fun video(rendererIndex: Int, group: TrackGroup, trackIndex: Int, parameters: DefaultTrackSelector.Parameters, formatSupport: Int, adaptationSupport: Int, withinViewport: Boolean): Any =
        build("VideoTrackInfo", rendererIndex, group, trackIndex, parameters, formatSupport, adaptationSupport, withinViewport)

    /** A text track, scored against the selected audio language. */
    fun text(rendererIndex: Int, group: TrackGroup, trackIndex: Int, parameters: DefaultTrackSelector.Parameters, formatSupport: Int, selectedAudioLanguage: String?): Any =
        build("TextTrackInfo", rendererIndex, group, trackIndex, parameters, formatSupport, selectedAudioLanguage)
}
