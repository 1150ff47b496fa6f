/*
 * Shows the detail view for pack content by binding the activity-scoped player info, content
 * detail and download view models to a data-binding layout. The factory stores the content id and
 * type id in the arguments, and lazy properties read them back later. Once the view exists, the
 * fragment watches the child content list until an episode or product child appears. It then picks
 * the player type from that child, builds the sub-info adapter for it and stops watching. Each
 * resume reports the screen name for tracking.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentContentDetailPackViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName

class ContentDetailPackViewFragment : Fragment() {

    /**
     * Nullable because it only exists between onCreateView and onDestroyView, so any use outside
     * that window has to tolerate null.
     */
    private var binding: FragmentContentDetailPackViewBinding? = null
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance any caller scoped to
     * this activity receives; lazy, so requireActivity() runs only on first use, after attachment.
     */
    val playerInfoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlayerInfoViewModel::class.java)
    }
    private val contentDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ContentDetailViewModel::class.java)
    }
    /**
     * Posting the content id is a side effect of first access, which here is the binding
     * assignment in onViewCreated; postValue delivers it later on the main thread, not during this
     * call.
     */
    private val downloadViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DownloadViewModel::class.java)
            .apply {
                downloadItemContentId.postValue(contentId.parseIntOrMinusOne())
            }

    }
    /**
     * Bundle.getInt returns 0 for a missing key, so -1 reaches fromTypeId only when the fragment
     * has no arguments at all.
     */
    private val contentType: ContentType by lazy { ContentType.fromTypeId(arguments?.getInt(TYPE_KEY) ?: -1) }
    /**
     * Empty when the arguments or the key are missing, and that empty string is what
     * downloadViewModel then parses.
     */
    private val contentId: String by lazy { arguments?.getString(CONTENT_ID) ?: "" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentContentDetailPackViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy; the fragment can outlive its view, for example on
        // the back stack, and would otherwise keep the old views alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports it again.
        playerInfoViewModel.trackContentDetailScreen(AppScreenName.ScreenName.PACK_CONTENT_DETAIL.screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is bound or observed if onCreateView produced no binding.
        val binding = binding ?: return

        // Using the view's lifecycle rather than the fragment's stops bound LiveData updates once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.infoViewModel = playerInfoViewModel
        binding.contentDetailViewModel = contentDetailViewModel
        binding.downloadViewModel = downloadViewModel

        // Listen to data changes
        playerInfoViewModel.contentChildList.observeSafely(viewLifecycleOwner, childContentObserver)
        playerInfoViewModel.contentDetailInfoMulti.observeOnce(viewLifecycleOwner, EventDispatchObserver(this))
    }

    /**
     * Kept in a field so the same instance can remove itself later; it is created with the
     * fragment, before onViewCreated registers it.
     */
    private val childContentObserver = object : Observer<List<ContentChildContentModel>> {
        override fun onChanged(childList: List<ContentChildContentModel>) {
            //decide player type by looking at the child
            val hasEpisode: Boolean = childList.any { it.type == ContentType.EPISODE.typeId.toString() }
            val hasProduct: Boolean = childList.any { it.type == ContentType.PRODUCT.typeId.toString() }
            // Episode is checked first, so a list holding both types yields PACK_EACH. A list with
            // neither type, including an empty one, returns early and leaves the observer attached
            // for the next update.
            val playerType: PlayerViewActivity.PlayerType = when {
                hasEpisode -> PlayerViewActivity.PlayerType.PACK_EACH
                hasProduct -> PlayerViewActivity.PlayerType.PACK_EST
                else -> return // <- keep the observer if child not ready yet
            }
            //set adapter and view components
            binding?.setPlayerType(playerType)
            // The sub-info list comes from the chosen player type. Once the adapter is set, the
            // observer unregisters itself, so later changes to the child list do not rebuild it.
            binding?.setSubInfoAdapter(FixedContentsView.SubInfoAdapter(
                    requireActivity(),
                    playerType.getSubInfoList(),
                    playerType,
                    playerInfoViewModel,
                    contentDetailViewModel
            ))
            //data is ready, no need to monitor data change
            playerInfoViewModel.contentChildList.removeObserver(this)
        }
    }

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"
        private const val CONTENT_ID = "CONTENT_ID"

        @JvmStatic
        fun newInstance(contentId: String, contentType: ContentType): ContentDetailPackViewFragment {
            // Arguments are set before the fragment is attached, which the lazy contentId and
            // contentType rely on; the enum is stored as its typeId and turned back with
            // fromTypeId.
            return ContentDetailPackViewFragment().apply {
                arguments = Bundle().apply {
                    putString(CONTENT_ID, contentId)
                    putInt(TYPE_KEY, contentType.typeId)
                }
            }
        }
    }
}
