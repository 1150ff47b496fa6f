/*
 * Shows a player's content information as one vertical RecyclerView of typed rows: title, action
 * buttons, live, repeat and VOD schedule rows, detail text, serial code entry, notices, and a
 * tabbed ViewPager2 of sub-info fragments. Each contentDetailInfoMulti emission from the
 * PlayerInfoViewModel bound in setInfoViewModel flows through onContentDetailChanged into
 * populateDataList. That method rebuilds dataList and hands a copy to FixedContentAdapter, whose
 * AsyncListDiffer matches rows by item type. The RecyclerView is configured only when
 * setSubInfoAdapter gets its first non-null SubInfoAdapter, so rows built earlier wait in dataList
 * until then. SubInfoAdapter creates one fragment per SubInfo and publishes those fragments as
 * visibility listeners through LiveData.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveUrgentNotice
import jp.co.valvilio.video.showtimeplayer.databinding.ItemActionButtonContentsBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsDetailBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsDividerBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsLiveMissedDeliveryTimeBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsLiveSerialCodeBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsLiveTimeInfoBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsNewLiveNormalNoticeBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsSubBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFixedContentsTitleBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewVisibilityListener
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.enum_.InformationLabel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.FixedLengthSubInfoFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoPackFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.DateFormat
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.formatDateString
import jp.co.valvilio.video.showtimeplayer.util.extension.getActivity
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.setBoldTitleWithSubtitle
import jp.co.valvilio.video.showtimeplayer.util.extension.toPx
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import jp.co.valvilio.video.showtimeplayer.util.tracking.TrackingEvent
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

/**
 * View showing contents and sub content in recyclerView.
 */
class FixedContentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0), PlaybackViewVisibilityListener {

    /**
     * Inflated without attaching, then added as the only child in init. The layout variables such
     * as mInfoViewModel and mContentDetailInfoMulti live on this binding, and the adapter's view
     * holders read them from here when they bind.
     */
    internal val binding: ViewFixedContentsBinding =
        ViewFixedContentsBinding.inflate(LayoutInflater.from(context), this, false).apply {
            // Lets LiveData expressions in the layout refresh themselves. When the context is not
            // a LifecycleOwner this stays null, and those expressions are not observed.
            lifecycleOwner = context as? LifecycleOwner
        }
    /**
     * Expand state of the title row, flipped on each tap. It is kept on the view, so it outlives
     * any single row holder and is shared by whichever holder shows the title.
     */
    internal var isTitleClicked = false
    /**
     * Same toggle for the series title, switching between unlimited lines and
     * MAX_LINE_SERIES_TITLE.
     */
    internal var isSeriesTitleClicked = false
    /**
     * Detail text toggle, also passed to setBoldTitleWithSubtitle each time the detail row binds.
     */
    internal var isDetailTextClicked = false
    private var isFromLive: Boolean = false
    /**
     * Combined with PlayerType.SERIES to set the button row's monthly-pack series flag.
     */
    private var isFromMonthlyPack: Boolean = false

    // Use to check player type.
    private var playerType: PlayerType = PlayerType.NONE

    /**
     * Held so that drags over the list can hide the keyboard; it is null until
     * setContentDetailViewModel is called.
     */
    private var contentDetailViewModel: ContentDetailViewModel? = null
    /**
     * Handed to the button row's download icon and observed there so the row re-evaluates its
     * bindings on download changes.
     */
    private var downloadViewModel: DownloadViewModel? = null
    /**
     * Taken once by setSubInfoAdapter and then used as the ViewPager2 adapter of the sub content
     * row.
     */
    private var subInfoAdapter: SubInfoAdapter? = null
    /**
     * Cleared and refilled in place by every populateDataList call. The adapter's submitList
     * copies it, so the clear that starts the next rebuild does not touch what the differ holds.
     */
    private val dataList: MutableList<FixedContentAdapterItem> = mutableListOf()
    /**
     * Null until setSubInfoAdapter runs; while it is null, populateDataList's final submit does
     * nothing.
     */
    private var fixedContentAdapter: FixedContentAdapter? = null

    init {
        // The binding was inflated with attachToParent false, so it appears only through this
        // addView.
        addView(binding.root)
    }

    /**
     * Event handler for root view touch.
     */
    fun onContentTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Any drag over the list hides the keyboard. Returning false leaves the event unconsumed,
        // so the RecyclerView still scrolls.
        if (motionEvent.action == MotionEvent.ACTION_MOVE) contentDetailViewModel?.hideKeyboard()
        return false
    }

    /**
     * Event handler for open warning dialog.
     */
    fun onInfoClick(view: View) {
        // Does nothing when no info view model has been bound yet.
        binding.mInfoViewModel?.showWarningDialog()
    }

    /**
     * Event handler for open attention dialog.
     */
    fun onAttentionClick(view: View) {
        // Does nothing when no info view model has been bound yet.
        binding.mInfoViewModel?.showAttentionDialog()
    }

    /**
     * Handle on content detail change.
     * @param contentDetail ContentDetailInfoMultiModel: content detail status.
     */
    fun onContentDetailChanged(contentDetail: ContentDetailInfoMultiModel) {
        // Binds the model to the layout, rewires the warning and attention taps, then rebuilds the
        // list rows. Runs for each contentDetailInfoMulti emission observed in setInfoViewModel.
        binding.setContentDetailInfoMulti(contentDetail)
        binding.textWarning.setOnClickListener { onInfoClick(it) }
        binding.textAttention.setOnClickListener { onAttentionClick(it) }
        populateDataList(contentDetail)
    }

    /**
     * Handle urgent notice detail click.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onUrgentNoticeClick(
        notice: NewLiveUrgentNotice,
        contentTitle: String,
        contentId: String,
        view: View
    ) {
        // A notice without a URL does nothing. With one, the view model opens it and a tracking
        // event records the content title and id captured by populateDataList.
        notice.url?.let {
            binding.mInfoViewModel?.onClickViewUrgentNotice(it)
            KarteTracking.trackEvent(
                TrackingEvent.NewLiveNoticeEvent.URGENT_NOTICE_URL.event,
                contentTitle,
                contentId
            )
        }
    }

    /**
     * Handle onConfigurationChanged event.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    fun setContentDetailViewModel(contentDetailViewModel: ContentDetailViewModel?) {
        // Each call registers a TaggedObserver for this view on oneTimeEvent, tied to the
        // context's lifecycle. Without a LifecycleOwner context, nothing is observed.
        this.contentDetailViewModel = contentDetailViewModel
        (context as? LifecycleOwner)?.let { owner ->
            this.contentDetailViewModel?.oneTimeEvent?.observe(owner, TaggedObserver(this))
        }
    }

    fun setContentInfoVisibility(isVisible: Boolean) {
        binding.recyclerView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDownloadViewModel(downloadViewModel: DownloadViewModel?) {
        this.downloadViewModel = downloadViewModel
    }

    fun setEnableLiveChat(enable: Boolean) {
        binding.setEnableLiveChat(enable)
    }

    fun setInfoViewModel(playerInfoViewModel: PlayerInfoViewModel?) {
        // Binds the view model first so that mInfoViewModel is set before the observer below reads
        // it. Every later emission of contentDetailInfoMulti rebuilds the rows through
        // onContentDetailChanged.
        binding.setInfoViewModel(playerInfoViewModel)
        (context as? LifecycleOwner)?.let {
            binding.mInfoViewModel?.contentDetailInfoMulti?.observeSafely(
                it,
                Observer<ContentDetailInfoMultiModel> { model -> onContentDetailChanged(model) }
            )
        }
    }

    fun setIsFromLive(state: Boolean) {
        isFromLive = state
    }

    fun setIsFromMonthlyPack(state: Boolean) {
        isFromMonthlyPack = state
    }

    fun setLiveChatVisibility(isVisible: Boolean) {
        binding.liveChatLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setPlayerType(type: PlayerType?) {
        // A null type falls back to PlayerType.NONE, so the when branches on playerType elsewhere
        // never see null.
        playerType = type ?: PlayerType.NONE
    }

    fun setSubInfoAdapter(subInfoAdapter: SubInfoAdapter?) {
        // Only the first non-null adapter is used. Later calls, and any call with null, leave the
        // list setup untouched, so the RecyclerView is configured exactly once.
        if (this.subInfoAdapter != null) return
        if (subInfoAdapter == null) return
        this.subInfoAdapter = subInfoAdapter
        // Seeds the new adapter with whatever populateDataList built before this point, so rows
        // computed before the adapter existed are not lost.
        val fixedContentAdapter = FixedContentAdapter().apply {
            submitList(items = this@FixedContentsView.dataList)
        }

        this.fixedContentAdapter = fixedContentAdapter

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@FixedContentsView.context)
            onFlingListener = object : RecyclerView.OnFlingListener() {
                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    // A fling with velocityY of zero or less returns false and falls through to
                    // RecyclerView's own fling. A positive velocityY returns true, which marks the
                    // fling as handled here, so RecyclerView runs no fling scroll for it.
                    return if (velocityY <= 0) return false
                    else true
                }
            }
            adapter = fixedContentAdapter
            // Adds spacing from RECYCLER_VIEW_MARGIN (8), converted with toPx, as the last of the
            // four decoration values; the other three are zero.
            addItemDecoration(RecycleViewItemDecoration(0, 0, 0, RECYCLER_VIEW_MARGIN.toPx()))
            // Disable item animations.
            (itemAnimator as? DefaultItemAnimator)?.run {
                // With change animations off, a changed row is rebound in place instead of
                // cross-faded between two holders. With every duration at zero, each list update
                // shows at once.
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
            // Drags over the list hide the keyboard through onContentTouch, which returns false so
            // normal scrolling continues.
            setOnTouchListener { v, event -> onContentTouch(v, event) }
        }
    }

    fun setTopLayoutVisibility(isVisible: Boolean) {
        binding.topLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun getLiveChatLayout(): LiveChatLayout {
        return binding.liveChatLayout
    }

    fun populateDataList(contentDetail: ContentDetailInfoMultiModel) {
        // The view counts as online when the network is up or the current playback is streaming.
        // This decides whether the button row is added and whether the divider and sub content
        // rows are added.
        val isConnected = ConnectivityUtils.isNetworkConnected() ||
                binding.mInfoViewModel?.playbackInitData?.isStreaming() == true

        // Filled by whichever title branch runs below, then captured by the urgent notice click
        // listener for tracking.
        var instanceId = ""
        var instanceTitle = ""
        // When the detail has child contents, the first child supplies the title row and the short
        // comment for the detail row.
        val nullableContentDetailInfoModel = contentDetail.childContents.firstOrNull()

        // Clears the list before rebuilding, so each call yields the full set of rows rather than
        // appending to the last one.
        dataList.clear()
        val contentType =
            ContentType.fromTypeId(contentDetail.typeId.parseIntOrMinusOne())

        nullableContentDetailInfoModel?.let { contentDetailInfoModel ->
            instanceTitle = contentDetailInfoModel.name
            // A null child id becomes an empty string for tracking.
            instanceId = contentDetailInfoModel.contentId ?: ""
            // The image falls back from the jacket URL to the main URL. imageVisibility is true
            // only when both URLs are empty and the player type has a title jacket image. For
            // SERIES and NEW_LIVE_SERIES the detail title becomes the title and the series line is
            // empty; for other types the detail title is the series line and the child's name is
            // the title.
            dataList.add(
                element = FixedContentItemTitleData(
                    imageUrl = contentDetailInfoModel.imageUrlJacket.ifEmpty {
                        contentDetailInfoModel.imageUrlMain
                    },
                    imageVisibility = contentDetailInfoModel.imageUrlMain.isEmpty() &&
                        contentDetailInfoModel.imageUrlJacket.isEmpty() &&
                        playerType.hasTitleJacketImage,
                    seriesTitle = when (playerType) {
                        PlayerType.SERIES, PlayerType.NEW_LIVE_SERIES -> ""
                        else -> contentDetail.title
                    },
                    title = when (playerType) {
                        PlayerType.SERIES, PlayerType.NEW_LIVE_SERIES -> contentDetail.title
                        else -> contentDetailInfoModel.name
                    },
                    ratingType = "${contentDetailInfoModel.ratingType}",
                    createdYear = contentDetailInfoModel.createdYear,
                    createdCountry = contentDetail.createdCountry,
                    length = contentDetailInfoModel.length,
                    caption = contentDetail.caption,
                    hasDubbed = contentDetail.hasDubbed,
                    hasContentLengthTitle = contentDetailInfoModel.isVideoType
                )
            )
        } ?: run {
            // Without children, the detail itself supplies the row, the tracking title and the
            // tracking id.
            instanceTitle = contentDetail.title
            instanceId = contentDetail.contentId
            // Here hasNoImage drives imageVisibility. For series player types the series title is
            // used as the title, falling back to the detail title when it is null, and the series
            // line stays empty.
            dataList.add(
                element = FixedContentItemTitleData(
                    imageUrl = contentDetail.imageUrlJacket.ifEmpty {
                        contentDetail.imageUrlMain
                    },
                    imageVisibility = contentDetail.hasNoImage &&
                        playerType.hasTitleJacketImage,
                    seriesTitle = when (playerType) {
                        PlayerType.SERIES, PlayerType.NEW_LIVE_SERIES -> ""
                        else -> contentDetail.seriesInfo.title
                    },
                    title = when (playerType) {
                        PlayerType.SERIES, PlayerType.NEW_LIVE_SERIES ->
                            contentDetail.seriesInfo.title ?: contentDetail.title
                        else -> contentDetail.title
                    },
                    ratingType = contentDetail.ratingType,
                    createdYear = contentDetail.createdYear,
                    createdCountry = contentDetail.createdCountry,
                    length = contentDetail.length,
                    caption = contentDetail.caption,
                    hasDubbed = contentDetail.hasDubbed,
                    hasContentLengthTitle = contentDetail.hasContentLengthTitle
                )
            )
        }

        // The urgent notice sits outside the list. Its layout appears only when the title is
        // non-empty, and the detail link appears only when the URL is non-empty.
        val urgentNotice = contentDetail.urgentNotice
        binding.newLiveUrgentNoticeLayout.visibility =
            if (urgentNotice.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.newLiveUrgentNoticeTitle.text = urgentNotice.title
        binding.newLiveUrgentNoticeMessage.text = urgentNotice.body
        binding.newLiveUrgentNoticeDetail.visibility =
            if (urgentNotice.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener is replaced on every rebuild, so a click always uses the current notice and
        // the title and id chosen above.
        binding.newLiveUrgentNoticeDetail.setOnClickListener { view ->
            onUrgentNoticeClick(urgentNotice, instanceTitle, instanceId, view)
        }

        if (isConnected) {
            // The action button row appears only when online.
            dataList.add(element = FixedContentItemButtonData())
        }

        // Live schedule information.
        if (contentDetail.isNewLive &&
            contentType != ContentType.PACK &&
            contentType != ContentType.SEASON
        ) {
            // Live Time Info
            val liveTitle = StringUtils.getFormattedString(R.string.live_view_live_time_info_live_title)
            // The text is empty when there is no live info or the start time is empty. With a
            // display start time, text_001 takes the date, the start time and the display time,
            // all in H_MM. Otherwise text_002 takes only the date and the start time.
            val liveTimeInfo = when {
                contentDetail.newLiveInfo == null || contentDetail.liveStartedAt.isEmpty() -> ""
                contentDetail.liveDisplayStartedAt.isNotEmpty() -> StringUtils.getFormattedString(
                    R.string.live_view_live_info_text_001,
                    contentDetail.liveStartedAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E),
                    contentDetail.liveStartedAt.formatDateString(to = DateFormat.H_MM),
                    contentDetail.liveDisplayStartedAt.formatDateString(to = DateFormat.H_MM)
                )
                else -> StringUtils.getFormattedString(
                    R.string.live_view_live_info_text_002,
                    contentDetail.liveStartedAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E),
                    contentDetail.liveStartedAt.formatDateString(to = DateFormat.H_MM)
                )
            }
            // This is the first of three LIVE_TIME_INFO rows added in this block, in the order
            // live, repeat, VOD.
            dataList.add(
                element = FixedContentItemLiveTimeInfoData(
                    title = liveTitle,
                    liveTimeInfo = liveTimeInfo
                )
            )

            // RepeatLive Time Info
            val repeatTitle = StringUtils.getFormattedString(R.string.live_view_live_time_info_repeat_live_title)
            // Formats the repeat live start, in HH_MM, before the cases below decide whether it is
            // used at all.
            var repeatInfo = StringUtils.getFormattedString(
                R.string.live_view_live_info_text_003,
                contentDetail.repeatLiveStartedAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E),
                contentDetail.repeatLiveStartedAt.formatDateString(to = DateFormat.HH_MM)
            )
            // Builds one line per repeat schedule, choosing between text_001 and text_002 the same
            // way as the live row, but with HH_MM times.
            val repeatDateList = contentDetail.repeatSchedules.map {
                when {
                    it.displayStartedAt.isNotEmpty() -> StringUtils.getFormattedString(
                        R.string.live_view_live_info_text_001,
                        it.startedAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E),
                        it.startedAt.formatDateString(to = DateFormat.HH_MM),
                        it.displayStartedAt.formatDateString(to = DateFormat.HH_MM)
                    )
                    else -> StringUtils.getFormattedString(
                        R.string.live_view_live_info_text_002,
                        it.startedAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E),
                        it.startedAt.formatDateString(to = DateFormat.HH_MM)
                    )
                }
            }
            val repeatTextNewLine = StringUtils.getFormattedString(R.string.new_line)
            // Picks the repeat text. It is empty without live info; the schedule lines alone when
            // there are schedules but no repeat live; the repeat live line followed by the
            // schedule lines when there are both; the repeat live line alone when there is only
            // that; and text_004 when there is neither. For example, a repeat live plus two
            // schedules gives three lines joined by the new_line string.
            repeatInfo = when {
                contentDetail.newLiveInfo == null -> ""
                contentDetail.hasRepeatSchedules && !contentDetail.hasRepeatLive ->
                    repeatDateList.joinToString(separator = repeatTextNewLine)
                contentDetail.hasRepeatSchedules && contentDetail.hasRepeatLive ->
                    ArrayList<String>().apply {
                        add(element = repeatInfo)
                        addAll(elements = repeatDateList)
                    }.joinToString(separator = repeatTextNewLine)
                !contentDetail.hasRepeatSchedules && contentDetail.hasRepeatLive -> repeatInfo
                else -> StringUtils.getFormattedString(R.string.live_view_live_info_text_004)
            }
            dataList.add(
                element = FixedContentItemLiveTimeInfoData(
                    title = repeatTitle,
                    liveTimeInfo = repeatInfo
                )
            )

            // VOD Time Info
            val vodInfo: String = if (contentDetail.newLiveInfo == null) ""
            else if (!contentDetail.isVodAvailable && !contentDetail.isMissedDeliveryAvailable) StringUtils.getFormattedString(R.string.live_view_live_vod_not_start_text)
            else {
                // VOD dates win over missed delivery dates when both flags are set. On this branch
                // at least one of the two flags is true.
                val startAt = if (contentDetail.isVodAvailable) contentDetail.vodStartedAt else if (contentDetail.isMissedDeliveryAvailable) contentDetail.missedDeliveryStartedAt else ""
                val endAt = if (contentDetail.isVodAvailable) contentDetail.vodEndedAt else if (contentDetail.isMissedDeliveryAvailable) contentDetail.missedDeliveryEndedAt else ""
                // A VOD with a start date but an empty end date gives the started_at text, with
                // the start formatted as DATE_JAPAN_M_D_E_HH_MM. Both dates empty gives the
                // undecided text; both present gives the started_ended text.
                when {
                    startAt.isNotEmpty() && endAt.isNotEmpty() -> {
                        StringUtils.getFormattedString(
                            R.string.live_view_live_vod_started_ended_at_text,
                            startAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E_HH_MM),
                            endAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E_HH_MM)
                        )
                    }
                    startAt.isNotEmpty() -> {
                        StringUtils.getFormattedString(
                            R.string.live_view_live_vod_started_at_text,
                            startAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E_HH_MM)
                        )
                    }
                    endAt.isNotEmpty() -> {
                        StringUtils.getFormattedString(
                            R.string.live_view_live_vod_ended_at_text,
                            endAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E_HH_MM)
                        )
                    }
                    else -> StringUtils.getFormattedString(R.string.live_view_live_vod_undecided_start_time_text)
                }
            }
            val vodTitle = StringUtils.getFormattedString(R.string.live_view_live_vod_text)
            // The VOD row is added whenever this block runs, even with empty text when there is no
            // live info.
            dataList.add(element = FixedContentItemLiveTimeInfoData(title = vodTitle, liveTimeInfo = vodInfo))
        }

        // Detail
        dataList.add(
            element = when {
                // A child content on non-live content shows only the child's short comment, with
                // no catch copy, and is visible only when that comment is non-empty. In every
                // other case the detail's own catch copy, long comment and visibility flag are
                // used.
                nullableContentDetailInfoModel != null &&
                    !contentDetail.isLiveContent ->
                        nullableContentDetailInfoModel.run {
                            FixedContentItemDetailData(
                                catchCopy = "",
                                commentLong = commentShort,
                                isDetailTextVisible = !commentShort.isNullOrEmpty()
                            )
                        }
                else -> {
                    FixedContentItemDetailData(
                        catchCopy = contentDetail.catchCopy,
                        commentLong = contentDetail.commentLong,
                        isDetailTextVisible = contentDetail.isDetailTextVisible
                    )
                }
            }
        )

        // Live Serial Code
        if (contentDetail.hasSerialCode) {
            // Added only when the content has a serial code; its row only wires the input button.
            dataList.add(element = FixedContentItemLiveSerialCodeData())
        }

        // True only for new live content whose status maps to BREAK_THROUGH. It selects the
        // not-purchased notice text and sets the matching layout flag.
        val isNewLiveBreakThrough = contentDetail.isNewLive &&
            NewLiveStatus.fromStatus(contentDetail.newLiveStatus) == NewLiveStatus.BREAK_THROUGH
        binding.textNotPurchasedNotice.text = if (isNewLiveBreakThrough) {
            StringUtils.getFormattedString(R.string.content_detail_new_live_break_through_notice_text)
        } else {
            StringUtils.getFormattedString(R.string.content_detail_not_purchased_notice_text)
        }
        binding.setIsNewLiveBreakThrough(isNewLiveBreakThrough)

        // Normal Notice
        if (contentDetail.normalNotices.isNotEmpty()) {
            // Each normal notice becomes its own LIVE_INFORMATION row. Null fields become empty
            // strings, and the id is turned into a string.
            dataList.addAll(
                elements = contentDetail.normalNotices.map {
                    FixedContentsNewLiveNormalNoticeData(
                        id = "${it.id}",
                        tag = it.tag?.name ?: "",
                        title = it.title ?: "",
                        body = it.body ?: "",
                        url = it.url ?: "",
                        labelColor = when (it.tag?.code ?: "") {
                            // Maps the tag code to its label color. A null tag is compared as an
                            // empty code and, like any unmatched code, gets
                            // InformationLabel.NONE's color.
                            InformationLabel.GUIDE.code -> InformationLabel.GUIDE.labelColor
                            InformationLabel.CHANGE.code -> InformationLabel.CHANGE.labelColor
                            InformationLabel.CAUTION.code -> InformationLabel.CAUTION.labelColor
                            InformationLabel.ATTENTION.code -> InformationLabel.ATTENTION.labelColor
                            InformationLabel.URGENT.code -> InformationLabel.URGENT.labelColor
                            else -> InformationLabel.NONE.labelColor
                        }
                    )
                }
            )
        }

        // Reads the view model's current value, not the contentDetail argument. If the view model
        // or its value is null, the type id passed on is null.
        with(binding.mInfoViewModel?.contentDetailInfoMulti?.value) {
            // Without a connection, sub contents are shown only for episodes.
            if (isConnected ||
                ContentType.fromTypeId(this?.typeId?.parseIntOrMinusOne()) == ContentType.EPISODE
            ) {
                // The divider and sub content rows are added together. When offline, they are
                // added only for an EPISODE detail.
                dataList.add(element = FixedContentItemDividerData())
                dataList.add(element = FixedContentItemSubData())
            }
        }

        // No submit happens before setSubInfoAdapter creates the adapter; until then the rows wait
        // in dataList.
        fixedContentAdapter?.submitList(dataList)
    }

    /**
     * Binds the rows held by its AsyncListDiffer. FixedContentAdapterItemType ordinals map each
     * row to its view holder and layout.
     */
    inner class FixedContentAdapter : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

        /**
         * Dispatches on the holder class chosen by onCreateViewHolder. Rows that carry data read
         * it from differ.currentList at the same position; the button, sub and serial code rows
         * read the outer view's state instead.
         */
        override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
            when (holder) {
                is FixedContentTitleViewHolder -> {
                    (differ.currentList[position] as? FixedContentItemTitleData)?.also {
                        // If the row here is not title data, the model is left as it was; the
                        // player type and tap handlers are still set.
                        holder.binding.setModel(it)
                    }
                    holder.binding.setPlayerType(this@FixedContentsView.playerType)
                    holder.binding.seriesTitle.setOnClickListener {
                        // Each tap flips the shared flag and switches between unlimited lines and
                        // MAX_LINE_SERIES_TITLE (2).
                        isSeriesTitleClicked = !isSeriesTitleClicked
                        holder.binding.seriesTitle.maxLines =
                            if (isSeriesTitleClicked) Int.MAX_VALUE else MAX_LINE_SERIES_TITLE
                    }
                    holder.binding.title.setOnClickListener {
                        // Same for the title, falling back to MAX_LINE_TITLE (3).
                        isTitleClicked = !isTitleClicked
                        holder.binding.title.maxLines =
                            if (isTitleClicked) Int.MAX_VALUE else MAX_LINE_TITLE
                    }
                }
                is FixedContentButtonViewHolder -> {
                    holder.binding.apply {
                        setLifecycleOwner(this@FixedContentsView.context as? LifecycleOwner)
                        setInfoViewModel(this@FixedContentsView.binding.mInfoViewModel)
                        // Download is forced off when the player type is not downloadable.
                        setForceDisabledDownload(this@FixedContentsView.playerType.downloadable.not())
                        setIsSeriesFromMonthlyPack(
                            this@FixedContentsView.playerType == PlayerType.SERIES &&
                                this@FixedContentsView.isFromMonthlyPack
                        )
                        // Uses the model last bound to the outer layout, because button data
                        // carries no fields of its own.
                        setContentDetailInfoMulti(this@FixedContentsView.binding.mContentDetailInfoMulti)
                        shareContainer.setOnClickListener {
                            this@FixedContentsView.binding.mInfoViewModel?.onClickShareContainer()
                        }
                        favoriteButton.setOnClickListener {
                            this@FixedContentsView.binding.mInfoViewModel?.onClickFavorite()
                        }
                        ratingContainer.setOnClickListener {
                            this@FixedContentsView.binding.mInfoViewModel?.onClickRating()
                        }
                        // the binding's rating container forwards its taps to the score
                        ratingScore.setOnClickListener(FixedContentsClickListener(this@FixedContentsView))
                        downloadContainer.setOnClickListener {
                            // Delegates to the icon view's own click handling, passing its current
                            // screen.
                            downloadIconView.onDownloadButtonClicked(downloadIconView.downloadButtonScreen)
                        }
                        container.visibility = View.VISIBLE
                        (this@FixedContentsView.context as? LifecycleOwner)?.let { lifecycleOwner ->
                            downloadIconView.setDownloadViewModel(this@FixedContentsView.downloadViewModel)
                            // Each bind adds an observer. Every download item change invalidates
                            // the row's bindings, so its expressions re-read the view models.
                            this@FixedContentsView.downloadViewModel?.downloadItemLiveData?.observe(
                                lifecycleOwner
                            ) { holder.binding.invalidateAll() }
                        }
                    }
                }
                is FixedContentDetailViewHolder -> {
                    (differ.currentList[position] as? FixedContentItemDetailData)?.also {
                        holder.binding.apply {
                            setModel(it)
                            // Renders the catch copy and long comment, using the shared expand
                            // flag for the starting state.
                            detailText.setBoldTitleWithSubtitle(
                                it.catchCopy,
                                it.commentLong,
                                isDetailTextClicked
                            )
                            detailText.setOnClickListener {
                                // Each tap toggles between unlimited lines and
                                // MAX_LINE_DETAIL_TEXT (3).
                                isDetailTextClicked = !isDetailTextClicked
                                holder.binding.detailText.maxLines =
                                    if (isDetailTextClicked) Int.MAX_VALUE else MAX_LINE_DETAIL_TEXT
                            }
                        }
                    }
                }
                is FixedContentSubViewHolder -> {
                    holder.binding.apply {
                        // A recycled holder already has the pager adapter, so it is set only once
                        // per holder.
                        if (viewPager.adapter == null) {
                            viewPager.adapter = this@FixedContentsView.subInfoAdapter
                        }
                        // Swiping is off, so pages change only through the tabs.
                        viewPager.isUserInputEnabled = false
                        // Keeps one page on each side of the current one alive.
                        viewPager.offscreenPageLimit = 1

                        // Disable nested scrolling of the ViewPager's inner RecyclerView.
                        viewPager.children.firstOrNull { it is RecyclerView }?.let { view ->
                            (view as RecyclerView).isNestedScrollingEnabled = false
                        }

                        // Tab labels come from SubInfoAdapter.subInfoList by tab position; with
                        // any other adapter type the label is null. After attaching, each emission
                        // of the adapter's listener list tells every listed fragment whether this
                        // row is currently shown.
                        TabLayoutMediator(
                            tabLayout,
                            viewPager
                        ) { tab, tabPosition ->
                            tab.text = (holder.binding.viewPager.adapter as? SubInfoAdapter)
                                ?.subInfoList?.get(tabPosition)?.title
                        }.attach()
                        (this@FixedContentsView.context as? LifecycleOwner)?.let { owner ->
                            this@FixedContentsView.subInfoAdapter?.subInfoAdapterListeners?.observe(owner) { listeners ->
                                listeners.forEach { listener ->
                                    listener.onVisibilityChanged(holder.itemView.isShown)
                                }
                            }
                        }
                    }
                }
                is FixedContentLiveTimeInfoViewHolder -> {
                    holder.binding.apply {
                        setLifecycleOwner(this@FixedContentsView.context as? LifecycleOwner)
                        (differ.currentList[position] as? FixedContentItemLiveTimeInfoData)?.also {
                            // setData is skipped if the row at this position is not live time
                            // data.
                            setData(it)
                        }
                    }
                }
                is FixedContentLiveMissedDeliveryTimeViewHolder -> {
                    holder.binding.apply {
                        // The lifecycle owner lets this row's LiveData expressions update; setData
                        // is skipped if the row is of another data type.
                        setLifecycleOwner(this@FixedContentsView.context as? LifecycleOwner)
                        (differ.currentList[position] as? FixedContentItemLiveMissedDeliveryTimeData)?.also {
                            setData(it)
                        }
                    }
                }
                is FixedContentLiveSerialCodeViewHolder -> {
                    holder.binding.apply {
                        inputSerialCodeButton.setOnClickListener {
                            // A tap on the button hands off to the info view model.
                            this@FixedContentsView.binding.mInfoViewModel?.onClickSerialCodeLink()
                        }
                    }
                }
                is FixedContentsNewLiveNormalNoticeViewHolder -> {
                    holder.binding.apply {
                        setLifecycleOwner(this@FixedContentsView.context as? LifecycleOwner)
                        (differ.currentList[position] as? FixedContentsNewLiveNormalNoticeData)?.also {
                            setData(it)
                            setViewModel(this@FixedContentsView.binding.mInfoViewModel)
                            // Builds the tag label as a rounded span from the notice's label color
                            // and the label text color, sized from LABEL_TEXT_SIZE (10) through
                            // toPx. White and black are used if the context is null.
                            label.text = StringUtils.buildRoundedSpannable(
                                it.tag,
                                null,
                                this@FixedContentsView.context?.getColor(it.labelColor) ?: Color.WHITE,
                                this@FixedContentsView.context?.getColor(R.color.new_live_normal_notice_dialog_label_text) ?: Color.BLACK,
                                LABEL_TEXT_SIZE.toPx().toFloat()
                            )
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
            // viewType is the ordinal returned by getItemViewType, so it maps back to the enum;
            // for example, 3 gives DETAIL. An unknown value becomes NON_ITEM, which reaches the
            // else branch and throws.
            return when (FixedContentAdapterItemType.values().firstOrNull { it.ordinal == viewType }
                ?: FixedContentAdapterItemType.NON_ITEM) {
                FixedContentAdapterItemType.TITLE -> FixedContentTitleViewHolder(
                    binding = ViewFixedContentsTitleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
                FixedContentAdapterItemType.BUTTON -> FixedContentButtonViewHolder(
                    binding = ItemActionButtonContentsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
                FixedContentAdapterItemType.DETAIL -> FixedContentDetailViewHolder(
                    binding = ViewFixedContentsDetailBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
                FixedContentAdapterItemType.DIVIDER -> FixedContentDividerViewHolder(
                    binding = ViewFixedContentsDividerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
                FixedContentAdapterItemType.LIVE_TIME_INFO -> FixedContentLiveTimeInfoViewHolder(
                    binding = ViewFixedContentsLiveTimeInfoBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
                FixedContentAdapterItemType.LIVE_MISSED_DELIVERY_TIME -> FixedContentLiveMissedDeliveryTimeViewHolder(
                    binding = ViewFixedContentsLiveMissedDeliveryTimeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
                FixedContentAdapterItemType.LIVE_SERIAL_CODE -> FixedContentLiveSerialCodeViewHolder(
                    binding = ViewFixedContentsLiveSerialCodeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
                FixedContentAdapterItemType.LIVE_INFORMATION -> FixedContentsNewLiveNormalNoticeViewHolder(
                    binding = ViewFixedContentsNewLiveNormalNoticeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
                FixedContentAdapterItemType.SUB_CONTENT -> {
                    val contentView = ViewFixedContentsSubBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ).also {
                        // Sets the sub row's minimum height to the activity content view's height
                        // at inflation, so the pager can fill that height. The height is 0 if the
                        // content view has not been laid out yet.
                        this@FixedContentsView.getActivity()?.findViewById<View>(android.R.id.content)?.also { contentView ->
                            it.root.minimumHeight = contentView.height
                        }
                    }
                    FixedContentSubViewHolder(contentView)
                }
                else->throw IllegalArgumentException("not found viewType")
            }
        }

        /**
         * Computes diffs off the main thread and then dispatches updates to this adapter.
         * currentList is the list that the count, type and bind methods read.
         */
        private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        override fun getItemViewType(position: Int): Int {
            // This ordinal is the view type that onCreateViewHolder receives.
            return differ.currentList[position].itemType.ordinal
        }

        fun submitList(items: List<FixedContentAdapterItem>) {
            // Copies the list, so later changes to the caller's list, such as dataList being
            // cleared, do not reach the differ.
            differ.submitList(items.toList())
        }

        inner class FixedContentTitleViewHolder(
            val binding: ViewFixedContentsTitleBinding
        ) : LifecycleViewHolder(binding.root)

        inner class FixedContentButtonViewHolder(
            val binding: ItemActionButtonContentsBinding
        ) : LifecycleViewHolder(binding.root)

        inner class FixedContentDetailViewHolder(
            val binding: ViewFixedContentsDetailBinding
        ) : LifecycleViewHolder(binding.root)

        /**
         * Nothing is bound for dividers, so the binding is not kept as a property.
         */
        inner class FixedContentDividerViewHolder(
            binding: ViewFixedContentsDividerBinding
        ) : LifecycleViewHolder(binding.root)

        inner class FixedContentSubViewHolder(
            val binding: ViewFixedContentsSubBinding
        ) : LifecycleViewHolder(binding.root)

        inner class FixedContentLiveTimeInfoViewHolder(
            val binding: ViewFixedContentsLiveTimeInfoBinding
        ) : LifecycleViewHolder(binding.root)

        inner class FixedContentLiveMissedDeliveryTimeViewHolder(
            val binding: ViewFixedContentsLiveMissedDeliveryTimeBinding
        ) : LifecycleViewHolder(binding.root)

        inner class FixedContentLiveSerialCodeViewHolder(
            val binding: ViewFixedContentsLiveSerialCodeBinding
        ) : LifecycleViewHolder(binding.root)

        inner class FixedContentsNewLiveNormalNoticeViewHolder(
            val binding: ViewFixedContentsNewLiveNormalNoticeBinding
        ) : LifecycleViewHolder(binding.root)
    }

    // region FixedContentsView internal class
    // FixedContentAdapterItem class
    interface FixedContentAdapterItem {
        /**
         * Chooses the view holder and serves as the row identity in the diff.
         */
        val itemType: FixedContentAdapterItemType
    }

    /**
     * Adapter Item type for view holder.
     */
    enum class FixedContentAdapterItemType {
        /**
         * Ordinal 0; no item class here uses it, and onCreateViewHolder throws for it.
         */
        NON_ITEM,
        TITLE,
        BUTTON,
        DETAIL,
        DIVIDER,
        LIVE_TIME_INFO,
        LIVE_MISSED_DELIVERY_TIME,
        LIVE_SERIAL_CODE,
        LIVE_INFORMATION,
        SUB_CONTENT;

        companion object
    }

    /**
     * Item of Title
     */
    class FixedContentItemTitleData(
        val imageUrl: String,
        val imageVisibility: Boolean,
        val seriesTitle: String?,
        val title: String,
        val ratingType: String?,
        val createdYear: String,
        val createdCountry: String?,
        val length: String?,
        val caption: String?,
        val hasDubbed: Boolean?,
        val hasContentLengthTitle: Boolean
    ) : FixedContentAdapterItem {

        /**
         * A plain class, so equality is identity. A freshly built title row never counts as the
         * same content, so it is rebound on every rebuild.
         */
        override val itemType: FixedContentAdapterItemType = FixedContentAdapterItemType.TITLE
    }

    /**
     * Item of Button
     */
    class FixedContentItemButtonData : FixedContentAdapterItem {
        /**
         * Has no fields; the row reads everything from the outer binding when it binds.
         */
        override val itemType: FixedContentAdapterItemType = FixedContentAdapterItemType.BUTTON
    }

    /**
     * Item of Detail
     * @property catchCopy String?
     * @property commentLong String?
     * @property isDetailTextVisible Boolean
     */
    class FixedContentItemDetailData(
        val catchCopy: String?,
        val commentLong: String?,
        val isDetailTextVisible: Boolean
    ) : FixedContentAdapterItem {
        /**
         * Also a plain class, compared by identity like the title row.
         */
        override val itemType: FixedContentAdapterItemType = FixedContentAdapterItemType.DETAIL
    }

    /**
     * Item of Divider
     */
    class FixedContentItemDividerData : FixedContentAdapterItem {
        override val itemType: FixedContentAdapterItemType = FixedContentAdapterItemType.DIVIDER
    }

    /**
     * Item of LiveInfo
     * @property title String
     * @property liveTimeInfo String
     */
    class FixedContentItemLiveTimeInfoData(
        val title: String = "",
        val liveTimeInfo: String = ""
    ) : FixedContentAdapterItem {
        /**
         * Used for the live, repeat and VOD rows. All three share one item type, so the differ
         * treats any of them as the same item.
         */
        override val itemType: FixedContentAdapterItemType = FixedContentAdapterItemType.LIVE_TIME_INFO
    }

    /**
     * Item of LiveMissedDeliveryTime
     * @property text String
     */
    class FixedContentItemLiveMissedDeliveryTimeData : FixedContentAdapterItem {
        val text: String = ""
        /**
         * text is fixed at an empty string; the row binds this instance through setData.
         */
        override val itemType: FixedContentAdapterItemType = FixedContentAdapterItemType.LIVE_MISSED_DELIVERY_TIME
    }

    /**
     * Item of LiveSerialCode
     */
    class FixedContentItemLiveSerialCodeData : FixedContentAdapterItem {
        /**
         * Has no fields; its row only wires the serial code button.
         */
        override val itemType: FixedContentAdapterItemType = FixedContentAdapterItemType.LIVE_SERIAL_CODE
    }

    /**
     * Item of LiveInformation
     */
    data class FixedContentsNewLiveNormalNoticeData(
        private val id: String = "",
        val tag: String = "",
        val title: String = "",
        val body: String = "",
        val url: String = "",
        @ColorRes val labelColor: Int = R.color.new_live_normal_notice_dialog_label_bg_yellow
    ) : FixedContentAdapterItem {
        /**
         * As a data class, its equality covers every constructor field, including the private id.
         * Unchanged notices therefore compare equal in areContentsTheSame and are not rebound.
         */
        override val itemType: FixedContentAdapterItemType = FixedContentAdapterItemType.LIVE_INFORMATION
    }

    /**
     * Item of subContent
     */
    class FixedContentItemSubData : FixedContentAdapterItem {
        /**
         * Has no fields; the row's contents come from the SubInfoAdapter pages.
         */
        override val itemType: FixedContentAdapterItemType = FixedContentAdapterItemType.SUB_CONTENT
    }
    // endregion

    // region FixedContentsView companion object
    companion object {
        /**
         * Collapsed line limits apply when the expand toggles are off: 3 for the title, 2 for the
         * series title and 3 for the detail text.
         */
        private const val MAX_LINE_TITLE = 3
        private const val MAX_LINE_SERIES_TITLE = 2
        private const val MAX_LINE_DETAIL_TEXT = 3
        /**
         * Item spacing, passed through toPx to the decoration.
         */
        private const val RECYCLER_VIEW_MARGIN = 8
        /**
         * Notice label text size, passed through toPx.
         */
        private const val LABEL_TEXT_SIZE = 10

        /**
         * The merged observer's way in (TaggedObserver): on a toolbar toggle the list scrolls to
         * its end, as the view's own observer does.
         */
        @JvmStatic
        fun handleOneTimeEvent(view: FixedContentsView, event: ContentDetailViewModelOneTimeEvent?) {
            if (event is ContentDetailViewModelOneTimeEvent.ToggleToolbar) {
                // The target position is the adapter's item count, or -1 when no adapter is set.
                view.binding.recyclerView.smoothScrollToPosition(view.binding.recyclerView.adapter?.itemCount ?: -1)
            }
        }

        /**
         * One instance shared by every FixedContentAdapter.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FixedContentAdapterItem>() {
            // Rows match by type alone, so an old title row pairs with a new title row even when
            // its content changed. The LIVE_TIME_INFO rows all match one another.
            override fun areItemsTheSame(
                oldItem: FixedContentAdapterItem,
                newItem: FixedContentAdapterItem
            ): Boolean =
                oldItem.itemType == newItem.itemType

            // Uses equals: identity for the plain item classes and field equality for the notice
            // data class.
            override fun areContentsTheSame(
                oldItem: FixedContentAdapterItem,
                newItem: FixedContentAdapterItem
            ): Boolean = oldItem == newItem

        }
    }
    // endregion

    // region FixedContentsView enum class
    /**
     * SubInfoType.
     */
    enum class SubInfoType {
        EPISODE,
        PACK,
        SVOD_EPISODE,
        SVOD_PACK,
        CAST_STAFF,
        DETAIL,
        NONE;

        companion object {
            /**
             * Maps an ordinal back to a type: 2 gives SVOD_EPISODE, while null or any value
             * outside 0..6 gives NONE.
             */
            fun findByOrdinal(value: Int?): SubInfoType {
                return SubInfoType.values().firstOrNull { type -> value?.let { type.ordinal == it } ?: false }
                    ?: NONE
            }
        }
    }
    // endregion

    // region FixedContentsView SubInfoAdapter class
    class SubInfoAdapter(
        activity: FragmentActivity,
        val subInfoList: List<SubInfo>,
        private val playerType: PlayerType,
        private val infoViewModel: PlayerInfoViewModel?,
        private val contentDetailViewModel: ContentDetailViewModel?
    ) : FragmentStateAdapter(activity) {

        /**
         * Backing list of listeners. Entries are added as fragments are created and removed when a
         * fragment reaches ON_DESTROY.
         */
        private val _subInfoAdapterListeners: MutableList<SubInfoAdapterListener> = mutableListOf()
        /**
         * Observed by the sub content row, which calls every listener with the row's isShown state
         * on each emission. The posted value is the backing list itself, so a later removal shows
         * up in it without a new post.
         */
        val subInfoAdapterListeners = MutableLiveData<List<SubInfoAdapterListener>>()

        /**
         * One page per SubInfo.
         */
        override fun getItemCount(): Int = subInfoList.size

        /**
         * Ties the listener to the fragment's lifecycle, so a destroyed fragment is dropped from
         * the list.
         */
        private fun addListener(fragment: Fragment, listener: SubInfoAdapterListener) {
            _subInfoAdapterListeners.add(element = listener)
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    _subInfoAdapterListeners.remove(element = listener)
                }
            })
        }

        /**
         * FragmentStateAdapter calls this when a page needs a fragment. The SubInfo type picks the
         * fragment class and flag; each new fragment is registered as a listener, the list is
         * posted again, and the view models are handed over.
         */
        override fun createFragment(position: Int): Fragment {
            var fragment: Fragment
            when (subInfoList[position].type) {
                SubInfoType.EPISODE -> {
                    fragment = SubInfoEpisodeFragment.newInstance(
                        subInfoList[position].type,
                        playerType,
                        false
                    ).also {
                        // The fragment acts as its own listener.
                        addListener(it, it)
                        // postValue delivers later on the main thread, so several pages created in
                        // quick succession may cause a single delivery carrying the latest list.
                        subInfoAdapterListeners.postValue(_subInfoAdapterListeners)
                        it.playerInfoViewModel = infoViewModel
                        it.contentDetailViewModel = contentDetailViewModel
                    }
                }
                SubInfoType.PACK -> {
                    fragment = SubInfoPackFragment.newInstance(
                        subInfoList[position].type,
                        playerType,
                        false
                    ).also {
                        addListener(it, it)
                        subInfoAdapterListeners.postValue(_subInfoAdapterListeners)
                        it.playerInfoViewModel = infoViewModel
                        it.contentDetailViewModel = contentDetailViewModel
                    }
                }
                // Cast/staff and detail pages receive only the info view model, not the content
                // detail view model.
                SubInfoType.CAST_STAFF,
                SubInfoType.DETAIL -> {
                    fragment = FixedLengthSubInfoFragment.newInstance(
                        subInfoList[position].type
                    ).also {
                        addListener(it, it)
                        subInfoAdapterListeners.postValue(_subInfoAdapterListeners)
                        it.playerInfoViewModel = infoViewModel
                    }
                }
                SubInfoType.SVOD_EPISODE -> {
                    // The SVOD variants pass true as the third argument where the non-SVOD ones
                    // pass false.
                    fragment = SubInfoEpisodeFragment.newInstance(
                        subInfoList[position].type,
                        playerType,
                        true
                    ).also {
                        addListener(it, it)
                        subInfoAdapterListeners.postValue(_subInfoAdapterListeners)
                        it.playerInfoViewModel = infoViewModel
                        it.contentDetailViewModel = contentDetailViewModel
                    }
                }
                SubInfoType.SVOD_PACK -> {
                    fragment = SubInfoPackFragment.newInstance(
                        subInfoList[position].type,
                        playerType,
                        true
                    ).also {
                        addListener(it, it)
                        subInfoAdapterListeners.postValue(_subInfoAdapterListeners)
                        it.playerInfoViewModel = infoViewModel
                        it.contentDetailViewModel = contentDetailViewModel
                    }
                }
                else -> {
                    // NONE reaches this branch and throws.
                    throw IllegalArgumentException("No such sub info type.")
                }
            }
            return fragment
        }
    }
    // endregion

    data class SubInfo(
        val title: String,
        val type: SubInfoType
    ) {
        companion object
    }

    interface SubInfoAdapterListener {
        /**
         * Receives the sub content row's isShown value from the adapter's listener observer.
         */
        fun onVisibilityChanged(isScrollEnabled: Boolean)
    }
}
