/*
 * Helpers that build styled or tappable text for TextViews, plus data-binding adapters that set
 * text or visibility from screen state. Each one rebuilds its Spannable from its arguments and
 * assigns it whole, so nothing is kept between calls and a second call replaces the earlier
 * styling. The clickable helpers also install LinkMovementMethod, without which ClickableSpan and
 * URLSpan never receive taps. The download adapters read DownloadButtonStatus and DownloadModel,
 * while formatFileSize and setDurationText turn raw numbers into display strings.
 */
@file:JvmName("TextViewExtensionKt")

package jp.co.valvilio.video.showtimeplayer.util.extension

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import java.text.DecimalFormat
import java.util.Locale

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadButtonStatus
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadUpdateLicenseDeviceLimitDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.views.VerticalImageSpan

import kotlin.math.log10
import kotlin.math.min
import kotlin.math.pow

fun TextView.appendDrawableAfterText(
    atText: String,
    @DrawableRes drawableRes: Int,
    width: Int,
    height: Int,
) {
    // Building from the current text keeps any spans it already carries, and the image span is
    // added on top of them.
    val spannableStringBuilder = SpannableStringBuilder(text)
    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    // mutate() detaches this drawable from state shared with other drawables loaded from the same
    // resource, so changes to it stay local.
    drawable.mutate()
    drawable.setBounds(0, 0, width, height)

    // Only the first occurrence of atText gets the image span.
    val start = text.indexOf(atText)
    spannableStringBuilder.setSpan(
        VerticalImageSpan(drawable), start, start + atText.length, SPAN_INCLUSIVE_EXCLUSIVE,
    )
    setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

internal fun TextView.setHighlightedText(
    @StringRes textRes: Int,
    @StringRes highlightRes: Int? = null,
    styleType: Int = Typeface.BOLD,
) {
    with(StringUtils) {
        val highlightedText = highlightRes?.getFormattedString() ?: ""
        val originalText = textRes.getFormattedString(highlightedText)

        // With no highlightRes the span covers the whole formatted text, from 0 to its length;
        // otherwise it covers the first place the highlight string appears in the text formatted
        // with it.
        val startIndex = if (highlightRes != null) originalText.indexOf(highlightRes.getFormattedString()) else 0
        val endIndex = startIndex + if (highlightRes != null) highlightRes.getFormattedString().length else originalText.length

        val spannableString = SpannableStringBuilder(originalText)
        // SPAN_INCLUSIVE_INCLUSIVE lets the style grow over text later inserted at either edge of
        // the span.
        spannableString.setSpan(
            StyleSpan(styleType),
            startIndex,
            endIndex,
            SPAN_INCLUSIVE_INCLUSIVE,
        )
        this@setHighlightedText.text = spannableString
    }
}

internal fun formatFileSize(size: Long): String {
    // Zero and negative sizes both read as "0 MB" rather than "0 B".
    if (size <= 0) return "0 MB"

    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // digitGroups is the whole power of 1024 at or below size and picks the unit: 1536 gives
    // log10(1536)/log10(1024) ≈ 1.06, so 1, and 1536 / 1024 = 1.5 shows as "1.5 KB"; 1023 stays at
    // 0 and is shown in B.
    val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()

    // The pattern keeps at most one decimal digit and groups thousands.
    return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
}

@BindingAdapter("app:originalText", "app:clickableText", "app:clickableTextColor", "app:onClickLink")
fun AppCompatTextView.setUpClickableText(
    originalText: String,
    clickableText: String,
    clickableTextColor: Int?,
    listener: IClickableTexListener?,
) {

    // Without LinkMovementMethod the ClickableSpans below would be drawn but would not react to
    // taps.
    movementMethod = LinkMovementMethod.getInstance()

    // The search runs on the text lowercased with the default locale, so clickableText is matched
    // against lowercase letters; when it is empty or not found, the plain string is set with no
    // spans.
    val spannableStringBuilder = if (clickableText.isNotEmpty()
        && originalText.lowercase(Locale.getDefault()).indexOf(clickableText) >= 0
    ) {
        val spantable = SpannableString(originalText)

        var startIndex = originalText.lowercase(Locale.getDefault()).indexOf(clickableText)
        var start = 0
        var end = 0

        // Each pass styles one match and resumes the search at its end, so matches never overlap:
        // "Tap here or HERE" with clickableText "here" gets spans at 4..8 and 12..16, and both
        // call the same listener.
        while (startIndex >= 0) {
            // min() keeps both offsets inside originalText, since they come from the lowercased
            // copy.
            start = min(startIndex, originalText.length)
            end = min(startIndex + clickableText.length, originalText.length)
            spantable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.onClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Without clickableTextColor the link falls back to Color.WHITE, and it is
                        // always underlined.
                        ds.color = clickableTextColor ?: Color.WHITE
                        ds.isUnderlineText = true
                    }
                },
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            startIndex = originalText.lowercase(Locale.getDefault()).indexOf(clickableText, end)
        }
        spantable
    } else originalText

    text = spannableStringBuilder
}

internal fun TextView.handleUrlClicks(linkColor: Int, callback: (String) -> Unit) {
    val spannableString = SpannableString(this.text)
    val matcher = Patterns.WEB_URL.matcher(spannableString)

    // Each URL that Patterns.WEB_URL finds gets its own span covering exactly the matched range.
    while (matcher.find()) {
        val url = spannableString.toString().substring(matcher.start(), matcher.end())

        val urlSpan = object : URLSpan(this.text.toString()) {
            // onClick is overridden so that a tap passes the matched url to callback instead of
            // running the default URLSpan handling of opening a link.
            override fun onClick(widget: View) {
                callback(url)
            }
        }
        spannableString.setSpan(urlSpan, matcher.start(), matcher.end(), SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannableString

    // setLinkTextColor sets the color used for the link spans, and LinkMovementMethod routes taps
    // to them.
    this.setLinkTextColor(linkColor)
    this.movementMethod = LinkMovementMethod.getInstance()
}

@BindingAdapter(
    value = ["android:miscRating", "android:miscCreatedYear", "android:miscCreatedCountry", "android:miscLength", "android:miscCaption", "android:miscHasDubbed", "android:requireLength"],
)
fun AppCompatTextView.setMiscInfo(
    rating: String?,
    createdYear: String?,
    createdCountry: String?,
    length: String?,
    caption: String?,
    hasDubbed: Boolean?,
    requireLength: Boolean?,
) {
    // A null requireLength is treated as true before the values go to RTVUtils.buildContentInfo.
    text = RTVUtils.buildContentInfo(
        rating, createdYear, createdCountry, length, caption, hasDubbed, requireLength ?: true
    )
}

/**
 * The PL view's sub line: the broadcast date (and the start time while the game is still to come),
 * venue, league and channel, the parts that are set, one after another.
 */
@BindingAdapter(
    value = ["android:subInfoBroadcastDate", "android:subInfoBroadcastTime", "android:subInfoVenueName", "android:subInfoLeagueName", "android:subInfoChannelName", "android:subInfoIsLive", "android:subInfoIsArchive"],
)
fun AppCompatTextView.setSubInfo(
    broadcastDate: String?,
    broadcastTime: String?,
    venueName: String?,
    leagueName: String?,
    channelName: String?,
    isLive: Boolean,
    isArchive: Boolean,
) {
    // Outside live and archive, date and time are joined with a space and blank ones are skipped;
    // then blank parts are dropped and the rest are joined with " / ": date "5/1", time "19:00",
    // venue "Arena", no league and channel "CH1" give "5/1 19:00 / Arena / CH1".
    val date = if (isLive || isArchive) broadcastDate else listOf(broadcastDate, broadcastTime).filter { !it.isNullOrBlank() }.joinToString(" ")
    text = listOf(date, venueName, leagueName, channelName).filter { !it.isNullOrBlank() }.joinToString(" / ")
}

internal fun AppCompatTextView.setBoldTitleWithSubtitle(
    title: String?,
    subtitle: String?,
    newLine: Boolean,
) {
    val hasTitle = title.isNullOrEmpty().not()
    val hasSubtitle = subtitle.isNullOrEmpty().not()

    val spannableStringBuilder = SpannableStringBuilder().apply {
        if (title.isNullOrEmpty().not()) {
            append(title)
            // The bold span ends at the title's length and is exclusive on both ends, so the
            // subtitle appended after it stays regular weight.
            setSpan(StyleSpan(Typeface.BOLD), 0, length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // A subtitle with no title is set as a plain string, and with neither the view is cleared.
    text = when {
        hasTitle && hasSubtitle -> if (newLine) spannableStringBuilder.append("\n${subtitle}") else spannableStringBuilder.append(
            " ${subtitle}"
        )

        hasTitle -> spannableStringBuilder
        hasSubtitle -> subtitle
        else -> ""
    }
}

@BindingAdapter(
    value = ["android:buttonType", "android:isCompleteDownload", "android:hasUserStoppedDownload", "android:isSuccessDownloadedLimitInfoFetching"],
)
fun AppCompatTextView.setDownloadModalButtonText(
    buttonType: DownloadUpdateLicenseDeviceLimitDialogFragment.ButtonType,
    isCompleteDownload: Boolean?,
    hasUserStoppedDownload: Boolean?,
    isSuccessDownloadedLimitInfoFetching: Boolean?,
) {
    // The fetched-state strings are used only once the download limit info was fetched
    // successfully; a null or false flag falls back to DialogCode.CODE_417. Within the fetched
    // state a finished download wins over a user stop, and anything else gets the stop-or-cancel
    // text.
    text = when (buttonType) {
        DownloadUpdateLicenseDeviceLimitDialogFragment.ButtonType.TITLE -> if (isSuccessDownloadedLimitInfoFetching == true) {
            when {
                isCompleteDownload == true -> context.getString(R.string.download_modal_license_update_or_remove_file_title)
                hasUserStoppedDownload == true -> context.getString(R.string.download_modal_resume_or_cancel_title)
                else -> context.getString(R.string.download_modal_stop_or_cancel_title)
            }
        } else DialogCode.CODE_417.titleResId?.let { context.getString(it) }

        DownloadUpdateLicenseDeviceLimitDialogFragment.ButtonType.DESCRIPTION -> if (isSuccessDownloadedLimitInfoFetching == true) {
            when {
                isCompleteDownload == true -> context.getString(R.string.download_modal_license_update_or_remove_file)
                hasUserStoppedDownload == true -> context.getString(R.string.download_modal_resume_or_cancel)
                else -> context.getString(R.string.download_modal_stop_or_cancel)
            }
        } else {
            // The description fallback appends dialog_code, filled with the numeric code, to the
            // message; when CODE_417 has no title or message resource, the text becomes null.
            DialogCode.CODE_417.let { code ->
                code.messageResId?.let {
                    context.getString(it) + context.getString(R.string.dialog_code, code.code.toString())
                }
            }
        }
    }
}


@BindingAdapter(
    value = ["android:downloadVolumeVisibility", "android:downloadStatus"],
)
internal fun AppCompatTextView.setDownloadVolumeVisibility(
    model: DownloadModel?,
    status: DownloadButtonStatus?,
) {
    // Stopped, paused and queued downloads hide the volume text; otherwise it shows unless
    // downloadPercentage is exactly 100f, and a null model counts as not finished, so the text
    // shows. setPausedDownloadVisibility checks the same three states with the opposite result.
    visibility =
        when (status == DownloadButtonStatus.HAS_USER_STOPPED || status == DownloadButtonStatus.HAS_PAUSED || status == DownloadButtonStatus.QUEUING) {
            true -> View.GONE
            else -> if (model?.downloadPercentage != 100f) View.VISIBLE else View.GONE
        }
}

@BindingAdapter("android:episodeCount")
internal fun AppCompatTextView.setEpisodeCount(
    totalEpisode: Int?,
) {
    // A null count leaves whatever text the view already holds.
    if (totalEpisode != null) {
        text = context.getString(R.string.sub_info_episode_count, totalEpisode)
    }
}

@BindingAdapter("android:isPausedDownloadStatus")
internal fun AppCompatTextView.setPausedDownloadVisibility(
    status: DownloadButtonStatus?,
) {
    visibility =
        when (status == DownloadButtonStatus.HAS_USER_STOPPED || status == DownloadButtonStatus.HAS_PAUSED || status == DownloadButtonStatus.QUEUING) {
            true -> View.VISIBLE
            else -> View.GONE
        }
}

internal fun TextView.setDurationText(durationSeconds: Long) {
    // The argument is divided by 1000 before formatting, so 90500 becomes 90, and any negative
    // value becomes 0.
    val remainingSeconds = if (durationSeconds >= 0) durationSeconds / 1000 else 0L
    text = remainingSeconds.formatDuration()
}

internal fun TextView.setColoredSplitText(
    inputText: String,
    value: Int,
    threshold: Int,
    splitCharacter: String = "/",
    @ColorRes aboveColorRes: Int = R.color.color_BF0000,
    @ColorRes atOrBelowColorRes: Int = R.color.color_808080,
) {
    context?.apply {
        val parts = inputText.split(splitCharacter)

        // Input with no splitCharacter leaves the text as it was; with more than one, parts after
        // the second are dropped, so "4/5/6" shows as "4/5".
        if (parts.size >= 2) {
            val firstPart = parts[0]
            val secondPart = parts[1]

            val aboveColor = ContextCompat.getColor(this, aboveColorRes)
            val atOrBelowColor = ContextCompat.getColor(this, atOrBelowColorRes)

            val spannable = SpannableStringBuilder()

            // Only the first part is colored: value 3 with threshold 3 uses atOrBelowColorRes and
            // value 4 uses aboveColorRes, while the separator and the second part keep the view's
            // own color.
            val color = when {
                value <= threshold -> atOrBelowColor
                else -> aboveColor
            }
            spannable.append(firstPart, ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.append(splitCharacter).append(secondPart)
            text = spannable
        }
    }
}
