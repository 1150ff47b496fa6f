/*
 * Declares the one callback that image loaders call when a load ends.
 */
package jp.co.valvilio.video.showtimeplayer.util.views.imageviewer.loader

/**
 * Told when an image load has ended, whether it failed or succeeded.
 */
interface ImageLoaderCallback {
    fun onLoadFinished()
}
