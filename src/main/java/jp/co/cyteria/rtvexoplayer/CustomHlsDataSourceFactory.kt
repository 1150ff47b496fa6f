/*
 * Lets HLS playback fetch DRM key requests through an HTTP factory that carries extra request
 * headers, while every other data type comes from the general data source factory.
 */
package jp.co.cyteria.rtvexoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource

internal class CustomHlsDataSourceFactory(
				private val defaultHttpDataSourceFactory: HttpDataSource.Factory,
				private val dataSourceFactory: DataSource.Factory,
				private val properties: Map<String, String> = emptyMap()
): HlsDataSourceFactory {

		override fun createDataSource(dataType: Int): DataSource {
				// Data type 3 requests go through the HTTP factory with the extra request properties
				return if (dataType == C.DATA_TYPE_DRM) {
						// The headers go into the HTTP factory's shared default properties, so
						// they stay on any later data source it creates; the default empty map
						// adds nothing.
						defaultHttpDataSourceFactory.defaultRequestProperties.set(properties)
						defaultHttpDataSourceFactory.createDataSource()
				} else {
						dataSourceFactory.createDataSource()
				}
		}
}
