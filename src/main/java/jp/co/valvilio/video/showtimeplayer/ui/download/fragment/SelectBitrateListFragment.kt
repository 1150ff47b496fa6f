/*
 * Shows the download bitrate choices for one entry of the DownloadViewModel's downloadables and
 * starts a download of the tapped choice. The host must call setDownloadViewModel before
 * onViewCreated. Otherwise nothing is observed and clicks never reach downloadSelectedAsset. When
 * downloadables changes, an adapter is built over the assets of that entry. A click first checks
 * connectivity and the wifi-only setting. It then waits for contentDetailInfoMulti through a
 * SelectionObserver and triggers fetchContentDetailInfo. The observer calls startDownload with the
 * tapped index.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseBindingFragment
import javax.inject.Inject
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableAssetsModel
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSelectBitrateListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemBitrateBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce

class SelectBitrateListFragment : BaseBindingFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding by autoCleared<FragmentSelectBitrateListBinding?>()
    private var downloadViewModel: DownloadViewModel? = null
    /**
     * Scoped to the activity and keyed by contentId, so fragments showing the same content share
     * one instance. viewModelFactory must already be injected on first access.
     */
    private val playerInfoViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(contentId, PlayerInfoViewModel::class.java)
    }

    /**
     * The -1 default applies only when arguments is null, because a Bundle without the key yields
     * 0. With -1, bindBitrateAdapter never sets an adapter.
     */
    private val position: Int by lazy {
        arguments?.getInt(POSITION_KEY) ?: -1
    }

    /**
     * Falls back to an empty string when arguments is null. That value is then used both as the
     * view model key and as the fetch id.
     */
    private val contentId: String by lazy {
        arguments?.getString(CONTENT_ID_KEY) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            FragmentSelectBitrateListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null binding ends setup before any observer or click listener is registered.
        val binding = binding ?: return
        binding.apply {
            // Gives the layout's data-binding expressions a lifecycle, so LiveData they read
            // updates the views.
            lifecycleOwner = viewLifecycleOwner
            downloadViewModel = this@SelectBitrateListFragment.downloadViewModel
            playerInfoViewModel = this@SelectBitrateListFragment.playerInfoViewModel
        }
        // downloadViewModel is set by the bitrate modal through setDownloadViewModel; while it is
        // null, this observer and startDownload do nothing.
        downloadViewModel?.downloadables?.observe(viewLifecycleOwner, Observer { result ->
            bindBitrateAdapter(binding, result)
        })
        binding.listView.setOnItemClickListener { adapterView, view, index, id ->
            onBitrateItemClick(adapterView, view, index, id)
        }
    }

    private fun onBitrateItemClick(adapterView: AdapterView<*>?, view: View?, index: Int, id: Long) {
        when {
            // There are three outcomes. With no connection, dialog CODE_111 is shown. When
            // connected on wifi, or with wifiOnlyDownload off, the download path runs. When
            // connected off wifi with wifiOnlyDownload on, dialog CODE_301 offers the app
            // settings.
            ConnectivityUtils.isConnected() -> when {
                (ConnectivityUtils.isWifiConnected()) ||
                        !RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                            .wifiOnlyDownload -> {

                    // Start the download once the content details have been loaded.
                    val data = playerInfoViewModel.contentDetailInfoMulti
                    // The observer is registered before the fetch is triggered, so it is in place
                    // when the fetched details are posted. The tapped index travels inside the
                    // SelectionObserver.
                    data.observeOnce(
                        viewLifecycleOwner,
                        SelectionObserver(this, index)
                    )
                    playerInfoViewModel.fetchContentDetailInfo(contentId = contentId)
                }
                else -> {

                    CommonDialogFragment.showDialogWithListener(
                        childFragmentManager,
                        dialogCode = DialogCode.CODE_301,
                        listener = object : CommonDialogFragment.CommonDialogActionListener {
                            // Opens app settings only while the fragment still has a context;
                            // otherwise the click does nothing and returns Unit.
                            override fun onPositiveClick() = context?.run {

                                startActivity(AppSettingsActivity.createIntent(this))
                            } ?: Unit

                            override fun onNegativeClick() {
                            }

                            override fun onDismiss() {
                            }

                            override fun onShowDenied() {
                            }

                            override fun onCancelled() {
                            }
                        }
                    )
                }
            }
            else -> {
                CommonDialogFragment.showDialogByCode(
                    childFragmentManager,
                    dialogCode = DialogCode.CODE_111
                )
            }
        }
    }

    /**
     * Call this before the view is created. The observer in onViewCreated is only registered if
     * the view model is already set.
     */
    fun setDownloadViewModel(viewModel: DownloadViewModel?) {
        downloadViewModel = viewModel
    }

    /**
     * The fragment's position selects the entry, and index selects the asset within it. With a
     * null view model the call does nothing.
     */
    fun startDownload(index: Int, contentDetailInfo: ContentDetailInfoMultiModel) {
        downloadViewModel?.downloadSelectedAsset(contentDetailInfo, position, index)
    }

    internal fun bindBitrateAdapter(binding: FragmentSelectBitrateListBinding, data: DownloadableResult?) {
        // For example, position 2 needs downloadbleList.size of at least 3 and a non-empty
        // downloadables in entry 2. Only that entry's first downloadable supplies the assets. When
        // any check fails, the current adapter is left as it was.
        if (data != null && position >= 0 && data.downloadbleList.size > position && data.downloadbleList[position].downloadables.isNotEmpty()) {
            binding.listView.adapter =
                BitrateAdapter(data.downloadbleList[position].downloadables[0].assets)
        }
    }

    companion object {
        private const val POSITION_KEY = "POSITION_KEY"
        private const val CONTENT_ID_KEY = "CONTENT_ID_KEY"
    }

    /**
     * Item ids equal list indices, so the click index maps straight to an asset position.
     */
    inner class BitrateAdapter(private val list: List<DownloadableAssetsModel>) : BaseAdapter() {
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row is reused only if it carries a data binding; otherwise a fresh row is
            // inflated.
            val itemBinding: ItemBitrateBinding = if (convertView != null) {
                DataBindingUtil.getBinding(convertView) ?: ItemBitrateBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            } else {
                ItemBitrateBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            }
            itemBinding.model = list[position]
            // This reads the first downloadable of the entry at the fragment's position, and is
            // null if either list has no such element.
            itemBinding.manifestSize = downloadViewModel?.downloadables?.value?.downloadbleList?.getOrNull(this@SelectBitrateListFragment.position)?.downloadables?.getOrNull(0)?.manifests?.size
            return itemBinding.root
        }
    }
}
