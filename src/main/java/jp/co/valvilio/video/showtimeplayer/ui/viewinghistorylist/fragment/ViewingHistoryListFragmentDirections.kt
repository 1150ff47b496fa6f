/*
 * Cannot be instantiated, and its empty companion object defines no navigation actions.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.fragment

class ViewingHistoryListFragmentDirections private constructor() {
    companion object
}
