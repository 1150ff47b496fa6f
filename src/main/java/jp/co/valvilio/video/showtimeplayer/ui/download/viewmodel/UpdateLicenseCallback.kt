/*
 * A no-argument callback for one content's license. When any network transport is available, it
 * refreshes the license in the view model's scope. Otherwise it posts dialog CODE_111.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import kotlinx.coroutines.launch

internal class UpdateLicenseCallback(
    private val context: Context,
    private val model: DownloadViewModel,
    private val contentId: Int
) : Function0<Unit> {
    override fun invoke() {
        if (ConnectivityUtils.hasAnyTransport(context)) {
            // refreshLicense suspends, so it is launched on viewModelScope, tied to the view
            // model's lifetime.
            model.viewModelScope.launch {
                model.refreshLicense(contentId)
            }
        } else {
            model.mutableSingleAction.postValue(
                DownloadSingleAction.DialogEvent(DialogCode.CODE_111)
            )
        }
    }

}
