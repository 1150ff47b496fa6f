/*
 * Shows the detail panel of a new live pack or series content. newInstance stores the content id
 * and type id in the arguments, and lazy properties read them back when first used. Three view
 * models are scoped to the activity, so their state is shared with the activity and its other
 * fragments. onViewCreated binds them into the layout together with a player type chosen from the
 * content type. onResume reports the screen name, and the binding exists only between onCreateView
 * and onDestroyView.
 */
package jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNewLiveContentDetailPackViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.extension.toIntSafely
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName.ScreenName

class NewLiveContentDetailPackViewFragment : Fragment() {

    companion object {
        /**
         * Argument keys written by newInstance and read by the lazy contentId and contentType
         * properties.
         */
        private const val CONTENT_ID = "CONTENT_ID"
        private const val TYPE_KEY = "TYPE_KEY"

        @JvmStatic
        fun newInstance(contentId: String, contentType: ContentType) =
            NewLiveContentDetailPackViewFragment().apply {
                arguments = Bundle().apply {
                    putString(CONTENT_ID, contentId)
                    // The type is stored as its int typeId, not as the enum, and is turned back
                    // into a ContentType with fromTypeId.
                    putInt(TYPE_KEY, contentType.typeId)
                }
            }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through ?. and does
     * nothing when the view is gone.
     */
    private var binding: FragmentNewLiveContentDetailPackViewBinding? = null

    /**
     * Lazy and activity-scoped: the first access calls requireActivity, so it must happen while
     * the fragment is attached.
     */
    val playerInfoViewModel: PlayerInfoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlayerInfoViewModel::class.java)
    }

    private val contentDetailViewModel: ContentDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ContentDetailViewModel::class.java)
    }

    private val downloadViewModel: DownloadViewModel by lazy {
        // On first access only, this posts the content id converted with toIntSafely. postValue
        // delivers it later on the main thread, so observers don't see it at once.
        ViewModelProvider(requireActivity()).get(DownloadViewModel::class.java).apply {
            downloadItemContentId.postValue(contentId.toIntSafely())
        }
    }

    private val contentType: ContentType by lazy {
        ContentType
            .fromTypeId(arguments?.getInt(TYPE_KEY) ?: ContentType.NONE.typeId)
    }

    private val contentId: String by lazy {
        // With no arguments the id is empty, and that empty id is what the download view model is
        // given.
        arguments?.getString(CONTENT_ID) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentNewLiveContentDetailPackViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // SEASON is reported as the series detail screen, and every other type, NONE included, as
        // the pack screen.
        val screenName = when (contentType) {
            ContentType.SEASON ->
                ScreenName.NEW_LIVE_SERIES_CONTENT_DETAIL
            else ->
                ScreenName.NEW_LIVE_PACK_CONTENT_DETAIL
        }
        // Runs on every resume, so coming back to this fragment reports the screen again.
        playerInfoViewModel.trackContentDetailScreen(screenName.screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding view
        binding?.let { theBinding ->
            val type = if (contentType == ContentType.SEASON) PlayerType.NEW_LIVE_SERIES else PlayerType.NEW_LIVE_PACK
            theBinding.apply {
                // With the view's lifecycle owner, LiveData bound in the layout updates only while
                // the view exists.
                lifecycleOwner = viewLifecycleOwner
                infoViewModel = playerInfoViewModel
                // Qualified with the fragment because the binding has properties of the same
                // names.
                contentDetailViewModel = this@NewLiveContentDetailPackViewFragment.contentDetailViewModel
                downloadViewModel = this@NewLiveContentDetailPackViewFragment.downloadViewModel
                playerType = type
                // The adapter gets the same player type that the layout gets, together with that
                // type's sub info list.
                subInfoAdapter = FixedContentsView.SubInfoAdapter(
                    requireActivity(),
                    type.getSubInfoList(),
                    type,
                    playerInfoViewModel,
                    this@NewLiveContentDetailPackViewFragment.contentDetailViewModel
                )
            }
        }
    }
}
