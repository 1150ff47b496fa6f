/*
 * Routes clicks from several screens to their handlers through one View.OnClickListener class.
 * Each public constructor pairs one target type with one payload type and fixes an integer code.
 * onClick switches on that code and casts target and payload back to those types before calling
 * the screen's handler. The primary constructor is private, so the code always matches the objects
 * passed in and the casts hold. Codes 0 to 6 have their own branches, and code 7 is handled by the
 * else branch.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.view.View

import androidx.appcompat.widget.AppCompatRadioButton

import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAdultConfirmDialogBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionListItemData
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.fragment.FavoriteListFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayItemData
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.enums.SeekRange

/**
 * Click listener shared by several screens; [type] selects which handler [onClick] runs.
 */
class DialogClickListener private constructor(
    val type: Int,
    val target: Any,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * Each constructor fixes its own code. A new target needs a new constructor, a new code and a
     * new branch in onClick, because an unmatched code falls into the else branch and is cast as
     * the schedule adapter.
     */
    constructor(target: AdultConfirmDialogFragment, payload: FragmentAdultConfirmDialogBinding)
        : this(0, target, payload)
    constructor(target: AppSettingsBottomSheetItemAdapter, payload: AppSettingsViewModel)
        : this(1, target, payload)
    constructor(target: SubInfoFilterDialogFragment, payload: FragmentSubInfoFilterDialogBinding)
        : this(2, target, payload)
    /**
     * The payload may be null here, and the matching branch then skips the view model update.
     */
    constructor(target: VodPlaybackView, payload: PlayerInfoViewModel?)
        : this(3, target, payload)
    constructor(target: DownloadPageSelectionListAdapter, payload: DownloadPageSelectionListItemData)
        : this(5, target, payload)
    constructor(target: FavoriteListFragment, payload: FavoriteListItemData)
        : this(6, target, payload)

    /**
     * In this pair the model is the target and the fragment is the payload. The other constructors
     * put the screen or adapter first.
     */
    constructor(target: ContentDetailInfoMultiModel, payload: ContentDetailViewFragment)
            : this(4, target, payload)

    constructor(target: PLScheduleMonthlyDayAdapter, payload: PLScheduleMonthlyDayItemData)
            : this(7, target, payload)

    override fun onClick(view: View) {
        when(type){
            // Calls a handler on the dialog class itself and passes the dialog, its binding and
            // the clicked view.
            0 -> AdultConfirmDialogFragment.onConfirmClicked(target as AdultConfirmDialogFragment, payload as FragmentAdultConfirmDialogBinding, view)
            1 -> {
                target as AppSettingsBottomSheetItemAdapter
                payload as AppSettingsViewModel
                // The clicked view must be a radio button. Its visible label is stored as the
                // adapter's selected value and is also parsed back into a setting below.
                val selectedRadio = view as AppCompatRadioButton
                target.setValue = selectedRadio.text.toString()
                when(target.playbackSettings){
                    PlaybackSettings.MOBILE_BITRATE -> {
                        // The label is mapped to a BitrateRange, and that range's filter name is
                        // saved. The mobile row writes the mobile bitrate setting, and the Wi-Fi
                        // row writes the general bitrate setting.
                        payload.updatePlayerSettingMobileBitrate(BitrateRange.getBitrateRangeFromLabel(selectedRadio.text.toString()).rtvFilterName)
                    }
                    PlaybackSettings.WIFI_BITRATE -> {
                        payload.updatePlayerSettingBitrate(BitrateRange.getBitrateRangeFromLabel(selectedRadio.text.toString()).rtvFilterName)
                    }
                    PlaybackSettings.SEEK_VALUE -> {
                        // SeekRange.getValue looks up the label, and its numeric value is stored
                        // as the seek setting.
                        payload.updateSeekValueSetting(SeekRange.getValue(selectedRadio.text.toString()).value)
                    }
                    else -> {
                        /* no-op */
                    }
                }
                // This rebinds every row after setValue changes. onSelectedValue then tells the
                // adapter that a choice was made.
                target.notifyDataSetChanged()
                target.onSelectedValue()
            }
            2 -> {
                target as SubInfoFilterDialogFragment
                payload as FragmentSubInfoFilterDialogBinding

                SubInfoFilterDialogFragment.onCompleteClick(target, payload, view)
            }

            3 -> {
                target as VodPlaybackView
                // Toggles playback through the view's callback if one is set. When a payload was
                // given, it also marks on the view model that a play type was chosen.
                target.callback?.onPlayToggled()
                (payload as? PlayerInfoViewModel)?.setPlayTypeSelected(true)
            }

            4 -> {
                target as ContentDetailInfoMultiModel
                payload as ContentDetailViewFragment

                // This branch only adds a bookmark. If the content is already in the list, the
                // click does nothing.
                if (!target.isMylistAdded) {
                    payload.playerInfoViewModel.toggleBookmark()
                }
            }

            5 -> {
                target as DownloadPageSelectionListAdapter
                payload as DownloadPageSelectionListItemData

                // Passes the item's page number to the adapter's listener. If there is no
                // listener, the click is ignored.
                target.listener?.onPageSelected(payload.pageNumber)
            }

            6 -> {
                target as FavoriteListFragment
                payload as FavoriteListItemData
                target.viewModel.onFavoriteItemClicked(payload)
            }

            else -> {
                target as PLScheduleMonthlyDayAdapter
                payload as PLScheduleMonthlyDayItemData
                // Reached for code 7, the schedule day cell. The day item is forwarded to the
                // adapter's view model.
                target.viewModel.onClickDayOfWeek(payload)
            }
        }
    }
}
