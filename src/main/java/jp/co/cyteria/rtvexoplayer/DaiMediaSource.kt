/*
 * Wraps a dynamic ad insertion stream whose URL is known only after the ads loader starts.
 * Preparation blocks until the loader reports the URL, then builds one child source for it and
 * forwards that child's timeline and periods. The constructor gives the loader the factory's
 * content types before any start. Release drops the child and stops the loader on the main thread,
 * which is also where start runs.
 */
package jp.co.cyteria.rtvexoplayer

import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.CompositeMediaSource
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Log

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.runBlocking

internal class DaiMediaSource(private val mediaSourceFactory: MediaSourceFactory, private val daiAdsLoader: RTVDaiAdsLoader, private val adViewProvider: AdsLoader.AdViewProvider?): CompositeMediaSource<Int>() {

		internal companion object {
				private const val TAG = "DaiMediaSource"
				private const val CHILDE_SOURCE_NO = 0
		}

		/**
		 * Null until the loader reports a URL, and null again after release or when the reported
		 * URL is null; period calls then do nothing or return null.
		 */
		private var mediaSource: MediaSource? = null
		private val mainHandler = Handler(Looper.getMainLooper())

		init {
				daiAdsLoader.setSupportedContentTypes(*mediaSourceFactory.getSupportedTypes())
		}

		override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod? {
				Log.d(TAG, "createPeriod")
				return mediaSource?.createPeriod(id, allocator, startPositionUs)
		}

		override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {
				Log.d(TAG, "prepareSource")
				super.prepareSourceInternal(mediaTransferListener)

				// Blocks until the ads loader reports the stream URL
				runBlocking {
						// Whichever onUrlLoad overload fires resumes this continuation, and it
						// must fire only once per preparation, because resuming the same
						// continuation a second time throws IllegalStateException.
						mediaSource = suspendCoroutine<MediaSource?> {
								daiAdsLoader.setVideoStreamListener(object : RTVDaiAdsLoader.VideoStreamListener {
										override fun onUrlLoad(url: String?) {
												if (url != null) {
														Log.d(TAG, "actually createMediaSource: $url")
														it.resume(mediaSourceFactory.createMediaSource(Uri.parse(url)))
												} else {
														// A null URL ends the wait with no source, so no
														// child is prepared and no timeline is published.
														it.resume(null)
												}
										}

										override fun onUrlLoad(url: String?, contentType: Int?) {
												if (url != null) {
														Log.d(TAG, "actually createMediaSource: $url")
														it.resume(mediaSourceFactory.createMediaSource(Uri.parse(url), contentType))
												} else {
														it.resume(null)
												}
										}
								})

								// The listener is registered before start is posted, so a URL
								// reported during start is not missed.
								mainHandler.post{
										daiAdsLoader.start(null, adViewProvider)
								}
						}
				}

				mediaSource?.let {
						Log.d(TAG, "prepareChildSource")
						prepareChildSource(CHILDE_SOURCE_NO, it)
				}
		}

		override fun releaseSourceInternal() {
				super.releaseSourceInternal()
				Log.d(TAG, "releaseSource")
				mediaSource = null
				// super has already released the child source, and stopping the loader is posted
				// to the main thread, where start also runs.
				mainHandler.post {
						daiAdsLoader.stop()
				}
		}

		override fun onChildSourceInfoRefreshed(
			id: Int?,
			mediaSource: MediaSource,
			timeline: Timeline,
			manifest: Any?
		) {
				// The child's timeline and manifest are published unchanged as this source's own.
				refreshSourceInfo(timeline, manifest)
		}

		override fun releasePeriod(mediaPeriod: MediaPeriod) {
				Log.d(TAG, "releasePeriod")
				mediaSource?.releasePeriod(mediaPeriod)
		}

		internal interface MediaSourceFactory {
				fun getSupportedTypes(): IntArray
				fun createMediaSource(uri: Uri): MediaSource
				fun createMediaSource(uri: Uri, contentType: Int?): MediaSource
		}
}
