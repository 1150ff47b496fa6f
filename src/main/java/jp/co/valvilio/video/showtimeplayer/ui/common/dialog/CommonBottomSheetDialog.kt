/*
 * Base for bottom sheet fragments that applies a shared custom theme. setStyle runs in onCreate,
 * before the fragment builds its dialog, so every subclass gets the theme without extra code.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.valvilio.video.showtimeplayer.R

abstract class CommonBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
