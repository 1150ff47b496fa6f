/*
 * Binds the settings screen to AppSettingsViewModel and forwards switch changes to it. Each switch
 * has a touch listener that sets isSwitchToggle and a checked-change listener that calls the view
 * model only while that flag is set, then clears it. As a result, only changes that follow a touch
 * are saved, and states set from code or data binding are not. Settings are refreshed on every
 * resume, and content time is fetched on each view creation.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAppSettingsBinding
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

class AppSettingsFragment : Fragment() {

    /**
     * This is null before onCreateView and after onDestroy, so callers of getBinding must handle
     * null.
     */
    private var binding :FragmentAppSettingsBinding? = null

    /**
     * All switches share this flag: a touch sets it, and the first checked change that follows
     * consumes it.
     */
    private var isSwitchToggle = false

    // for testing
    var viewModelForTesting: AppSettingsViewModel? = null
    /**
     * This is resolved once, on first access. viewModelForTesting wins if it is set by then;
     * otherwise the activity-scoped instance is used, which other fragments of the same activity
     * share.
     */
    val viewModel: AppSettingsViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity())[AppSettingsViewModel::class.java]
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        binding = FragmentAppSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing this does not replace viewModel once the lazy value has been resolved.
        viewModelForTesting = null
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the app details settings that the
        // dialog's positive button opens.
        viewModel.refreshSettings()
        // Sending AppSettings scope screen name to Karte
        KarteTracking.trackScreenName(AppScreenName.ScreenName.APP_SETTING)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.isDebugMode = false
            it.wifiAlertSetSwitch.setOnTouchListener(
                FragmentTouchListener(this@AppSettingsFragment))
            it.wifiAlertSetSwitch.setOnCheckedChangeListener(
                PlaybackCheckedListener(this@AppSettingsFragment))
            it.wifiDownloadSetSwitch.setOnTouchListener(
                SwitchTouchListener(this@AppSettingsFragment))
            it.wifiDownloadSetSwitch.setOnCheckedChangeListener(
                SettingsCheckedListener(this@AppSettingsFragment))
            it.pushSetSwitch.setOnTouchListener(
                TouchActionListener(this@AppSettingsFragment))
            it.pushSetSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                onPushSwitchChanged(this@AppSettingsFragment, buttonView, isChecked)
            }
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a recreated view does not get a second observer.
            viewModel.oneTimeEvent.observe(viewLifecycleOwner,
                EventDispatchObserver(this@AppSettingsFragment))
            viewModel.fetchContentTime()
        }
    }
    fun onPushSwitchChanged(
        @Suppress("UNUSED_PARAMETER") fragment: AppSettingsFragment,
        @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // This returns early when the fragment has no context, and in that case the flag stays
        // set.
        context ?: return
        // A change with no touch before it, such as the dialog's negative button setting the
        // switch, is ignored. After a touch, the new isChecked value is passed on.
        if (isSwitchToggle) {
            isSwitchToggle = false
            viewModel.onPushSettingsClick(context, isChecked)
        }
    }
    fun onWifiDownloadSwitchChanged(
        @Suppress("UNUSED_PARAMETER") fragment: AppSettingsFragment,
        @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        context ?: return
        if (isSwitchToggle) {
            isSwitchToggle = false
            viewModel.updateWifiOnlyDownload(isChecked)
        }
    }
    fun onPushSwitchTouched(
        @Suppress("UNUSED_PARAMETER") fragment: AppSettingsFragment,
        @Suppress("UNUSED_PARAMETER") view: View,
        @Suppress("UNUSED_PARAMETER") motionEvent: MotionEvent
    ):Boolean{
        isSwitchToggle = true
        // Returning false leaves the touch unconsumed, so the switch still toggles and fires its
        // checked-change listener.
        return false
    }
    fun onWifiDownloadSwitchTouched(
        @Suppress("UNUSED_PARAMETER") fragment: AppSettingsFragment,
        @Suppress("UNUSED_PARAMETER") view: View,
        @Suppress("UNUSED_PARAMETER") motionEvent: MotionEvent
    ): Boolean{
        isSwitchToggle = true
        return false
    }

    fun onWifiAlertSwitchTouched(
        @Suppress("UNUSED_PARAMETER") fragment: AppSettingsFragment,
        @Suppress("UNUSED_PARAMETER") view: View,
        @Suppress("UNUSED_PARAMETER") motionEvent: MotionEvent
    ): Boolean{
        isSwitchToggle = true
        return false
    }

    fun onWifiAlertSwitchChanged(
        @Suppress("UNUSED_PARAMETER") fragment: AppSettingsFragment,
        @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        context ?: return
        if (isSwitchToggle) {
            isSwitchToggle = false
            viewModel.updateWifiAlert(isChecked)
        }
    }
    /**
     * AppSettingsDialogActionListener uses this to reset the push switch; it returns null when no
     * binding exists.
     */
    internal fun getBinding(): FragmentAppSettingsBinding? {
        return binding
    }

    companion object
}
