/*
 * itemType drives both the adapter's choice of view holder and its diff matching.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter

interface ExternalTransmissionInfoListAdapterItem {
    val itemType: ExternalTransmissionInfoListAdapterItemType
}
