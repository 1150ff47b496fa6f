/*
 * A single Observer class serves ten unrelated screens, and an integer branch chosen by the
 * constructor decides which callback runs. Each public constructor fixes that branch and captures
 * two objects in first and second. onChanged casts those two fields and the emitted value back to
 * the types that branch expects, then updates a binding, calls a fragment or view method, or
 * forwards to another observer. Branch 9 is the only one with state between calls. It keeps the
 * last seen DownloadEntity in a shared Ref.ObjectRef and forwards an emission only when selected
 * status fields differ from that stored entity.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Intent

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadLicenseUpdateOrDeleteFileDialogBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFixedLengthSubInfoBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLoginBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleCalendarBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleDailyBinding
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadButtonStatus
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView2
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadActionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListItemData
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.LoginFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.FixedLengthSubInfoFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity.PLScheduleDailyActivity
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleCalendarFragment
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleDailyFragment
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleDatePickerDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.util.ColorUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.setUpClickableText

import kotlin.jvm.internal.Ref

// Shared Observer implementation; the branch picked by the constructor decides which callback runs
class ObserverDispatcher3 private constructor(@JvmField val branch: Int, @JvmField val first: Any, @JvmField val second: Any) : Observer<Any?> {

    /**
     * Branch 0 ignores the emitted value and recomputes the mediator from the view model, so the
     * mediator can be fed by several sources that all trigger the same recalculation.
     */
    constructor(mediator: MediatorLiveData<Boolean?>, viewModel: PlayerInfoViewModel) : this(0, mediator, viewModel)

    /**
     * Branch 2 keeps the license update or delete dialog bound to a live download entity.
     */
    constructor(binding: FragmentDownloadLicenseUpdateOrDeleteFileDialogBinding, fragment: DownloadActionDialogFragment) : this(2, binding, fragment)

    constructor(binding: FragmentLoginBinding, fragment: LoginFragment) : this(5, binding, fragment)

    constructor(binding: FragmentPlScheduleDailyBinding, fragment: PLScheduleDailyFragment) : this(8, binding, fragment)

    constructor(view: DownloadIconView2, viewModel: DownloadViewModel) : this(1, view, viewModel)

    constructor(holder: DownloadListAdapter.DownloadListItemViewHolder, viewModel: DownloadListViewModel) : this(3, holder, viewModel)

    constructor(itemData: DownloadListItemData, holder: DownloadListAdapter.DownloadListItemViewHolder) : this(4, itemData, holder)

    constructor(fragment: FixedLengthSubInfoFragment, binding: FragmentFixedLengthSubInfoBinding) : this(6, fragment, binding)

    constructor(fragment: PLScheduleCalendarFragment, binding: FragmentPlScheduleCalendarBinding) : this(7, fragment, binding)

    /**
     * Branch 9 has no case of its own and is handled by the else arm. The ObjectRef must be the
     * same instance for every call, because it carries the previous entity from one emission to
     * the next.
     */
    constructor(oldItem: Ref.ObjectRef<DownloadEntity?>, observer: Observer<DownloadEntity?>) : this(9, oldItem, observer)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The casts below are unchecked, so a value of the wrong type for the branch fails with a
        // ClassCastException only when it arrives here.
        when (branch) {
            0 -> {
                val mediator = first as MediatorLiveData<Boolean?>; val viewModel = second as PlayerInfoViewModel
// The emitted value is not read; the result comes entirely from the view model's current filter
// state.
mediator.value = PlayerInfoViewModel.hasActiveFilter(viewModel)
            }
            1 -> {
                (first as DownloadIconView2).handleSingleAction(second as DownloadViewModel, value as DownloadSingleAction)
            }
            2 -> {
                // The entity is nullable because the observed source may emit null when no
                // download row exists.
                val binding = first as FragmentDownloadLicenseUpdateOrDeleteFileDialogBinding; val fragment = second as DownloadActionDialogFragment; val downloadState = value as DownloadEntity?
if (DownloadStatus.fromOrdinal(downloadState?.downloadStatus).isActive()) {
    // While the download status is active, the dialog's model is rebuilt from the latest entity so
    // the displayed values follow it.
    binding.model = DownloadModel.fromEntity(downloadState!!)
} else {
    // Once the status is no longer active, the dialog closes itself rather than showing stale
    // state.
    fragment.dismiss()
}
            }
            3 -> {
                (first as DownloadListAdapter.DownloadListItemViewHolder).onDownloadEntityChanged(second as DownloadListViewModel, value as DownloadEntity?)
            }
            4 -> {
                (second as DownloadListAdapter.DownloadListItemViewHolder).onDownloadStatusChanged(first as DownloadListItemData, value as DownloadButtonStatus)
            }
            5 -> {
                // The emitted string is the full privacy text, and the resource string marks the
                // part that is made clickable, coloured and routed to the fragment's listener.
                val binding = first as FragmentLoginBinding; val fragment = second as LoginFragment; val privacyPolicyText = value as String
binding.loginPrivacyPolicyText.setUpClickableText(privacyPolicyText, StringUtils.getFormattedString(R.string.login_privacy_policy_clickable_text), ColorUtils.getColor(R.color.login_description_text_color), LoginFragment.LoginPrivacyPolicyClickListener(fragment))
            }
            6 -> {
                (first as FixedLengthSubInfoFragment).populateSubInfo(second as FragmentFixedLengthSubInfoBinding, value as ContentDetailInfoMultiModel)
            }
            7 -> {
                // The event is nullable, and a null or unlisted event reaches the else arm and
                // does nothing.
                val fragment = first as PLScheduleCalendarFragment; val fragmentBinding = second as FragmentPlScheduleCalendarBinding; val event = value as PLScheduleCalendarOneTimeEvent?
when (event) {
    is PLScheduleCalendarOneTimeEvent.ShowDatePicker -> {
        // Show Date Picker
        val datePickerDialog = PLScheduleDatePickerDialogFragment(
            startYear = event.startYear,
            endYear = event.endYear,
            defaultYear = event.defaultYear,
            defaultMonth = event.defaultMonth,
            dateSelectedListener = PLScheduleCalendarFragment.PlScheduleCalendarDateSelectedListener(fragment)
        )
        // The date picker is hosted by the fragment's child manager, so its lifetime is tied to
        // this fragment.
        datePickerDialog.show(fragment.childFragmentManager, "")
    }
    is PLScheduleCalendarOneTimeEvent.OnSelectMonth -> {
        // On Select Month
        fragmentBinding.plScheduleCalendarViewPager.setCurrentItem(event.monthPosition, true)
    }
    is PLScheduleCalendarOneTimeEvent.OnClickDayOfWeek -> {
        // On Click day of week
        fragment.context?.let { context ->
            val intent = Intent(context, PLScheduleDailyActivity::class.java).apply {
                // The year and day index travel as extras under these exact keys, and the daily
                // screen opens on that date.
                putExtra("extra_key_pl_schedule_display_year", event.displayYear)
                putExtra("extra_key_pl_schedule_selected_date_index", event.dayIndex)
            }
            // The intent is only built and started when the fragment still has a context; when it
            // is detached the click is dropped.
            fragment.startActivity(intent)
        }
    }
    is PLScheduleCalendarOneTimeEvent.ShowErrorDialog -> {
        // Only the error code is passed, and the remaining dialog settings take their defaults.
        CommonDialogFragment.showDialogByCodeWithDefaults(
            fragmentManager = fragment.childFragmentManager,
            errorCode = event.dialogCode
        )
    }
    else -> { /* Do nothing */ }
}
            }
            8 -> {
                // Branch 8 mirrors branch 7 for the daily screen, with the same null and
                // unknown-event handling.
                val fragmentBinding = first as FragmentPlScheduleDailyBinding; val fragment = second as PLScheduleDailyFragment; val event = value as PLScheduleDailyOneTimeEvent?
when (event) {
    is PLScheduleDailyOneTimeEvent.OnSelectDay -> {
        // On Select Day
        fragmentBinding.plScheduleDailyViewPager.setCurrentItem(event.dayPosition, true)
    }
    is PLScheduleDailyOneTimeEvent.ShowErrorDialog -> {
        CommonDialogFragment.showDialogByCodeWithDefaults(
            fragmentManager = fragment.childFragmentManager,
            errorCode = event.dialogCode
        )
    }
    is PLScheduleDailyOneTimeEvent.PlayContent -> {
        // Playback starts only with a context. mIsOnLineContent is the inverse of
        // hasDlCompleteContent. For example, false (no finished download) gives online playback,
        // and true plays the downloaded copy.
        fragment.context?.let { context ->
            PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                context = context,
                fragmentManager = fragment.activity?.supportFragmentManager,
                playbackInitData = PlaybackInitData(
                    mIsOnLineContent = !event.hasDlCompleteContent,
                    mContentId = event.contentId,
                    isContinuousPlayback = CastSessionManagerHelper.isSessionConnected(),
                    mInEpisodeGuide = true
                )
            )
        }
    }
    else -> { /* Do nothing */ }
}
            }
            else -> {
                // This arm serves branch 9 only, since every other constructor sets one of the
                // listed branches.
                val oldItem = first as Ref.ObjectRef<DownloadEntity?>; val observer = second as Observer<DownloadEntity?>; val newItem = value as DownloadEntity?
val previous = oldItem.element
// The first emission finds previous null and only records the entity. An emission of null is also
// never forwarded.
if (previous != null && newItem != null) {
    // Only these two fields count as a change. For example, an update that alters only other
    // columns while inDownloadStatus and postDownloadSuccess stay equal is swallowed.
    if (previous.inDownloadStatus != newItem.inDownloadStatus ||
        previous.postDownloadSuccess != newItem.postDownloadSuccess) {
        observer.onChanged(newItem)
    }

}
// The latest value is stored whether or not it was forwarded, including null. The next comparison
// is therefore always against the most recent emission.
oldItem.element = newItem
            }
        }
    }
}
