/*
 * Bundles one of six pairs of objects into a single click listener, so a View can start a
 * screen-specific action without its own listener class. Each constructor stores its two arguments
 * untyped in first and second and records a kind code. onClick switches on that code, casts the
 * pair back to the types that constructor took, and calls into them. The fields are set once and
 * never change, so a listener always runs the branch chosen when it was built.
 */
package app.ui.callbacks

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenre
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AppSettingsBottomSheetDialog
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterItemData
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.view.SubGenreListLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayItemData
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.enums.SeekRange

class ActionClickDispatcher: View.OnClickListener {
    // Selects which of the bundled click handlers runs.
    @JvmField val kind: Int
    /**
     * These are Any? so one class can carry unrelated types. Which cast is valid depends on kind.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(
        first: NavController?,
        second: AppBarConfiguration
    ) {
        this.kind = 0
        this.first = first
        this.second = second
    }

    constructor(
        first: AppSettingsBottomSheetDialog,
        second: String
    ) {
        this.kind = 1
        this.first = first
        this.second = second
    }

    constructor(
        first: SubInfoFilterItemData,
        second: SubInfoFilterDialogViewModel
    ) {
        this.kind = 2
        this.first = first
        this.second = second
    }

    constructor(
        first: SubGenreListLayout,
        second: SubGenre
    ) {
        this.kind = 4
        this.first = first
        this.second = second
    }

    constructor(
        first: LiveChatViewModel,
        second: LiveChatOneTimeEvent
    ) {
        this.kind = 5
        this.first = first
        this.second = second
    }

    constructor(
        first: PLScheduleMonthlyDayAdapter,
        second: PLScheduleMonthlyDayItemData
    ) {
        this.kind = 7
        this.first = first
        this.second = second
    }

    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                // Navigates up through the controller, with the AppBarConfiguration deciding which
                // destinations count as top level. The boolean result is ignored.
                val appBarConfiguration = this.second as AppBarConfiguration
                val navController = this.first as NavController
                NavigationUI.navigateUp(navController, appBarConfiguration)
                return
            }
            1 -> {
                // This is the label of the clicked option, and it is converted differently for
                // each setting the dialog edits.
                val value = this.second as String
                val dialog = this.first as AppSettingsBottomSheetDialog
                // Both Wi-Fi and mobile bitrate map the label through BitrateRange and save its
                // rtvFilterName, while the seek setting maps it through SeekRange. Any other
                // setting saves nothing but still closes the dialog.
                when (dialog.playbackSettings) {
                    PlaybackSettings.MOBILE_BITRATE ->
                        dialog.viewModel.updatePlayerSettingMobileBitrate(BitrateRange.getBitrateRangeFromLabel(value).rtvFilterName)
                    PlaybackSettings.WIFI_BITRATE ->
                        dialog.viewModel.updatePlayerSettingBitrate(BitrateRange.getBitrateRangeFromLabel(value).rtvFilterName)
                    PlaybackSettings.SEEK_VALUE ->
                        dialog.viewModel.updateSeekValueSetting(SeekRange.getValue(value).value)
                    else -> {}
                }
                // The dialog is dismissed after the update in every case, so picking an option
                // both saves it and closes the sheet.
                dialog.dismiss()
                return
            }
            2 -> {
                // Both values are cast as nullable, so a null item or view model makes the click
                // do nothing instead of throwing.
                val viewModel = this.second as SubInfoFilterDialogViewModel?
                val itemData = this.first as SubInfoFilterItemData?
                if (itemData != null) {
                    // The item's isSubGenre flag decides whether the view model handles it as a
                    // sub-genre or as a top-level genre selection.
                    if (itemData.isSubGenre) viewModel?.onSelectedSubGenre(itemData) else viewModel?.onSelectedGenre(itemData)
                }
                return
            }
            4 -> {
                // Removes the sub-genre this listener was built with, so each row needs its own
                // listener carrying its own SubGenre. A null layout is skipped.
                val subGenre = this.second as SubGenre
                val layout = this.first as SubGenreListLayout?
                layout?.removeItem(subGenre)
                return
            }
            5 -> {
                val event = this.second as LiveChatOneTimeEvent
                val viewModel = this.first as LiveChatViewModel
                // The event is narrowed to BlockUserSuccess, and any other event type throws
                // ClassCastException here. This listener is therefore only valid for a successful
                // block event.
                val blockEvent = event as LiveChatOneTimeEvent.BlockUserSuccess
                // Unblocks only the user named in that event, passed as a single-element list.
                viewModel.unblockUsers(listOf(blockEvent.data.userId))
                return
            }
            else -> {
                // Reached for kind 7, the monthly schedule day item, and forwards that item to the
                // adapter's view model.
                val item = this.second as PLScheduleMonthlyDayItemData
                val adapter = this.first as PLScheduleMonthlyDayAdapter
                adapter.viewModel.onClickDayOfWeek(item)
                return
            }
        }
    }
}
