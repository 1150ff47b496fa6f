/*
 * Shows the fixed information area under the player for PL content: title and series title,
 * related-content buttons, an inning scoreboard, pre-match team statistics, and the share,
 * favorite, download and rating buttons. Data comes from PlayerInfoViewModel and DownloadViewModel
 * LiveData, observed with the hosting context as LifecycleOwner. It is handed to static companion
 * handlers that take the view as their first argument and update its binding. setInfoViewModel
 * must be called before any of those observers or the header click listeners exist. setCallback
 * and setPlCallback supply the listeners that related-content and inning taps report to. Besides
 * the callbacks, the view keeps three booleans: two for title expansion and one that marks a user
 * touch on the score switch.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PLPreMatchInfo
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlFixedContentsBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentRelationModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLContentType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlGameInningPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewVisibilityListener
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.padPlayInfoList

import kotlin.jvm.JvmOverloads

/**
 * Hosts the inflated layout and implements PlaybackViewVisibilityListener with an empty
 * layout-update hook.
 */
class PLFixedContentsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0), PlaybackViewVisibilityListener {
    /**
     * Inflated without attaching so that init can add the root itself. Every child view is reached
     * through this binding, including from the companion handlers, which read it through the view
     * instance they are given.
     */
    private val binding: ViewPlFixedContentsBinding = ViewPlFixedContentsBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    /**
     * Receives inning selections and the dismiss request from the scoreboard adapter listener
     * built in setupScoreboard. While it is null, those events go nowhere.
     */
    private var plCallback: PLPlaybackViewListener? = null
    /**
     * Receives onUrlLoaded when a related-content button is tapped; while it is null, the request
     * is dropped.
     */
    private var callback: PlaybackViewListener? = null
    /**
     * Only kept as a reference; setDownloadViewModel hands the model directly to the icon view and
     * the LiveData observer.
     */
    private var downloadViewModel: DownloadViewModel? = null
    /**
     * Set by a touch on the score switch and cleared by the next checked change, so only changes
     * that follow a touch are written to the view model.
     */
    private var isTouchedDisplayScoreSettingToggle = false
    /**
     * True while the title is expanded to unlimited lines; onTitleClick flips it on every tap.
     */
    private var isTitleClicked = false
    /**
     * True while the series title is expanded to unlimited lines; onSeriesTitleClick flips it on
     * every tap.
     */
    private var isSeriesTitleClicked = false
    /**
     * Exposed so the host can drive live chat directly; setLiveChatVisibility also controls this
     * same view.
     */
    val liveChatLayout: LiveChatLayout
        get() = binding.liveChatLayout

    /**
     * Exposed so the host can place extra info views into this container.
     */
    val subInfoContainer: FrameLayout
        get() = binding.subInfoContainer

    init {
        // Lets LiveData-backed binding expressions update with the host's lifecycle. When the
        // context is not a LifecycleOwner this is null, and those expressions do not refresh from
        // LiveData.
        binding.lifecycleOwner = context as? LifecycleOwner
        addView(binding.root)
    }

    fun setCallback(callback: PlaybackViewListener?) {
        this.callback = callback
    }

    fun setPlCallback(plCallback: PLPlaybackViewListener?) {
        this.plCallback = plCallback
    }

    /**
     * Stored as a binding variable so layout expressions can vary by player type.
     */
    fun setPlType(plType: PLPlayerType?) {
        binding.plType = plType
    }

    /**
     * Stored as a binding variable so layout expressions can show or hide live-chat related parts.
     */
    fun setEnableLiveChat(enableLiveChat: Boolean) {
        binding.enableLiveChat = enableLiveChat
    }

    fun setTopLayoutVisibility(visibility: Boolean) {
        // False maps to GONE rather than INVISIBLE, so the hidden area gives up its space; the two
        // setters below follow the same rule.
        binding.topLayout.visibility = if (visibility) VISIBLE else GONE
    }

    fun setContentInfoVisibility(visibility: Boolean) {
        binding.plContentInfoLayout.visibility = if (visibility) VISIBLE else GONE
    }

    fun setLiveChatVisibility(visibility: Boolean) {
        binding.liveChatLayout.visibility = if (visibility) VISIBLE else GONE
    }

    /**
     * Passes the model to the download icon and observes its downloadItemLiveData, so the button
     * container's downloaded state follows the entity. If the context is not a LifecycleOwner,
     * nothing is wired, not even the icon. Each call registers a further observer on the given
     * LiveData.
     */
    fun setDownloadViewModel(downloadViewModel: DownloadViewModel?) {
        this.downloadViewModel = downloadViewModel
        val owner = context as? LifecycleOwner
        owner?.apply {
            binding.buttonContainer.downloadIconView
                .setDownloadViewModel(downloadViewModel)
            downloadViewModel
                ?.downloadItemLiveData
                ?.observe(this, { entity: DownloadEntity? ->
                    onDownloadEntityChanged(this@PLFixedContentsView, entity)
                })
        }
    }

    /**
     * Connects the view to its data: it sets the binding variable, subscribes five LiveData
     * streams to their companion handlers, and attaches the title, warning, attention, share,
     * favorite, download and rating listeners. If the context is not a LifecycleOwner, only the
     * binding variable is set and the button container is not made visible.
     */
    fun setInfoViewModel(playerInfoViewModel: PlayerInfoViewModel?) {
        binding.infoViewModel = playerInfoViewModel

        val owner = context as? LifecycleOwner
        owner?.apply {
            // The model is read back from the binding, so a null model leaves every observer below
            // unregistered.
            binding.mInfoViewModel?.contentPlayInfo?.observe(this, {
                onContentPlayInfoChanged(this@PLFixedContentsView, it)
            })
            binding.mInfoViewModel?.contentDetailInfoMulti?.observe(this, {
                onContentDetailChanged(this@PLFixedContentsView, it)
            })
            binding.mInfoViewModel?.oneTimeEvent?.observe(
                this, {
                    onOneTimeEvent(this@PLFixedContentsView, it)
                }
            )
            binding.mInfoViewModel?.displayScore?.observe(
                this, {
                    onScoreboardDisplayChanged(this@PLFixedContentsView, it)
                }
            )
            binding.mInfoViewModel?.preMatchInfo?.observe(
                this, {
                    onPreMatchInfoChanged(this@PLFixedContentsView, it)
                }
            )

            binding.run {
                seriesTitle.setOnClickListener {
                    onSeriesTitleClick(this@PLFixedContentsView, it)
                }
                title.setOnClickListener {
                    onTitleClick(this@PLFixedContentsView, it)
                }
                textWarning.setOnClickListener {
                    onWarningClick(this@PLFixedContentsView, it)
                }
                textAttention.setOnClickListener {
                    onAttentionClick(this@PLFixedContentsView, it)
                }
                buttonContainer.shareContainer.setOnClickListener {
                    onShareClick(this@PLFixedContentsView, it)
                }
                buttonContainer.favoriteButton.setOnClickListener {
                    onFavoriteClick(this@PLFixedContentsView, it)
                }
                buttonContainer.downloadContainer.setOnClickListener {
                    onDownloadIconClick(this@PLFixedContentsView, it)
                }
                // the binding's rating container forwards its taps to the score
                buttonContainer.ratingScore.setOnClickListener(FixedContentsClickListener(this@PLFixedContentsView))
                // The button row is made visible only here, after its listeners have been
                // attached.
                buttonContainer.container.visibility = VISIBLE
            }
        }
    }

    /**
     * Runs in two passes. The first reads the current contentPlayInfo from the view model: it
     * hides the VOD, digest and interview buttons, shows those named by the relation labels, and
     * sets scoreContainer. The second uses the argument to show the same buttons and attach their
     * click listeners, then calls setupScoreboard. onContentPlayInfoChanged passes the view
     * model's own value, so both passes normally see the same data.
     */
    private fun setupPLContentInfo(plContentPlayInfo: PLContentPlayInfo) {
        binding.mInfoViewModel?.apply {
            val playInfo = contentPlayInfo?.value
            if (playInfo == null) {
                // Only the view-model pass is skipped on null; the argument-driven pass below
                // still runs.
                return@apply
            }

            binding.run {
                // Hiding all three buttons first means that a relation list which has shrunk since
                // the last update leaves no stale button visible.
                vodButton.setVisibility(GONE)
                digestButton.setVisibility(GONE)
                interviewButton.setVisibility(GONE)
                // Related content is offered only for content that can switch and is not live.
                // Labels that map to none of the three types are ignored.
                if (playInfo.hasChangeContent && !playInfo.isLive) {
                    for (item in playInfo.contentRelationList) {
                        val button = when (PLContentType.fromLabel(item.label)) {
                            PLContentType.VOD -> binding.vodButton
                            PLContentType.DIGEST -> binding.digestButton
                            PLContentType.HERO_INTERVIEW -> binding.interviewButton
                            else -> null
                        }

                        button?.let {
                            it.visibility = VISIBLE
                        }
                    }
                }

                // Visible when inning scores exist, at least one team code is set and the display
                // flag is on. setupScoreboard applies a stricter test, requiring both codes and
                // both game-info lists, before it builds the adapter.
                scoreContainer.visibility = (
                    if (playInfo is PLContentPlayInfo &&
                        playInfo.hasInningScore &&
                        (
                            (playInfo.homeTeamCode.isNotEmpty()) ||
                                (playInfo.visitorTeamCode.isNotEmpty())
                            ) && playInfo.scoreBoardDisplayFlag
                    ) {
                        VISIBLE
                    } else {
                        GONE
                    }
                    )
            }
        }

        // Each listener captures its own relation item and this play info, so a tap loads that
        // item's contentId.
        if (plContentPlayInfo.hasChangeContent && !plContentPlayInfo.isLive) {
            val itemList = plContentPlayInfo.contentRelationList
            for (item in itemList) {
                val button = when (PLContentType.fromLabel(item.label)) {
                    PLContentType.VOD -> binding.vodButton
                    PLContentType.DIGEST -> binding.digestButton
                    PLContentType.HERO_INTERVIEW -> binding.interviewButton
                    else -> null
                }
                button?.apply {
                    visibility = VISIBLE
                    setOnClickListener {
                        onContentRelationClick(this@PLFixedContentsView, item, plContentPlayInfo, it)
                    }
                }
            }
        }
        // Runs on every play-info update, replacing the scoreboard adapter each time its
        // conditions hold.
        setupScoreboard(plContentPlayInfo)
    }

    /**
     * Builds the scoreboard only when inning scores exist, both team codes and both game-info
     * lists are non-empty, and the display flag is on; otherwise the scoreboard views are left as
     * they are. Each call installs a new layout manager and a new adapter, whereas onOneTimeEvent
     * only pushes new score lists into the current adapter.
     */
    private fun setupScoreboard(plContentPlayInfo: PLContentPlayInfo) {
        if (plContentPlayInfo.hasInningScore &&
            plContentPlayInfo.homeTeamCode.isNotEmpty() &&
            plContentPlayInfo.visitorTeamCode.isNotEmpty() &&
            plContentPlayInfo.homeTeamPlGameInfo.isNotEmpty() &&
            plContentPlayInfo.visitorTeamPlGameInfo.isNotEmpty() &&
            plContentPlayInfo.scoreBoardDisplayFlag
        ) {
            binding.scoreBoardTeamLogo.setLogoImageView(plContentPlayInfo)

            // The header entries come from the scoreboard_list string array, and padPlayInfoList
            // derives each team's row from this list and that team's game info.
            val scoreList = mutableListOf<String>().apply {
                val inningArray = context.resources.getStringArray(R.array.scoreboard_list)
                addAll(inningArray)
            }
            val homeScoreList = scoreList.padPlayInfoList(plContentPlayInfo.homeTeamPlGameInfo)
            val visitorScoreList = scoreList.padPlayInfoList(plContentPlayInfo.visitorTeamPlGameInfo)

            binding.playbackInfoView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // The visitor list is passed before the home list. The highlighted side comes from
                // isInningHome, and the initial score display comes from the shared preference
                // rather than from the view model.
                adapter = ScoreboardAdapter(
                    context,
                    R.layout.view_scoreboard,
                    scoreList,
                    visitorScoreList,
                    homeScoreList,
                    if (plContentPlayInfo.isInningHome) {
                        ScoreboardType.HOME.type
                    } else {
                        ScoreboardType.VISITOR.type
                    },
                    plContentPlayInfo.inning,
                    plContentPlayInfo.isLive,
                    plContentPlayInfo.isImmediatelyVOD,
                    RTVSharedPreference.getOrCreateInstance(context).plScoreboardDisplay,
                    object : ScoreboardAdapter.ScoreboardAdapterListener {

                        // For a normal selection outside immediate VOD, further inning taps on
                        // this adapter are disabled. The side string is then turned into a boolean
                        // for the callback, true meaning home.
                        override fun onInningClicked(
                            selectInningPlayInfo: PlGameInningPlayInfo,
                            selectHomeAndVisitor: String,
                            eliminateInningSelection: Boolean
                        ) {
                            if (!eliminateInningSelection) {
                                if (!plContentPlayInfo.isImmediatelyVOD) {
                                    (binding.playbackInfoView.adapter as ScoreboardAdapter)
                                        .setEnableInningClick(false)
                                }
                            }
                            plCallback?.onInningPlaySelected(
                                selectInningPlayInfo,
                                selectHomeAndVisitor == ScoreboardType.HOME.type,
                                eliminateInningSelection
                            )
                        }

                        // Clearing the selection dismisses the view only while the SSAI DVR-limit
                        // flag is off.
                        override fun onClearSelection() {
                            if (!plContentPlayInfo.ssaiOverMaxDvrFlag) {
                                plCallback?.onViewDismissed()
                            }
                        }
                    }
                )
            }

            binding.apply {
                // Returns false so the switch still handles the touch normally; the flag only
                // records that the next checked change came from a user touch.
                scoreDisplaySwitch.setOnTouchListener { v, event ->
                    onScoreToggleTouch(this@PLFixedContentsView, v, event)
                }
                scoreDisplaySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    onScoreSwitchChanged(this@PLFixedContentsView, buttonView, isChecked)
                }
                scoreContainer.visibility = VISIBLE
                // Tied to the same SSAI DVR-limit flag that blocks dismissal in onClearSelection.
                inningAvailableMessage.visibility =
                    if (plContentPlayInfo.ssaiOverMaxDvrFlag) VISIBLE else GONE
            }
        }
    }

    override fun updateLayoutForConfiguration(
        newConfig: Configuration?,
        isTablet: Boolean,
        isLandscape: Boolean
    ) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    private fun setPreMatchResultVisibility(isVisible: Boolean) {
        binding.teamPreMatchResult.container.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun setPreMatchLineVisibility(isVisible: Boolean) {
        binding.perMatchLine.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Makes the result panel visible before filling it, so callers need not set visibility first.
     * Titles combine team name, league type and rank through pl_pre_match_info_title, and the
     * record line combines wins, losses and draws through pl_pre_match_info_result. The remaining
     * statistics are copied across as plain strings.
     */
    private fun setPreMatchResultData(preMatchInfo: PLPreMatchInfo) {
        setPreMatchResultVisibility(isVisible = true)
        binding.teamPreMatchResult.run {
            homeTeamTitle.text = StringUtils.getFormattedString(
                R.string.pl_pre_match_info_title,
                preMatchInfo.home.teamAbbreviatedName,
                preMatchInfo.home.preMatchInfo.leagueType,
                preMatchInfo.home.preMatchInfo.rank
            )
            visitorTeamTitle.text = StringUtils.getFormattedString(
                R.string.pl_pre_match_info_title,
                preMatchInfo.visitor.teamAbbreviatedName,
                preMatchInfo.visitor.preMatchInfo.leagueType,
                preMatchInfo.visitor.preMatchInfo.rank
            )
            homeVictoryDefeat.text = StringUtils.getFormattedString(
                R.string.pl_pre_match_info_result,
                preMatchInfo.home.preMatchInfo.win,
                preMatchInfo.home.preMatchInfo.lose,
                preMatchInfo.home.preMatchInfo.draw
            )
            visitorVictoryDefeat.text = StringUtils.getFormattedString(
                R.string.pl_pre_match_info_result,
                preMatchInfo.visitor.preMatchInfo.win,
                preMatchInfo.visitor.preMatchInfo.lose,
                preMatchInfo.visitor.preMatchInfo.draw
            )

            homeEarnedRunAverage.text = preMatchInfo.home.preMatchInfo.earnedRunAverage
            visitorEarnedRunAverage.text = preMatchInfo.visitor.preMatchInfo.earnedRunAverage

            homeBattingAverage.text = preMatchInfo.home.preMatchInfo.battingAverage
            visitorBattingAverage.text = preMatchInfo.visitor.preMatchInfo.battingAverage

            homeScore.text = preMatchInfo.home.preMatchInfo.run
            visitorScore.text = preMatchInfo.visitor.preMatchInfo.run
            homeHit.text = preMatchInfo.home.preMatchInfo.hit
            visitorHit.text = preMatchInfo.visitor.preMatchInfo.hit

            homeRun.text = preMatchInfo.home.preMatchInfo.homeRun
            visitorRun.text = preMatchInfo.visitor.preMatchInfo.homeRun
            homeStrikeout.text = preMatchInfo.home.preMatchInfo.strikeout
            visitorStrikeout.text = preMatchInfo.visitor.preMatchInfo.strikeout

            homeWalk.text = preMatchInfo.home.preMatchInfo.walk
            visitorWalk.text = preMatchInfo.visitor.preMatchInfo.walk
        }
    }

    /**
     * Like setPreMatchResultData, it makes its own panel visible. Each side shows the team name
     * and a pitcher line built from the player name and the throwing hand.
     */
    private fun setStartingPitcherData(preMatchInfo: PLPreMatchInfo) {
        setStartingPitcherVisibility(isVisible = true)
        binding.startingPitcher.run {
            homeTeamTitle.text = preMatchInfo.home.teamAbbreviatedName
            visitorTeamTitle.text = preMatchInfo.visitor.teamAbbreviatedName

            homePlayerName.text = StringUtils.getFormattedString(
                R.string.pl_pre_match_pitcher,
                preMatchInfo.home.probablePitcher.playerName,
                preMatchInfo.home.probablePitcher.throwingLeftRight
            )
            visitorPlayerName.text = StringUtils.getFormattedString(
                R.string.pl_pre_match_pitcher,
                preMatchInfo.visitor.probablePitcher.playerName,
                preMatchInfo.visitor.probablePitcher.throwingLeftRight
            )
        }
    }

    private fun setStartingPitcherVisibility(isVisible: Boolean) {
        binding.startingPitcher.container.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * The handlers keep no state of their own; everything they read or change lives on the view
     * instance passed to them.
     */
    companion object {
        /**
         * Collapsed line counts; onTitleClick and onSeriesTitleClick switch between these and
         * Integer.MAX_VALUE.
         */
        private const val MAX_LINE_TITLE = 3
        private const val MAX_LINE_SERIESE_TITLE = 2
        /**
         * Compared with PLPreMatchInfo.displayType in onPreMatchInfoChanged to pick which
         * pre-match panels are shown.
         */
        private const val PRE_MATCH_INFO_TYPE_A = "0"
        private const val PRE_MATCH_INFO_TYPE_B = "1"
        private const val PRE_MATCH_INFO_TYPE_C = "2"
        private const val PRE_MATCH_INFO_TYPE_D = "3"

        /**
         * The PL side of FixedContentsClickListener: as on the plain view, the rating dialog when
         * the content needs one.
         */
        @JvmStatic
        fun handleClick(contentsView: PLFixedContentsView, view: View) {
            contentsView.binding.mInfoViewModel?.showRatingDialogIfNeeded()
        }

        @JvmStatic
        fun onFavoriteClick(contentsView: PLFixedContentsView, view: View) {
            contentsView.binding.mInfoViewModel?.apply {
                toggleBookmark()
            }
        }

        @JvmStatic
        fun onAttentionClick(contentsView: PLFixedContentsView, view: View) {
            contentsView.binding.mInfoViewModel?.apply {
                showAttentionDialog()
            }
        }

        @JvmStatic
        fun onWarningClick(contentsView: PLFixedContentsView, view: View) {
            contentsView.binding.mInfoViewModel?.apply {
                showWarningDialog()
            }
        }

        @JvmStatic
        fun onContentDetailChanged(contentsView: PLFixedContentsView, contentDetailInfo: ContentDetailInfoMultiModel) {
            // Stored as a binding variable so layout expressions can render the detail.
            contentsView.binding.contentDetailInfoMulti = contentDetailInfo
        }

        @JvmStatic
        fun onPreMatchInfoChanged(contentsView: PLFixedContentsView, plMatchInfo: PLPreMatchInfo) {
            contentsView.run {
                if (!plMatchInfo.isLive) {
                    setStartingPitcherVisibility(isVisible = false)
                    setPreMatchResultVisibility(isVisible = false)
                    setPreMatchLineVisibility(isVisible = false)
                } else {
                    when (plMatchInfo.displayType) {
                        PRE_MATCH_INFO_TYPE_A -> {
                            setStartingPitcherVisibility(isVisible = false)
                            setPreMatchResultData(plMatchInfo)
                            setPreMatchLineVisibility(isVisible = true)
                        }
                        PRE_MATCH_INFO_TYPE_B -> {
                            setStartingPitcherData(plMatchInfo)
                            setPreMatchResultData(plMatchInfo)
                            setPreMatchLineVisibility(isVisible = true)
                        }
                        PRE_MATCH_INFO_TYPE_C -> {
                            setStartingPitcherVisibility(isVisible = false)
                            setPreMatchResultData(plMatchInfo)
                            setPreMatchLineVisibility(isVisible = true)
                        }
                        PRE_MATCH_INFO_TYPE_D -> {
                            setStartingPitcherVisibility(isVisible = false)
                            setPreMatchResultVisibility(isVisible = false)
                            setPreMatchLineVisibility(isVisible = false)
                        }
                    }
                }
            }
        }

        /**
         * Loads the related content through callback, passing false as the second argument and the
         * play info's isNewLive flag. While a cast session is connected, the load runs only from
         * the cast confirmation dialog's lambda.
         */
        @JvmStatic
        fun onContentRelationClick(
            contentsView: PLFixedContentsView,
            contentRelation: ContentRelationModel,
            plContentInfo: PLContentPlayInfo,
            view: View
        ) {
            if (CastSessionManagerHelper.isSessionConnected()) {
                // Reads infoViewModel here, whereas the other handlers read mInfoViewModel; with
                // no model bound, a connected cast session means no load happens.
                contentsView.binding.infoViewModel?.showPlayCastConfirmDialog {
                    contentsView.callback
                        ?.onUrlLoaded(contentRelation.contentId, false, plContentInfo.isNewLive)
                }
            } else {
                contentsView.callback?.onUrlLoaded(
                    contentRelation.contentId,
                    false,
                    plContentInfo.isNewLive
                )
            }
        }

        @JvmStatic
        fun onSeriesTitleClick(contentsView: PLFixedContentsView, view: View) {
            contentsView.binding.seriesTitle.maxLines = (
                if (contentsView.isSeriesTitleClicked) {
                    MAX_LINE_SERIESE_TITLE
                } else {
                    Integer.MAX_VALUE
                }
                )
            contentsView.isSeriesTitleClicked = !contentsView.isSeriesTitleClicked
        }

        @JvmStatic
        fun onTitleClick(contentsView: PLFixedContentsView, view: View) {
            contentsView.binding.title.maxLines = (
                if (contentsView.isTitleClicked) {
                    MAX_LINE_TITLE
                } else {
                    Integer.MAX_VALUE
                }
                )
            contentsView.isTitleClicked = !contentsView.isTitleClicked
        }

        @JvmStatic
        fun onShareClick(contentsView: PLFixedContentsView, view: View) {
            contentsView.binding.mInfoViewModel?.apply {
                showShareBottomSheet()
            }
        }

        @JvmStatic
        fun onDownloadEntityChanged(contentsView: PLFixedContentsView, entity: DownloadEntity?) {
            contentsView.binding.buttonContainer.run {
                setIsDownloaded(
                    DownloadStatus.fromOrdinal(entity?.downloadStatus).isComplete()
                )
            }
        }

        @JvmStatic
        fun onDownloadIconClick(contentsView: PLFixedContentsView, view: View) {
            contentsView.binding.buttonContainer.run {
                downloadIconView.onDownloadButtonClicked(DownloadViewModel.DownloadButtonScreen.OTHER)
            }
        }

        @JvmStatic
        fun onContentPlayInfoChanged(contentsView: PLFixedContentsView, contentPlayInfo: ContentPlayInfo?) {
            val plContentInfo =
                contentsView.binding.mInfoViewModel?.contentPlayInfo?.value as? PLContentPlayInfo
            plContentInfo?.apply {
                contentsView.setupPLContentInfo(plContentInfo)
            }
        }

        @JvmStatic
        fun onScoreSwitchChanged(contentsView: PLFixedContentsView, buttonView: CompoundButton, isChecked: Boolean) {
            if (contentsView.context != null) {
                if (contentsView.isTouchedDisplayScoreSettingToggle) {
                    contentsView.isTouchedDisplayScoreSettingToggle = false
                    contentsView.binding.mInfoViewModel?.setDisplayScore(isChecked)
                }
            }
        }

        @JvmStatic
        fun onScoreToggleTouch(contentsView: PLFixedContentsView, v: View, event: MotionEvent?): Boolean {
            contentsView.isTouchedDisplayScoreSettingToggle = true
            return false
        }

        @JvmStatic
        fun onScoreboardDisplayChanged(contentsView: PLFixedContentsView, isDisplay: Boolean) {
            (contentsView.binding.playbackInfoView.adapter as? ScoreboardAdapter)
                ?.setScoreDisplay(isDisplay)
        }

        @JvmStatic
        fun onOneTimeEvent(contentsView: PLFixedContentsView, playerInfoViewModelOneTimeEvent: PlayerInfoViewModelOneTimeEvent?) {
            when (playerInfoViewModelOneTimeEvent) {
                is PlayerInfoViewModelOneTimeEvent.UpdatePLGameInfo -> {
                    val infoViewModel = contentsView.binding.mInfoViewModel
                    val scoreData =
                        (infoViewModel?.contentPlayInfo?.value as? PLContentPlayInfo)?.let { playInfo ->
                            if (playInfo.hasInningScore &&
                                playInfo.homeTeamCode.isNotEmpty() &&
                                playInfo.visitorTeamCode.isNotEmpty() &&
                                playInfo.homeTeamPlGameInfo.isNotEmpty() &&
                                playInfo.visitorTeamPlGameInfo.isNotEmpty() &&
                                playInfo.scoreBoardDisplayFlag
                            ) {
                                playInfo
                            } else {
                                null
                            }
                        }
                    scoreData?.apply {
                        val scoreList = mutableListOf<String>().apply {
                            val inningArray = contentsView.context.resources.getStringArray(R.array.scoreboard_list)
                            addAll(inningArray)
                        }
                        // The visitor list is passed before the home list below, matching the
                        // argument order given to the ScoreboardAdapter constructor in
                        // setupScoreboard.
                        val homeTeamArray = scoreList.padPlayInfoList(homeTeamPlGameInfo)
                        val visitorTeamArray = scoreList.padPlayInfoList(visitorTeamPlGameInfo)

                        (contentsView.binding.playbackInfoView.adapter as? ScoreboardAdapter)
                            ?.updateScoreLists(visitorTeamArray, homeTeamArray)
                        contentsView.binding.inningAvailableMessage.visibility =
                            if (ssaiOverMaxDvrFlag) View.VISIBLE else View.GONE
                    }
                }
                else -> {}
            }
        }
    }
}
