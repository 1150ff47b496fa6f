/*
 * Kinds of debug update passed to onDebugInfoUpdate, each carrying a message string.
 */
package jp.co.cyteria.rtvexoplayer.listener

sealed class DebugInfo {
    class VideoTrackUpdate(val msg: String) : DebugInfo()
    class AudioTrackUpdate(val msg: String) : DebugInfo()
    class FpsUpdate(val msg: String) : DebugInfo()
    class TrackListUpdate(val msg: String) : DebugInfo()
}
