// Stand-in for R8's merged context-holding library classes (kind 6: media3 DefaultAudioOffloadSupportProvider; Crashlytics' platform provider).
package app.common2

class ContextHolder(@JvmField val context: Any?, @JvmField val kind: Int)
