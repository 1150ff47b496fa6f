/*
 * Empty holder whose private constructor leaves only its companion object reachable.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist.fragment

class NoticeListFragmentDirections private constructor() {
    companion object
}
