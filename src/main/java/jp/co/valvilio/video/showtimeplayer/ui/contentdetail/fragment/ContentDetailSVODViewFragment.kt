/*
 * Shows the detail view for monthly pack content by binding the activity-scoped player info,
 * content detail and download view models to a data-binding layout. Unlike the pack variant, the
 * player type is fixed to SVOD. Because of that, the sub-info adapter is built right away in
 * onViewCreated without waiting for child content. The content id and type id travel through the
 * arguments. A type other than MPACK is logged at creation but still shown.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentContentDetailSvodViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName

class ContentDetailSVODViewFragment : Fragment() {

    private var binding: FragmentContentDetailSvodViewBinding? = null
    val playerInfoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlayerInfoViewModel::class.java)
    }
    private val contentDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ContentDetailViewModel::class.java)
    }
    /**
     * First access, during the binding setup in onViewCreated, posts the parsed content id to the
     * shared download view model.
     */
    private val downloadViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DownloadViewModel::class.java)
            .apply {
                downloadItemContentId.postValue(contentId.parseIntOrMinusOne())
            }

    }
    /**
     * Missing arguments fall back to -1, whereas a Bundle without the key would give 0 instead.
     */
    private val contentType: ContentType by lazy { ContentType.fromTypeId(arguments?.getInt(TYPE_KEY) ?: -1) }
    private val contentId: String by lazy { arguments?.getString(CONTENT_ID) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only MPACK content is expected here; report anything else
        if (contentType != ContentType.MPACK) {
            CrashlyticsHelper.log("not allowed type: $contentType")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentContentDetailSvodViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the old views, since the fragment can live on without them.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, under a screen name separate from the pack detail screen.
        playerInfoViewModel.trackContentDetailScreen(AppScreenName.ScreenName.MONTHLY_PACK_CONTENT_DETAIL.screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val playerType = PlayerViewActivity.PlayerType.SVOD

        binding.lifecycleOwner = viewLifecycleOwner
        binding.infoViewModel = playerInfoViewModel
        binding.contentDetailViewModel = contentDetailViewModel
        binding.downloadViewModel = downloadViewModel

        //set data and adapter
        binding.setPlayerType(playerType)
        // Built once per view; the sub-info list depends only on the fixed player type, so no data
        // has to arrive first.
        binding.setSubInfoAdapter(FixedContentsView.SubInfoAdapter(
                requireActivity(),
                playerType.getSubInfoList(),
                playerType,
                playerInfoViewModel,
                contentDetailViewModel
        ))
    }

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"
        private const val IS_UNEXT_KEY = "IS_UNEXT_KEY"
        private const val CONTENT_ID = "CONTENT_ID"

        @JvmStatic
        fun newInstance(contentId: String, contentType: ContentType): ContentDetailSVODViewFragment {
            // Both values go into the arguments so the lazy properties can read them back,
            // including after the system recreates the fragment.
            return ContentDetailSVODViewFragment().apply {
                arguments = Bundle().apply {
                    putString(CONTENT_ID, contentId)
                    putInt(TYPE_KEY, contentType.typeId)
                }
            }
        }
    }
}
