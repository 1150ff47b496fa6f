/*
 * Builds a BrowserDetector for the given PackageManager and returns its result.
 */
package jp.co.valvilio.video.showtimeplayer.util.browser

import android.content.pm.PackageManager

fun selectDefaultBrowser(pm: PackageManager) = BrowserDetector(pm).findDefaultBrowser()
