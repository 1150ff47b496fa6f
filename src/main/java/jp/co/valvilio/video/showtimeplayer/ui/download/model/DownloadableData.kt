/*
 * Converts a Downloadable into a UI model whose nested downloadables are each a pair of manifest
 * and asset lists. fromDownloadable walks the source lists in order and rebuilds the resume,
 * single-session and next-content parts as player models. As a data class it gets equals, hashCode
 * and copy over all eighteen constructor properties, while toString is written by hand.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.model

import jp.co.valvilio.video.showtimeplayer.data.model.donwload.Downloadable
import jp.co.valvilio.video.showtimeplayer.ui.player.NextContentModel
import jp.co.valvilio.video.showtimeplayer.ui.player.PlayResumeModel
import jp.co.valvilio.video.showtimeplayer.ui.player.PlaySessionModel

data class DownloadableData(
    val attribute: String,
    val attributeName: String,
    private val commentShort: String,
    val contentId: String,
    val copyright: String,
    val downloadables: List<DownloadableListData>,
    private val genreId: String,
    private val isHasPrev: Boolean,
    val isHasNext: Boolean,
    val imageUrlJacketHL: String,
    val imageUrlMain: String,
    private val itemId: String,
    val ratingType: String,
    val resume: PlayResumeModel,
    private val singleSession: PlaySessionModel,
    var title: String,
    private val type: String,
    private val nextContent: NextContentModel,
) {
    /**
     * Prints a subset of the fields under snake_case keys, leaving out attributeName, itemId and
     * ratingType; nested objects print through their own toString.
     */
    override fun toString(): String {
        return "DownloadableResultModel{" +
                "type='" + type + '\'' +
                ", content_id='" + contentId + '\'' +
                ", genre_id='" + genreId + '\'' +
                ", title='" + title + '\'' +
                ", downloadables=" + downloadables +
                ", has_prev=" + isHasPrev +
                ", has_next=" + isHasNext +
                ", next_content=" + nextContent +
                ", resume=" + resume +
                ", single_session=" + singleSession +
                ", copyright='" + copyright + '\'' +
                ", attribute='" + attribute + '\'' +
                ", comment_short='" + commentShort + '\'' +
                ", image_url_jacket_h_l='" + imageUrlJacketHL + '\'' +
                ", image_url_main='" + imageUrlMain + '\'' +
                '}'
    }

    /**
     * Empty default: blank strings, both flags false, no downloadables, and default-constructed
     * resume, session and next-content models.
     */
    constructor() :
            this("", "", "", "", "", listOf(),
                "", false, false, "", "",
                "", "", PlayResumeModel(), PlaySessionModel(),
                "", "", NextContentModel())

    companion object {
        // Builds a fresh object graph: every list is newly allocated and each manifest and asset
        // is copied field by field, so later changes to the built lists do not touch the source
        // lists. An empty downloadables list gives an empty list here.
        fun fromDownloadable(downloadable: Downloadable): DownloadableData {
            // Presized to the source count; for 3 source entries the result holds exactly 3
            // DownloadableListData in the same order.
            val list = ArrayList<DownloadableListData>(downloadable.downloadables.size)
            for (srcModel in downloadable.downloadables) {
                val manifestsList: ArrayList<DownloadableManifestsData> =
                    ArrayList(srcModel.manifests.size)
                for (srcMModel in srcModel.manifests) {
                    manifestsList.add(
                        DownloadableManifestsData(
                            srcMModel.startPosition,
                            srcMModel.endPosition,
                            srcMModel.path,
                            srcMModel.pathPlayInfo,
                            srcMModel.replaceTargetFilterName
                        )
                    )
                }

                val assetsList: ArrayList<DownloadableAssetsData> =
                    ArrayList(srcModel.assets.size)
                for (aModel in srcModel.assets) {
                    assetsList.add(
                        DownloadableAssetsData(
                            aModel.id,
                            aModel.orderIndex,
                            aModel.dlName,
                            aModel.bitrate,
                            aModel.size,
                            aModel.filterName
                        )
                    )
                }

                // Manifests and assets stay paired per source entry, so index i of the result
                // matches index i of downloadable.downloadables.
                list.add(
                    DownloadableListData(
                        manifestsList,
                        assetsList
                    )
                )
            }

            // Arguments are positional and must follow the constructor order; hasPrev and hasNext
            // are adjacent Booleans, so swapping them would still compile. The session model takes
            // enabled as text, so that value is passed through toString.
            return DownloadableData(
                downloadable.attribute,
                downloadable.attributeName,
                downloadable.commentShort,
                downloadable.contentId,
                downloadable.copyright,
                list,
                downloadable.genreId,
                downloadable.hasPrev,
                downloadable.hasNext,
                downloadable.imageUrlJacketHL,
                downloadable.imageUrlMain,
                downloadable.itemId,
                downloadable.ratingType,
                PlayResumeModel(
                    downloadable.resume.enabled,
                    downloadable.resume.pollingTime
                ),
                PlaySessionModel(
                    downloadable.singleSession.enabled.toString(),
                    downloadable.singleSession.token
                ),
                downloadable.title,
                downloadable.type,
                NextContentModel(
                    downloadable.nextContent.title,
                    downloadable.nextContent.detailUrl,
                    downloadable.nextContent.imageUrl
                )
            )
        }
    }
}
