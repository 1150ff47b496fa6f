/*
 * Builds the series detail screen from activity-scoped view models and the arguments given to
 * newInstance. On view creation it binds three view models and the monthly-pack flag. It waits
 * once for the detail info to ask for that season's episodes. It watches the child content list
 * until a non-empty one arrives, then builds the sub-info adapter. The download view model is
 * tagged with the content id on its first access, and a screen view is tracked on each resume.
 * Arguments are read lazily, so they must be set before first use; newInstance sets them before
 * the fragment is returned.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentContentDetailSeriesViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName

/**
 * Shows a series (season) detail screen with its episodes; a series opened from a monthly pack
 * tells its layout so.
 */
class ContentDetailSeriesViewFragment : Fragment() {

    private var binding: FragmentContentDetailSeriesViewBinding? = null
    /**
     * Uses the activity's default factory, so the instance is shared with every fragment of that
     * activity.
     */
    val playerInfoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlayerInfoViewModel::class.java)
    }
    private val contentDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ContentDetailViewModel::class.java)
    }
    private val downloadViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DownloadViewModel::class.java)
            .apply {
                // Runs once, on first access in onViewCreated, so the download view model shared
                // with the activity is keyed to this fragment's content; a non-numeric id gives
                // -1.
                downloadItemContentId.postValue(contentId.parseIntOrMinusOne())
            }

    }
    /**
     * Falls back to -1 when no arguments were set; how fromTypeId treats -1 is decided there.
     */
    private val contentType: ContentType by lazy { ContentType.fromTypeId(arguments?.getInt(TYPE_KEY) ?: -1) }
    /**
     * Lazy, so it reflects the arguments at first read; later changes to arguments are not seen.
     */
    private val contentId: String by lazy { arguments?.getString(CONTENT_ID) ?: "" }
    private val isFromMonthlyPack: Boolean by lazy { arguments?.getBoolean(IS_FROM_MONTHLY_PACK) ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_content_detail_series_view, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that childContentObserver, which outlives the view as a field, finds no stale
        // binding.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen is tracked again.
        playerInfoViewModel.trackContentDetailScreen(AppScreenName.ScreenName.SERIES_CONTENT_DETAIL.screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No binding means no view to wire up, so nothing is observed.
        val binding = binding ?: return

        // Binding to viewLifecycleOwner stops LiveData updates after onDestroyView, even though
        // the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.infoViewModel = playerInfoViewModel
        binding.contentDetailViewModel = contentDetailViewModel
        binding.downloadViewModel = downloadViewModel
        binding.setIsFromMonthlyPack(isFromMonthlyPack)

        // Listen to data changes
        playerInfoViewModel.contentChildList.observeSafely(viewLifecycleOwner, childContentObserver)
        // The episodes of the season are loaded once the detail is known.
        playerInfoViewModel.contentDetailInfoMulti.observeOnce(viewLifecycleOwner, Observer { value: ContentDetailInfoMultiModel ->
            playerInfoViewModel.loadEpisodes(value.contentId, value.season.id?.toString())
        })
    }

    /**
     * Stays registered until a usable child list arrives, then removes itself so the adapter is
     * built just once per view.
     */
    /**
     * Stays registered until the child list arrives, then removes itself so the adapter is built
     * just once per view.
     */
    private val childContentObserver = object : Observer<List<ContentChildContentModel>> {
        // requireActivity inside throws if a non-empty list arrives while the fragment is
        // detached.
        override fun onChanged(childList: List<ContentChildContentModel>) {
            // keep the observer if child not ready yet
            if (childList.isEmpty()) return
            val playerType = PlayerViewActivity.PlayerType.SERIES
            binding?.setPlayerType(playerType)
            binding?.setSubInfoAdapter(FixedContentsView.SubInfoAdapter(
                    requireActivity(),
                    playerType.getSubInfoList(),
                    playerType,
                    playerInfoViewModel,
                    contentDetailViewModel
            ))
            // Because it removes itself, a recreated view registers it again in onViewCreated, and
            // the adapter is rebuilt for that new binding.
            playerInfoViewModel.contentChildList.removeObserver(this)
        }
    }

    companion object {
        /**
         * Bundle keys; newInstance and the lazy readers must use the same ones.
         */
        private const val TYPE_KEY = "TYPE_KEY"
        private const val CONTENT_ID = "CONTENT_ID"
        private const val IS_FROM_MONTHLY_PACK = "IS_FROM_MONTHLY_PACK"

        @JvmStatic
        fun newInstance(contentId: String, contentType: ContentType, isFromMonthlyPack: Boolean): ContentDetailSeriesViewFragment {
            return ContentDetailSeriesViewFragment().apply {
                arguments = Bundle().apply {
                    putString(CONTENT_ID, contentId)
                    putInt(TYPE_KEY, contentType.typeId)
                    putBoolean(IS_FROM_MONTHLY_PACK, isFromMonthlyPack)
                }
            }
        }
    }
}
