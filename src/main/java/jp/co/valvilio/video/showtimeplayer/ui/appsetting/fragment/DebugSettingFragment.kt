/*
 * Provides a debug settings screen where a tester edits stored debug preferences and launches deep
 * links or playback directly. onViewCreated first copies values from RTVSharedPreference into the
 * widgets, then attaches listeners that write each later change straight back to the preferences.
 * The buttons either send ACTION_VIEW deep-link intents to SplashActivity or build a
 * PlaybackInitData for PlayerViewActivity. The AppSettingsViewModel is shared with the hosting
 * activity and refreshed on every resume. All view access goes through the nullable binding, so
 * each step silently does nothing when it is null.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import java.util.Calendar
import java.util.Locale

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.DeepLinkScreenKey
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ClearDataType
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDebugSettingBinding
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity

class DebugSettingFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance;
     * lazy, so requireActivity runs only on first use in onResume, when the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(AppSettingsViewModel::class.java)
    }

    /**
     * Set in onCreateView and cleared in onDestroy; every access uses safe calls.
     */
    private var binding: FragmentDebugSettingBinding? = null
    private var isTrailer = false
    private var isPeep = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            FragmentDebugSettingBinding.inflate(inflater, container, false)
        // Ties data-binding observation to the view lifecycle rather than the fragment's.
        binding?.lifecycleOwner = viewLifecycleOwner

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so settings reload when returning from the deep-link or player
        // activities started here.
        viewModel.refreshSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The token delete row and its click handler are set up only when a non-empty access token
        // is stored; otherwise the layout's own visibility stays.
        if (RTVSharedPreference.getOrCreateInstance(requireContext()).accessToken.isNotEmpty()) {
            binding?.tokenDelete?.visibility = View.VISIBLE
            binding?.tokenDeleteButton?.setOnClickListener(this::startTokenDelete)
        }
        // Set DebugQaDirectory list
        binding?.qaDebugDirectorySpinner?.onItemSelectedListener = QADirectorySpinnerListener()
        val resList = resources.getStringArray(R.array.qa_debug_directory_list)

        val shared = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        val localSavedQaDebugDirectory = shared.debugQaDirectory
        // A saved directory that matches an entry selects that entry's index; any other value,
        // including one no longer in the array, falls back to index 0.
        if (!resList.any { it == localSavedQaDebugDirectory }) {
            // it does not exist in resource
            binding?.qaDebugDirectorySpinner?.setSelection(0)
        } else {
            // it exists in resource
            binding?.qaDebugDirectorySpinner?.setSelection(resList.indexOf(localSavedQaDebugDirectory))
        }

        // Trailer/Peep buttons
        binding?.trailerGroup?.setOnCheckedChangeListener { group, checkedId ->
            onTrailerGroupChecked(group, checkedId)
        }
        binding?.peepGroup?.setOnCheckedChangeListener { group, checkedId ->
            onPeepGroupChecked(group, checkedId)
        }

        // UNEXT condition
        binding?.isUnextGroup?.setOnCheckedChangeListener { group, checkedId ->
            onUnextGroupChecked(group, checkedId)
        }

        // Buttons
        binding?.startPlaybackButton?.setOnClickListener(this::startPlaybackFromDebug)
        binding?.showDetailButton?.setOnClickListener(this::startContentDetailLink)

        // Player Debug Display ON/OFF
        val debugDisplayShared = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        // Both radios are set explicitly so exactly one is checked, and this happens before the
        // listener is attached, so restoring the state is not reported to DebugPrefRadioListener.
        if (debugDisplayShared.playerDebugDisplay) {
            binding?.playerDebugOn?.isChecked = true
            binding?.playerDebugOff?.isChecked = false
        } else {
            binding?.playerDebugOn?.isChecked = false
            binding?.playerDebugOff?.isChecked = true
        }
        binding?.playerDebugGroup?.setOnCheckedChangeListener(
            DebugPrefRadioListener(
                debugDisplayShared
            )
        )

        // QA Debug Proxy Server
        val preference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        // Only non-blank stored values are written into the fields; a blank one leaves the
        // layout's default content.
        if (preference.qaProxyAddress.isNotBlank()) {
            binding?.qaDebugProxyAddr?.setText(preference.qaProxyAddress)
        }
        if (preference.qaProxyPort.isNotBlank()) {
            binding?.qaDebugProxyPort?.setText(preference.qaProxyPort)
        }
        if (preference.qaProxyUser.isNotBlank()) {
            binding?.qaDebugProxyUser?.setText(preference.qaProxyUser)
        }
        if (preference.qaProxyPassword.isNotBlank()) {
            binding?.qaDebugProxyPass?.setText(preference.qaProxyPassword)
        }
        // Watchers are added after the restoring setText calls, so restoring does not write back;
        // every later edit saves the whole field text, an empty string once the field is cleared.
        binding?.qaDebugProxyAddr?.addTextChangedListener(TextWatcherImpl { text ->
            preference.qaProxyAddress = text
        })
        binding?.qaDebugProxyPort?.addTextChangedListener(TextWatcherImpl { text ->
            preference.qaProxyPort = text
        })
        binding?.qaDebugProxyUser?.addTextChangedListener(TextWatcherImpl { text ->
            preference.qaProxyUser = text
        })
        binding?.qaDebugProxyPass?.addTextChangedListener(TextWatcherImpl { text ->
            preference.qaProxyPassword = text
        })
    }

    // Trailer and peep are exclusive: turning one on turns the other off
    private fun onTrailerGroupChecked(group: RadioGroup?, checkedId: Int) {
        // Checking peepOff fires onPeepGroupChecked with the off id, which also clears isPeep, so
        // the two options can never both be on.
        if (checkedId == R.id.trailer_on) {
            binding?.peepOff?.isChecked = true
            isTrailer = true
            isPeep = false
        } else
            isTrailer = false
    }

    /**
     * Mirror of onTrailerGroupChecked: peep on forces the trailer radio off.
     */
    private fun onPeepGroupChecked(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.peep_on) {
            binding?.trailerOff?.isChecked = true
            isTrailer = false
            isPeep = true
        } else
            isPeep = false
    }

    /**
     * The U-NEXT code fields and H-NEXT radios are editable only while is_unext_on is checked; any
     * other id disables them but keeps whatever they hold.
     */
    private fun onUnextGroupChecked(group: RadioGroup?, checkedId: Int) {
        val isUnextChecked = (checkedId == R.id.is_unext_on)
        binding?.unextEpisodeCodeEdit?.isEnabled = isUnextChecked
        binding?.unextFileCodeEdit?.isEnabled = isUnextChecked
        binding?.isHnextOff?.isEnabled = isUnextChecked
        binding?.isHnextOn?.isEnabled = isUnextChecked
    }

    private fun startTokenDelete(view: View?) {
        val now = Calendar.getInstance().timeInMillis
        // Locale.US keeps the millisecond timestamp in ASCII digits whatever the device locale;
        // for example, now = 1000 gives "…&time=1000".
        val query = String.format(Locale.US, "?client_ip=203.0.113.1&time=%d", now)
        val dr = Uri.parse(getString(R.string.app_scheme) + "://" + getString(R.string.app_scheme_host)).buildUpon()
            .appendPath(DeepLinkScreenKey.DELETE_TOKEN.key)
            .appendQueryParameter("content_id", "this-query-will-be-deleted")
            .build()
        val intent = Intent(activity, SplashActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(dr.toString() + query)
        }
        startActivity(intent)
    }

    private fun startContentDetailLink(view: View?) {
        val contentId = binding?.contentDetailIdEdit?.text.toString().trim()
        // Encodes the new-live radio as "1" or "0"; a missing binding counts as "0".
        val isLiveContent = (binding?.showDetailNewLiveOn?.isChecked ?: false).let {
            if (it) {
                "1"
            } else {
                "0"
            }
        }
        val dr = Uri.parse(getString(R.string.app_scheme) + "://" + getString(R.string.app_scheme_host)).buildUpon()
            .appendPath(DeepLinkScreenKey.CONTENT.key)
            .appendQueryParameter("content_id", contentId)
            .appendQueryParameter("is_live_content", isLiveContent)
            .build()
        val intent = Intent(activity, SplashActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = dr
        }
        // The intent is always built but started only when the trimmed content ID is non-empty, so
        // blank input does nothing.
        if (contentId.isNotEmpty()) {
            startActivity(intent)
        }
    }

    private fun startPlaybackFromDebug(view: View?) {
        val contentId = binding?.contentIdEdit?.text.toString().trim()
        val forceUnext = binding?.isUnextOn?.isChecked ?: false
        var unextFileCode = ""
        var unextEpisodeCode = ""

        // The file code, episode code and H-NEXT flag are read only when U-NEXT is forced;
        // otherwise they stay "" and false whatever the disabled fields contain. Unlike the
        // content ID, the codes are not trimmed.
        val hnext0401Support = if (forceUnext) {
            // H-NEXT 0401 compatibility
            unextFileCode = binding?.unextFileCodeEdit?.text.toString()
            unextEpisodeCode = binding?.unextEpisodeCodeEdit?.text.toString()
            binding?.isHnextOn?.isChecked ?: false
        } else {
            false
        }
        if (contentId.isNotEmpty()) {
            // These locals read the radios at click time and shadow the fields of the same names.
            val isTrailer = binding?.trailerOn?.isChecked ?: false
            val isPeep = binding?.peepOn?.isChecked ?: false
            val isNewLive = binding?.startPlaybackNewLiveOn?.isChecked ?: false

            // Every launch from here asks for the DRM status display and ClearDataType.ALL.
            val playbackInitData = PlaybackInitData(
                mustForceUnextPlayer = forceUnext,
                showDrmStatus = true,
                isTrailer = isTrailer,
                isPeep = isPeep,
                contentId = contentId,
                fileCode = unextFileCode,
                episodeCode = unextEpisodeCode,
                isHnext0401 = hnext0401Support,
                isNewLive = isNewLive,
                clearDataType = ClearDataType.ALL
            )

            startActivity(PlayerViewActivity.createIntent(requireContext(), playbackInitData))
        }
    }

    /**
     * Stores the selected entry's text as the QA directory; the "-" entry is stored as an empty
     * string.
     */
    inner class QADirectorySpinnerListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // If the item view is not an AppCompatTextView, nothing is saved.
            val spinnerItem = view as? AppCompatTextView ?: return
            if (spinnerItem.text == "-") {
                // set as empty string
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).debugQaDirectory = ""
            } else {
                RTVSharedPreference.getOrCreateInstance(RTVApplication.context).debugQaDirectory = spinnerItem.text.toString()
            }
        }

        /**
         * Having no selection leaves the stored directory unchanged.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }

    /**
     * Adapts TextWatcher to a single callback that gets the whole text after each change; a null
     * Editable is skipped, and the other two callbacks do nothing.
     */
    class TextWatcherImpl(private val textSave : (text : String) -> Unit) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                textSave(editable.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
    }
}
