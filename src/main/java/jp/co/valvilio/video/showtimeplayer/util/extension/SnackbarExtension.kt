/*
 * Lets the message text of a snackbar wrap to five lines; without that text view nothing changes.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/**
 * The app's snackbar look: the text may take up to five lines instead of being cut after two.
 */
fun Snackbar.setupSnackbar() {
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 5
}
