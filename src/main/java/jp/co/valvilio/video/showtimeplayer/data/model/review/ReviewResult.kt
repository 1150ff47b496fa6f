/*
 * Review response with no own fields; description and code are inherited from
 * ResultBaseMultiDescription.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.review

import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseMultiDescription

@JsonClass(generateAdapter = true)
class ReviewResult : ResultBaseMultiDescription()
