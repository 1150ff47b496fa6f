/*
 * Shows one tab of a content's secondary information as a vertical list of title/body rows,
 * choosing cast-and-staff rows or detail rows from the SubInfoType stored in its arguments. A
 * PlayerInfoViewModel must be assigned before the view is created. onViewCreated then observes the
 * view model's content detail, and each new value goes through populateSubInfo, which builds the
 * rows and hands them to a fresh SubInfoAdapter backed by an AsyncListDiffer. The list reacts to
 * touches only after onVisibilityChanged has reported the fragment visible, and during drags it
 * decides whether the parent view may take over the gesture.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentFixedLengthSubInfoBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemSubInfoBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.extension.dpToPx
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

/**
 * Argument key under which newInstance stores the ordinal of the SubInfoType and from which type
 * reads it back.
 */
private const val SUB_INFO_KEY = "SUB_INFO_KEY"

class FixedLengthSubInfoFragment : Fragment(), FixedContentsView.SubInfoAdapterListener {
    private var binding: FragmentFixedLengthSubInfoBinding? by autoCleared()
    /**
     * Resolved once, on first access, from the arguments; when the fragment has no arguments,
     * findByOrdinal receives null instead of an ordinal.
     */
    val type by lazy {
        FixedContentsView.SubInfoType.findByOrdinal(arguments?.getInt(SUB_INFO_KEY))
    }
    /**
     * Must be set before onViewCreated runs; if it is still null there, no observer is registered
     * and the list stays empty.
     */
    var playerInfoViewModel: PlayerInfoViewModel? = null

    /**
     * Written only by onVisibilityChanged; while false, the touch listener intercepts every event,
     * so the list neither scrolls nor delivers touches to its rows.
     */
    private var canNestedScroll = false

    /**
     * Y coordinate of the previous touch event the listener saw, compared with the next
     * ACTION_MOVE to tell the drag direction.
     */
    private var prevY = 0f

    companion object {
        /** The observer's way in (ObserverDispatcher3): a new detail fills the fragment's list. */
        @JvmStatic
        fun populateSubInfo(
            fragment: FixedLengthSubInfoFragment,
            binding: FragmentFixedLengthSubInfoBinding,
            detailInfo: ContentDetailInfoMultiModel
        ) = fragment.populateSubInfo(binding, detailInfo)

        @JvmStatic
        fun newInstance(infoType: FixedContentsView.SubInfoType) =
            FixedLengthSubInfoFragment().apply {
                arguments = Bundle().apply {
                    // Only the ordinal is stored, so the value read back depends on the enum
                    // keeping the same constant order.
                    putInt(SUB_INFO_KEY, infoType.ordinal)
                }
            }

        /**
         * Both callbacks compare title and body, so a row whose body changes counts as a different
         * item and is removed and inserted rather than rebound in place.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Pair<String, String>> = object : DiffUtil.ItemCallback<Pair<String, String>>(){
            override fun areItemsTheSame(
                oldItem: Pair<String, String>, newItem: Pair<String, String>
            ): Boolean {
                return  oldItem.first == newItem.first && oldItem.second == newItem.second
            }

            override fun areContentsTheSame(
                oldItem: Pair<String, String>, newItem: Pair<String, String>
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Row titles for the DETAIL tab; populateSubInfo inserts them in this declaration order, which
     * is also the order in which the rows are shown.
     */
    enum class DetailInfo(val title: String) {
        GENRE("ジャンル"),
        SUB_GENRE("サブジャンル"),
        SERVICE_NAME("サービス名"),
        TAG("タグ"),
        ORIGINAL_NAME("原題"),
        LANGUAGE("音声言語"),
        SUB_TITLE("字幕言語"),
        SUPPORTED_DEVICES("対応デバイス"),
        SITE_RELEASE_DATE("サイト公開開始日"),
        COPY_RIGHT("コピーライト"),
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NONE is only logged; the fragment still builds its view, and populateSubInfo falls
        // through to the empty branch, so nothing is listed.
        if (type == FixedContentsView.SubInfoType.NONE) {
            CrashlyticsHelper.log("not allowed type: $type")
        }
    }

    /**
     * Inflates the layout and keeps its binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentFixedLengthSubInfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // Returning false leaves fling handling to the RecyclerView's default behaviour.
                onFlingListener = object: RecyclerView.OnFlingListener() {
                    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                        return false
                    }
                }
                addItemDecoration(RecycleViewItemDecoration(0, 0, 0, 16.dpToPx()))
                (itemAnimator as? DefaultItemAnimator)?.apply {
                    // With change animations off and every duration zero, a replaced list shows up
                    // at once, without animating rows in or out.
                    supportsChangeAnimations = false
                    addDuration = 0
                    changeDuration = 0
                    removeDuration = 0
                    moveDuration = 0
                }
                addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        // Returning true claims the gesture for this listener, whose onTouchEvent
                        // does nothing, so touches are swallowed while the fragment is hidden.
                        if (!canNestedScroll) return true

                        when (e.action) {
                            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                                // canNestedScroll is always true here, so the parent is barred
                                // from intercepting on every press and release.
                                rv.parent.requestDisallowInterceptTouchEvent(canNestedScroll)
                            }

                            MotionEvent.ACTION_MOVE -> {
                                // Scroll down->up
                                val isScrollingUp = prevY > e.y
                                val isAtTop = !rv.canScrollVertically(-1)
                                // The parent may take the gesture only when the list is at its top
                                // and the finger is not moving up; e.g. prevY 300, e.y 320 at the
                                // top gives false, while prevY 320, e.y 300 gives true and the
                                // list keeps scrolling.
                                rv.parent.requestDisallowInterceptTouchEvent(!(isAtTop && !isScrollingUp))
                            }
                        }
                        // Updated for every event that gets past the visibility check, including
                        // DOWN and UP, so the first MOVE compares against the press position.
                        prevY = e.y
                        // Returning false lets the RecyclerView go on handling the event itself.
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                    }

                })
            }

            playerInfoViewModel?.apply {
                // Observed with the view's lifecycle owner, so each recreated view registers its
                // own observer.
                contentDetailInfoMulti?.observeSafely(viewLifecycleOwner) {
                    populateSubInfo(binding, it)
                }
            }
        }
    }

    inner class SubInfoAdapter: LifecycleRecyclerAdapter<LifecycleViewHolder>() {
        /**
         * Diffs on a background thread and then dispatches the updates to this adapter;
         * getItemCount and onBindViewHolder read its currentList, so both always see the same
         * snapshot.
         */
        private val differ: AsyncListDiffer<Pair<String, String>> = AsyncListDiffer(this, DIFF_CALLBACK)

        override fun getItemCount(): Int = differ.currentList.size

        override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
            // Only ItemSubInfoBindingViewHolder holders are filled; onCreateViewHolder creates no
            // other kind, whatever the viewType.
            differ.currentList[position].also { detailInfo ->
                when (holder) {
                    is ItemSubInfoBindingViewHolder -> {
                        holder.binding.apply {
                            title = detailInfo.first
                            body = detailInfo.second
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LifecycleViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return ItemSubInfoBindingViewHolder(
                ItemSubInfoBinding.inflate(layoutInflater, parent, false)
            )
        }

        fun submitList(items: List<Pair<String, String>>) {
            // Passes a copy, so later changes to the caller's list cannot alter what the differ is
            // comparing.
            differ.submitList(items.toList())
        }

        inner class ItemSubInfoBindingViewHolder(val binding: ItemSubInfoBinding) : LifecycleViewHolder(binding.root)
    }

    internal fun populateSubInfo(binding: FragmentFixedLengthSubInfoBinding, detailInfo: ContentDetailInfoMultiModel) {
        // Each call replaces the whole adapter, so the differ starts from an empty list and every
        // row is inserted; the previous adapter's state is dropped.
        when (type) {
            FixedContentsView.SubInfoType.CAST_STAFF -> {
                val items = ArrayList<Pair<String, String>>()
                // When a prepared list of pairs exists, it is used unchanged and the grouping
                // below is skipped.
                if (detailInfo.hasCastStaffList) {
                    items.addAll(detailInfo.castStaff.castStaffList)
                } else {
                    // A mutableMapOf keeps insertion order, so each role appears where its first
                    // member was met.
                    val castStringList = mutableMapOf<String, String>()
                    detailInfo.castStaffs.forEach {
                        // Entries lacking a role, a role name or a person's name are skipped
                        // entirely.
                        val castStaffType = it.castStaffType ?: return@forEach
                        val keyType = castStaffType.name ?: return@forEach
                        val keyName = it.name ?: return@forEach
                        // Names under the same role are joined with newlines; e.g. (Director, A),
                        // (Cast, B), (Cast, C) become the rows Director→"A" and Cast→"B\nC". An
                        // empty earlier value is replaced rather than joined.
                        if (castStringList[keyType] != null
                            && castStringList[keyType]?.isNotEmpty() == true) {
                            castStringList[keyType] += "\n$keyName"
                        } else {
                            castStringList[keyType] = keyName
                        }
                    }
                    items.addAll(castStringList.toList())
                }
                binding.recyclerView.apply {
                    adapter = SubInfoAdapter().apply { submitList(items) }
                }
            }
            FixedContentsView.SubInfoType.DETAIL -> {
                // A row is added only when its value is present and non-empty, so a content with
                // no details ends up with an empty list.
                val items = mutableMapOf<String, String>()
                detailInfo.genre.name?.let { items[DetailInfo.GENRE.title] = it }
                detailInfo.subGenre.name?.let { items[DetailInfo.SUB_GENRE.title] = it }
                detailInfo.service.name?.let { items[DetailInfo.SERVICE_NAME.title] = it }
                val tags = StringBuilder()
                // Tags go one per line; tags with a null name are skipped.
                detailInfo.facetTags.forEach {
                    it.name?.apply {
                        if (tags.isNotEmpty()) tags.append("\n")
                        tags.append(this)
                    }
                }
                if (tags.isNotEmpty()) items[DetailInfo.TAG.title] = tags.toString()
                if (detailInfo.originalName.isNotEmpty()) items[DetailInfo.ORIGINAL_NAME.title] = detailInfo.originalName
                if (detailInfo.language.isNotEmpty()) items[DetailInfo.LANGUAGE.title] = detailInfo.language
                if (detailInfo.subTitle.isNotEmpty()) items[DetailInfo.SUB_TITLE.title] = detailInfo.subTitle
                val supportedDevices = StringBuilder()
                detailInfo.supportedDevices.forEach {
                    if (it.deviceName.isNotEmpty()) {
                        // Devices are joined on one line with commas; e.g. names "A", "", "B" give
                        // "A, B", since empty names are skipped before the separator is written.
                        if (supportedDevices.isNotEmpty()) supportedDevices.append(", ")
                        supportedDevices.append(it.deviceName)
                    }
                }
                if (supportedDevices.isNotEmpty()) {
                    items[DetailInfo.SUPPORTED_DEVICES.title] = supportedDevices.toString()
                }
                if (detailInfo.siteReleaseDate.isNotEmpty()) {
                    items[DetailInfo.SITE_RELEASE_DATE.title] = detailInfo.siteReleaseDate
                }
                if (detailInfo.copyRight.isNotEmpty()) {
                    items[DetailInfo.COPY_RIGHT.title] = detailInfo.copyRight
                }
                binding.recyclerView.apply {
                    // The map is turned into title/body pairs in insertion order, which follows
                    // the DetailInfo declaration order.
                    adapter = SubInfoAdapter().apply { submitList(items.toList()) }
                }
            }
            else -> {

            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Called through SubInfoAdapterListener; a hidden fragment stops the list from scrolling
        // and from taking touches, and a visible one lets the touch listener share drags with the
        // parent.
        canNestedScroll = isVisible
    }
}
