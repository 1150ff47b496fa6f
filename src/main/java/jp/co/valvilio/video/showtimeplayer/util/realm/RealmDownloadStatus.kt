/*
 * Download states whose ordinals DownloadContentInfoData stores, so declaration order matters.
 */
package jp.co.valvilio.video.showtimeplayer.util.realm

enum class RealmDownloadStatus {
    NONE,
    QUEUING,
    START,
    IN_PROGRESS,
    USER_STOP,
    RESUME,
    STOP,
    ERROR,
    COMPLETE,
    DELETE,
    DELETE_ERROR,
    PAUSE,
}
