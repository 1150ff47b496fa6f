/*
 * Callback interface through which the content detail view model forwards fragment data to its
 * registered receiver.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragmentData

interface ContentDetailViewEventListener {
    fun onFragmentData(contentDetailViewFragmentData: ContentDetailViewFragmentData)
}
