/*
 * Activity helpers for adding or replacing fragments, opening a URL or the system date settings,
 * and sharing plain text. Fragment adds are guarded by a tag lookup, so repeated calls don't stack
 * duplicates. replaceOrAddFragment replaces only when the given manager already has back stack
 * entries and otherwise falls back to addFragmentIfAbsent. An IllegalStateException from a
 * transaction, such as one committed after the activity saved its state, is recorded to
 * Crashlytics instead of being thrown, and the fragment change is then skipped.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

fun AppCompatActivity.addFragmentIfAbsent(containerViewId: Int,
                                          fragment: Fragment) {
    try {
        // Adds only when no fragment with this fragment's tag (or its class name when untagged)
        // is already attached, so repeated calls don't stack duplicates.
        val tag = fragment.tag ?: fragment.javaClass.name
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(containerViewId, fragment, tag)
                    .commit()
        }
    } catch (e: IllegalStateException) {
        // The exception is swallowed after recording, so the caller gets no signal that the
        // fragment was not added.
        CrashlyticsHelper.recordException(e)
    }
}

/**
 * Without this name, the top-level function and the extension would compile to the same static JVM
 * signature (AppCompatActivity, int, Fragment) and clash.
 */
@JvmName("addFragmentIfAbsentTo")
fun addFragmentIfAbsent(activity: AppCompatActivity, containerViewId: Int, fragment: Fragment) =
        activity.addFragmentIfAbsent(containerViewId, fragment)

fun AppCompatActivity.replaceOrAddFragment(manager: FragmentManager,
                                           containerViewId: Int,
                                           fragment: Fragment,
                                           addToBackStack: Boolean = true) {
    // The branch is chosen by the passed manager's back stack count; with zero entries the
    // fragment is added through the tag-guarded path instead.
    if (manager.backStackEntryCount > 0) {
        try {
            val transaction = supportFragmentManager.beginTransaction().replace(containerViewId,
                    fragment,
                    fragment.tag)
            if (addToBackStack) {
                // The entry has no name, so it can only be popped in order, not by name.
                transaction.addToBackStack(null)
            }
            transaction.commit()
        } catch (e: IllegalStateException) {
            CrashlyticsHelper.recordException(e)
        }
    } else {
        addFragmentIfAbsent(containerViewId, fragment)
    }
}

/**
 * Build.VERSION_CODES.O is API level 26.
 */
fun AppCompatActivity.isAndroidOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun AppCompatActivity.openUrl(url: String) {
    // An empty URL is ignored silently and no intent is sent.
    if (url.isEmpty()) {
        return
    }
    // A parse failure is recorded and yields null, so no activity is started.
    val parsedUrl = try {
        Uri.parse(url)
    } catch (e: Exception) {
        CrashlyticsHelper.recordException(e)
        null
    }
    parsedUrl?.let { uri ->
        val myIntent = Intent(Intent.ACTION_VIEW).apply {
            this.data = uri
        }
        startActivity(myIntent)
    }
}

fun AppCompatActivity.openDateSettings() {
    // Opens the system date and time settings screen.
    startActivity(Intent().setAction(Settings.ACTION_DATE_SETTINGS))
}

fun AppCompatActivity.shareText(chooserTitle: String?,
                                subject: String?,
                                text: String?) {
    // Any one null argument aborts the share silently, with no toast.
    if (chooserTitle == null) return

    if (subject == null) return

    if (text == null) return

    try {
        ShareCompat.IntentBuilder.from(this)
                .setChooserTitle(chooserTitle)
                .setSubject(subject)
                .setText(text)
                .setType("text/plain")
                .startChooser()
    } catch (e: ActivityNotFoundException) {
        // Shown when no activity can handle the share chooser intent.
        Toast.makeText(this, StringUtils.getFormattedString(R.string.error_title), Toast.LENGTH_SHORT)
                .show()
    }
}
