/*
 * Title and message pair that the view model posts through errorEvent.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel

data class NoticeListError(val title: String = "", val message: String = "")
