/*
 * Pairs one entry's manifest list with its asset list; with no equals override, instances compare
 * by identity, and toString wraps the manifests in quotes.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.model

class DownloadableListData(
    val manifests: List<DownloadableManifestsData>,
    val assets: List<DownloadableAssetsData>,
) {

    constructor() : this(ArrayList<DownloadableManifestsData>(), ArrayList<DownloadableAssetsData>())

    override fun toString(): String {
        return "DownloadableModel{" +
                "manifests='" + manifests + '\'' +
                ", assets=" + assets +
                '}'
    }
}
