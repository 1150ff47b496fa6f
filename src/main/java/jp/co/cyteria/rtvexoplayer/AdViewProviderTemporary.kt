/*
 * Supplies ExoPlayer's ads loader with UI containers: one new FrameLayout serves as the ad view
 * group and a second one is the only overlay view.
 */
package jp.co.cyteria.rtvexoplayer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.source.ads.AdsLoader

class AdViewProviderTemporary(context: Context) : AdsLoader.AdViewProvider {
		private val adView = FrameLayout(context)
		private val overlayViews = mutableListOf<View>(FrameLayout(context))

		override fun getAdViewGroup(): ViewGroup = adView

		override fun getAdOverlayViews(): Array<View> = overlayViews.toTypedArray()
}
