/*
 * Only the positive button does anything; dismissing, cancelling or a denied show leaves the
 * session untouched.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment

import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import kotlinx.coroutines.launch

/**
 * The "delete login cache" confirmation: its positive button ends and forgets the session the
 * sign-in SDK keeps, so the next login starts from the sign-in page again.
 */
class AboutCyteRiaDialogListener(
    private val fragment: AboutCyteRiaFragment
) : CommonDialogFragment.CommonDialogActionListener {
    override fun onPositiveClick() {
        // Runs in the fragment's lifecycle scope, so the clearing is cancelled if the fragment is
        // destroyed first.
        fragment.lifecycleScope.launch {
            OmniLoginHelper.clearAllOmniCredential()
        }
    }

    override fun onNegativeClick() {}

    override fun onShowDenied() {}

    override fun onCancelled() {}

    override fun onDismiss() {}
}
