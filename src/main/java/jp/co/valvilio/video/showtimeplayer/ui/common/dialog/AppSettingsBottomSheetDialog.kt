/*
 * Builds a bottom sheet listing the choices for one playback setting, chosen by an ordinal passed
 * in the arguments. onCreateView reads the stored value for that setting from RTVSharedPreference
 * and turns it into the same label text the list items carry. It hands that label to the adapter,
 * which marks the matching row as checked. Tapping outside, pressing cancel or picking a value
 * each dismiss the sheet.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.DialogAppSettingsBottomSheetListBinding
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.enums.SeekRange

class AppSettingsBottomSheetDialog : CommonBottomSheetDialog() {
    /**
     * Scoped to the activity, so the sheet shares one AppSettingsViewModel instance with the
     * activity's other fragments.
     */
    internal val viewModel: AppSettingsViewModel by lazy {
        ViewModelProvider(requireActivity())[AppSettingsViewModel::class.java]
    }

    internal val playbackSettings: PlaybackSettings by lazy {
        // Missing arguments, and an ordinal that matches no PlaybackSettings entry, both fall back
        // to NONE.
        val mPlaybackSetting = arguments?.getInt(SETTING_KEY) ?: PlaybackSettings.NONE.ordinal
        return@lazy PlaybackSettings.entries.firstOrNull { it.ordinal == mPlaybackSetting }
            ?: PlaybackSettings.NONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DialogAppSettingsBottomSheetListBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_app_settings_bottom_sheet_list,
            null,
            false
        )

        isCancelable = true
        dialog?.setOnShowListener(BottomSheetShowListener)

        binding.rlOutSide.setOnClickListener {
            dismiss()
        }

        // value must come from the same property the items use as titles (compositeLabel or
        // label), because the adapter picks the checked row by plain string equality.
        val (title, value) = when (playbackSettings) {
            PlaybackSettings.WIFI_BITRATE -> {
                getString(R.string.app_setting_bitrate_set_wifi) to BitrateRange.getBitrateRangeFromFilterName(
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context).settingBitrate
                ).compositeLabel
            }
            PlaybackSettings.MOBILE_BITRATE -> {
                getString(R.string.app_setting_bitrate_set_mobile) to BitrateRange.getBitrateRangeFromFilterName(
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context).mobileBitrate
                ).compositeLabel
            }
            PlaybackSettings.SEEK_VALUE -> {
                getString(R.string.app_setting_seek_set) to SeekRange.getLabel(
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context).seekValue
                ).label
            }

            else -> "" to ""
        }

        binding.dialogTitle.text = title

        // The lambda becomes the adapter's onSelectedValue, so whatever invokes it closes the
        // sheet.
        val adapter = AppSettingsBottomSheetItemAdapter(viewModel, playbackSettings, value) {
            dismiss()
        }

        // Every setting other than SEEK_VALUE, NONE included, gets the bitrate list.
        val items = when(playbackSettings) {
            PlaybackSettings.SEEK_VALUE -> SEEK_ITEMS
            else -> BITRATE_ITEMS
        }
        adapter.submitList(items)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            this.adapter = adapter
        }

        binding.cancelLayout.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val SETTING_KEY = "SETTING_KEY"
        /**
         * Built once in the companion and shared by every sheet instance, with one item per
         * BitrateRange entry in declaration order. bindItem writes isChecked onto these same
         * objects, so checked flags carry over between shows until the rows are bound again.
         */
        private val BITRATE_ITEMS = mutableListOf<AppSettingsBottomSheetAdapterItem>().apply {
            for (type in BitrateRange.entries) {
                add(
                    AppSettingsBottomSheetItemData(
                        itemTitle = type.compositeLabel
                    )
                )
            }
        }
        private val SEEK_ITEMS = mutableListOf<AppSettingsBottomSheetAdapterItem>().apply {
            for (type in SeekRange.entries) {
                add(
                    AppSettingsBottomSheetItemData(
                        itemTitle = type.label
                    )
                )
            }
        }
    }
}
