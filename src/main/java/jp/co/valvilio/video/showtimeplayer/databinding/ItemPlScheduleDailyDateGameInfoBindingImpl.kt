/*
 * Binds one daily schedule game card. A PLScheduleDailyDateItemData supplies the team names,
 * logos, start time, game state, sponsor text and which of the three video buttons are enabled,
 * and a PLScheduleDailyViewModel receives play requests from those buttons. Setters OR a bit into
 * mDirtyFlags and request a rebind; 0x1 is data, 0x2 is the view model and 0x4 is a full
 * invalidate. executeBindings later takes and clears those bits under the object lock and writes
 * values to the views. Button taps go through three OnClickListener callbacks into
 * _internalCallbackOnClick, which reads the data and view model at tap time rather than at bind
 * time.
 */
package jp.co.valvilio.video.showtimeplayer.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateItemData
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.loadImageUrl

/**
 * Each slot of the bindings array from mapBindings is cast to the view type the parent binding
 * expects, and index 0 is the root card; slots 14 and 15 are cast as nullable.
 */
class ItemPlScheduleDailyDateGameInfoBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemPlScheduleDailyDateGameInfoBinding(
    bindingComponent,
    root,
    0,
    bindings[3] as MaterialTextView,
    bindings[14] as MaterialTextView?,
    bindings[7] as MaterialTextView,
    bindings[6] as MaterialTextView,
    bindings[8] as MaterialTextView,
    bindings[15] as LinearLayout?,
    bindings[5] as AppCompatImageView,
    bindings[4] as MaterialTextView,
    bindings[1] as MaterialTextView,
    bindings[2] as MaterialTextView,
    bindings[12] as AppCompatButton,
    bindings[13] as AppCompatButton,
    bindings[11] as AppCompatButton,
    bindings[9] as AppCompatImageView,
    bindings[10] as MaterialTextView
), OnClickListener.Listener {
    /**
     * Starts with every bit set, so hasPendingBindings is true before init runs; invalidateAll
     * then replaces the value with 0x4.
     */
    private var mDirtyFlags: Long = -1

    /**
     * The source ids 1, 2 and 3 given in init decide which branch of _internalCallbackOnClick
     * runs, so callback8 handles VOD, callback9 handles the digest and callback10 handles the hero
     * interview.
     */
    private val callback8: OnClickListener
    private val callback10: OnClickListener
    private val callback9: OnClickListener

    /**
     * Nothing is inflated here; mapBindings gathers 16 view slots from the already inflated root,
     * using view tags and the two ids in viewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds)
    )

    init {
        // Clears the tags that mapBindings used to find each view once the views have been
        // captured.
        this.csSponsorText.setTag(null)
        this.gameScore.setTag(null)
        this.gameStartTime.setTag(null)
        this.gameState.setTag(null)
        this.homeTeamIcon.setTag(null)
        this.homeTeamName.setTag(null)
        val _root = bindings[0] as MaterialCardView
        _root.setTag(null)
        this.nothingLiveStreamText.setTag(null)
        this.nothingVodStreamText.setTag(null)
        this.videoDigest.setTag(null)
        this.videoHeroInterview.setTag(null)
        this.videoVod.setTag(null)
        this.visitorTeamIcon.setTag(null)
        this.visitorTeamName.setTag(null)
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(root)
        // listeners
        callback9 = OnClickListener(this, 2)
        callback8 = OnClickListener(this, 1)
        callback10 = OnClickListener(this, 3)
        // Runs last so the first executeBindings sees 0x4 and binds both the view values and the
        // click listeners.
        invalidateAll()
    }

    /**
     * Any remaining bit, including the branch bits that never reach this field, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which drops earlier bits; this is enough because every
            // test in executeBindings (0x5 and 0x4) matches 0x4.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Ids 5 and 43 are the same ids the setters pass to notifyPropertyChanged; any other id
     * returns false so the caller knows the variable was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> {
                setData(variable as PLScheduleDailyDateItemData?)
                return true
            }

            43 -> {
                setViewModel(variable as PLScheduleDailyViewModel?)
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Bit 0x1 makes the next executeBindings rewrite every data-driven view.
     */
    override fun setData(data: PLScheduleDailyDateItemData?) {
        this.mData = data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * executeBindings never tests bit 0x2, so a new view model changes no views and only affects
     * later taps.
     */
    override fun setViewModel(viewModel: PLScheduleDailyViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(43)
        super.requestRebind()
    }

    /**
     * No observable fields are registered, so nothing here schedules a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Does nothing while mViewModel is null; once a view model is set, mData must be non-null too,
     * because data!! throws otherwise.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View?) {
        when (sourceId) {
            1 -> {
                val viewModel = mViewModel
                val data = mData
                if (viewModel != null) {
                    val videoInfo = data!!.videoInfoList
                    // With an empty videoInfoList, getOrNull returns null and contentId becomes
                    // "", so onPlayContent("") is still called; a null vodId gives the same
                    // result.
                    val item = videoInfo.getOrNull(0)
                    val contentId = item?.vodId.orEmpty()
                    viewModel.onPlayContent(contentId)
                }
            }

            // Source id 2 comes from callback9 on videoDigest and plays the first item's digestId.
            2 -> {
                val viewModel = mViewModel
                val data = mData
                if (viewModel != null) {
                    val videoInfo = data!!.videoInfoList
                    val item = videoInfo.getOrNull(0)
                    val contentId = item?.digestId.orEmpty()
                    viewModel.onPlayContent(contentId)
                }
            }

            // Source id 3 comes from callback10 on videoHeroInterview and plays the first item's
            // heroInterviewId.
            3 -> {
                val viewModel = mViewModel
                val data = mData
                if (viewModel != null) {
                    val videoInfo = data!!.videoInfoList
                    val item = videoInfo.getOrNull(0)
                    val contentId = item?.heroInterviewId.orEmpty()
                    viewModel.onPlayContent(contentId)
                }
            }
        }
    }

    companion object {
        /**
         * The layout has no included layouts for mapBindings to resolve.
         */
        private val includes: ViewDataBinding.IncludedLayouts? = null
        /**
         * These two views have no binding expressions, so their ids are mapped to slots 15 and 14
         * to fill the nullable constructor arguments.
         */
        private val viewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.game_state_layout, 15)
            put(R.id.div_and_stadium_text, 14)
        }
    }

    override fun executeBindings() {
        var time: String? = null
        var vodTextColor = 0
        var homeTeamLogoUrl: String? = null
        var csSponsorTextVisibility = 0
        var gameStateText: String? = null
        var sponsorName: String? = null
        var digestTextColor = 0
        var heroInterviewTextColor = 0
        var homeAbbreviatedName: String? = null
        var gameScoreVisibility = 0
        var startTimeVisibility = 0
        var gameStateVisibility = 0
        var digestEnable = false
        var heroInterviewEnable = false
        var visitorAbbreviatedName: String? = null
        var visitorTeamLogoUrl: String? = null
        var nothingLiveStreamTextVisibility = 0
        var nothingVodStreamTextVisibility = 0
        var vodEnable = false
        var dirtyFlags: Long
        // Snapshots and clears the flags under the lock; a setter that runs during this pass sets
        // fresh bits, which trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // mData is read once so the whole pass works from the same object even if setData runs
        // concurrently.
        val data = mData
        var dataIsNothingVodStreamTextVisible = false
        var dataVariables = false
        var dataIsGameScoreVisible = false
        var dataIsGameStartTimeVisible = false
        var dataIsGameStateVisible = false
        var dataIsVideoDigestEnable = false
        var dataIsVideoHeroInterviewEnable = false
        var dataIsNothingLiveStreamTextVisible = false
        // Runs on a data change or a full invalidate. When data is null every flag stays false and
        // every string null, so the toggled views become GONE, the three buttons are disabled with
        // the disable color and the texts are cleared, while the sponsor text stays visible with
        // null text.
        if (dirtyFlags and 0x5L != 0L) {
            //read data
            if (data != null) {
                dataIsNothingVodStreamTextVisible = data.isNothingVodStreamTextVisible
                time = data.time
                visitorTeamLogoUrl = data.visitorTeamLogoUrl
                dataVariables = data.isVideoVodEnable
                homeTeamLogoUrl = data.homeTeamLogoUrl
                gameStateText = data.gameStateText
                sponsorName = data.sponsorName
                homeAbbreviatedName = data.homeAbbreviatedName
                dataIsGameScoreVisible = data.gameScoreVisible
                dataIsGameStartTimeVisible = data.gameStartTimeVisible
                visitorAbbreviatedName = data.visitorAbbreviatedName
                dataIsGameStateVisible = data.gameStateVisible
                dataIsVideoDigestEnable = data.isVideoDigestEnable
                dataIsVideoHeroInterviewEnable = data.isVideoHeroInterviewEnable
                dataIsNothingLiveStreamTextVisible = data.isNothingLiveStreamTextVisible
            }
            // These branch bits are set only on the local copy; the later tests read only 0x5 and
            // 0x4, so they do not change which views get written.
            if (dirtyFlags and 0x5L != 0L) {
                if (dataIsNothingVodStreamTextVisible) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (dataVariables) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (dataIsGameScoreVisible) {
                    dirtyFlags = dirtyFlags or 0x40000L
                } else {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (dataIsGameStartTimeVisible) {
                    dirtyFlags = dirtyFlags or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (dataIsGameStateVisible) {
                    dirtyFlags = dirtyFlags or 0x100000L
                } else {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (dataIsVideoDigestEnable) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (dataIsVideoHeroInterviewEnable) {
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {
                if (dataIsNothingLiveStreamTextVisible) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            // Hidden views use GONE rather than INVISIBLE, so they give up their layout space.
            nothingVodStreamTextVisibility = if (dataIsNothingVodStreamTextVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Enabled state and text color follow the same flag; for example, isVideoVodEnable
            // true gives an enabled VOD button with the enable_text color.
            vodEnable = dataVariables
            vodTextColor = if (dataVariables) {
                // The color is resolved through the target view's context, so it follows that
                // view's theme and configuration.
                getColorFromResource(videoVod, R.color.pl_schedule_calendar_day_enable_text)
            } else {
                getColorFromResource(videoVod, R.color.pl_schedule_calendar_day_disable_text)
            }
            gameScoreVisibility = if (dataIsGameScoreVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            startTimeVisibility = if (dataIsGameStartTimeVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            gameStateVisibility = if (dataIsGameStateVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            digestEnable = dataIsVideoDigestEnable
            digestTextColor = if (dataIsVideoDigestEnable) {
                getColorFromResource(videoDigest, R.color.pl_schedule_calendar_day_enable_text)
            } else {
                getColorFromResource(videoDigest, R.color.pl_schedule_calendar_day_disable_text)
            }
            heroInterviewEnable = dataIsVideoHeroInterviewEnable
            heroInterviewTextColor = if (dataIsVideoHeroInterviewEnable) {
                getColorFromResource(videoHeroInterview, R.color.pl_schedule_calendar_day_enable_text)
            } else {
                getColorFromResource(videoHeroInterview, R.color.pl_schedule_calendar_day_disable_text)
            }
            nothingLiveStreamTextVisibility = if (dataIsNothingLiveStreamTextVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // a missing sponsor name counts as not empty
            val sponsorNameEmpty = sponsorName?.isEmpty() ?: false
            if (dirtyFlags and 0x5L != 0L) {
                if (sponsorNameEmpty) {
                    dirtyFlags = dirtyFlags or 0x10000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
            }
            csSponsorTextVisibility = if (sponsorNameEmpty) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        // Every data-driven view is written together, even when only one field of the item
        // changed.
        if (dirtyFlags and 0x5L != 0L) {
            TextViewBindingAdapter.setText(csSponsorText, sponsorName)
            csSponsorText.setVisibility(csSponsorTextVisibility)
            gameScore.setVisibility(gameScoreVisibility)
            TextViewBindingAdapter.setText(gameStartTime, time)
            gameStartTime.setVisibility(startTimeVisibility)
            TextViewBindingAdapter.setText(gameState, gameStateText)
            gameState.setVisibility(gameStateVisibility)
            // loadImageUrl gets null here whenever data is null or has no logo URL.
            homeTeamIcon.loadImageUrl(homeTeamLogoUrl)
            TextViewBindingAdapter.setText(homeTeamName, homeAbbreviatedName)
            nothingLiveStreamText.setVisibility(nothingLiveStreamTextVisibility)
            nothingVodStreamText.setVisibility(nothingVodStreamTextVisibility)
            videoDigest.setTextColor(digestTextColor)
            videoDigest.setEnabled(digestEnable)
            videoHeroInterview.setTextColor(heroInterviewTextColor)
            videoHeroInterview.setEnabled(heroInterviewEnable)
            videoVod.setTextColor(vodTextColor)
            videoVod.setEnabled(vodEnable)
            visitorTeamIcon.loadImageUrl(visitorTeamLogoUrl)
            TextViewBindingAdapter.setText(visitorTeamName, visitorAbbreviatedName)
        }
        // Listeners are attached only on a full invalidate (in practice the first pass); data
        // changes do not reattach them because the callbacks read mData and mViewModel when
        // tapped.
        if (dirtyFlags and 0x4L != 0L) {
            videoDigest.setOnClickListener(callback9)
            videoHeroInterview.setOnClickListener(callback10)
            videoVod.setOnClickListener(callback8)
        }
    }
}
