/*
 * Lambda run with OmniLoginViewModel as receiver that shows a SystemMaintenance error through its
 * showErrorDialog.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance

internal val fetchContentTimeMaintenanceError: OmniLoginViewModel.() -> Unit = {
    showErrorDialog(SystemMaintenance())
}
