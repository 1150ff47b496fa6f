/*
 * Shows one category of chat stamps as a four-column grid of tappable items inside the stamp input
 * area. newInstance stores the stamps in the arguments as a Parcelable list and keeps the click
 * listener in a field. When the view is created, the list is read lazily from the arguments and
 * given to a LiveChatStampsAdapter built with that listener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatInputStampsBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatStampsAdapter
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputLayout
import jp.co.valvilio.video.showtimeplayer.util.extension.dpToPx
import jp.co.valvilio.video.showtimeplayer.util.views.SpacesItemDecoration

class LiveChatInputStampsFragment : Fragment() {
    companion object {
        private const val STAMP_LIST = "stamp_list"
        /**
         * Four stamps per row in the grid.
         */
        private const val STAMPS_ITEM_SPAN_COUNT = 4
        /**
         * Gap between stamps in dp, turned into pixels when the decoration is added.
         */
        private const val STAMPS_SPACE = 8

        /** One category's page of the stamp picker; a tap on a stamp goes to the listener. */
        fun newInstance(stamps: ArrayList<StampData>, listener: LiveChatInputLayout.OnClickStampListener) =
            LiveChatInputStampsFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList(STAMP_LIST, stamps) }
                onClickStampListener = listener
            }
    }

    /**
     * Set by newInstance; a page the system recreates has none, and its taps go nowhere.
     */
    private var onClickStampListener: LiveChatInputLayout.OnClickStampListener? = null
    private var binding: FragmentLiveChatInputStampsBinding? by autoCleared()
    private val stampList by lazy {
        // Read once per fragment instance, and empty when there are no arguments or the key is
        // missing.
        arguments?.getParcelableArrayList<StampData>(STAMP_LIST) ?: arrayListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLiveChatInputStampsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        // The adapter may get a null listener; see the field's comment.
        val adapter = LiveChatStampsAdapter(onClickStampListener)
        // Given the list before the adapter is attached; the same list is reused if the view is
        // created again.
        adapter.submitList(stampList)

        with(binding) {
            stampsList.layoutManager =
                GridLayoutManager(stampsList.context, STAMPS_ITEM_SPAN_COUNT)
            // Tells RecyclerView that changes to its content don't resize it, so it can skip some
            // layout passes.
            stampsList.setHasFixedSize(true)
            stampsList.adapter = adapter
            // Each new view gets a fresh RecyclerView, so this adds one decoration per view and
            // they don't pile up.
            stampsList.addItemDecoration(SpacesItemDecoration(STAMPS_SPACE.dpToPx()))
        }
    }
}
