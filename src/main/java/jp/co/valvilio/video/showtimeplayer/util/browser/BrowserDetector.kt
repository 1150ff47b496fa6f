/*
 * Finds one installed app that opens plain https links as a default browsable activity and returns
 * its package and version as a BrowserDescriptor, or null if no app qualifies. Matches are reduced
 * to distinct package names and then looked up in the PackageManager.
 */
package jp.co.valvilio.video.showtimeplayer.util.browser

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

class BrowserDetector(private val pm: PackageManager) {

    @Suppress("DEPRECATION")
    fun findDefaultBrowser() = pm.queryIntentActivities(browserIntent(), PackageManager.GET_RESOLVED_FILTER or PackageManager.MATCH_DEFAULT_ONLY)
        .asSequence()
        .filter {
            val filter = it.filter
            // An activity counts only if its filter accepts https with no authority restriction,
            // so apps that claim only specific hosts are skipped.
            filter.hasAction(Intent.ACTION_VIEW) &&
                    filter.hasCategory(Intent.CATEGORY_BROWSABLE) &&
                    filter.authoritiesIterator() == null &&
                    filter.schemesIterator()?.asSequence()?.contains("https") == true
        }
        .map { it.activityInfo.packageName }
        .distinct()
        .mapNotNull {
            try {
                pm.getPackageInfo(it, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // A package that cannot be found is dropped, and the search moves on to the next
                // candidate.
                null
            }
        }
        .map { BrowserDescriptor(it.packageName, it.versionName, false) }
        .firstOrNull()

    /**
     * A plain web link, which every installed browser resolves.
     */
    private fun browserIntent() =
        Intent(Intent.ACTION_VIEW, Uri.fromParts("https", "", null)).addCategory(Intent.CATEGORY_BROWSABLE)
}
