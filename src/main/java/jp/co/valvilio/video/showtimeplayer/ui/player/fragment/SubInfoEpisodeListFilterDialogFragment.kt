/*
 * Shows a bottom sheet where the user picks one genre to filter an episode list and can tick a
 * download-available checkbox. The genre list is built from facet data, with an "all" entry placed
 * first. The chosen row is kept as an index in the view model's genreSelectPosition LiveData,
 * which list rows and the complete handler both read and write. On completion, the checkbox state
 * and the item at that index are passed to the view model and the sheet is dismissed. The
 * playerInfoViewModel property must be set before the view is created, because onViewCreated reads
 * it only once.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodFacet
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoEpisodeListFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemSubInfoEpisodeListFilterBinding
import jp.co.valvilio.video.showtimeplayer.ui.MultiCaseObserver
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.SelectionObserver

class SubInfoEpisodeListFilterDialogFragment : BottomSheetDialogFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding by autoCleared<FragmentSubInfoEpisodeListFilterDialogBinding>()
    /**
     * Set from outside. While it is null, binding, observing and selection all do nothing, so the
     * list stays empty.
     */
    var playerInfoViewModel: PlayerInfoViewModel? = null
    private var onDismissListener: OnDismissListener? = null

    companion object {}

    override fun onCancel(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Only cancellation, such as back or a tap outside the sheet, reaches the listener. The
        // dismiss() in onCompleteClick does not call onCancel.
        onDismissListener?.onCancel()
    }

    interface OnDismissListener {

        /**
         * Called when cancel is triggered.
         */
        fun onCancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentSubInfoEpisodeListFilterDialogBinding.inflate(
                inflater,
                container,
                false
            )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Expands bottom sheet dialog fragment instead of collapsing on startup
        val parent = requireView().parent as View
        BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The autoCleared delegate is read as nullable here, so a missing binding ends setup
        // early.
        val binding = binding ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(playerInfoViewModel)

        // New facet data is handed to MultiCaseObserver together with this fragment and the
        // binding.
        playerInfoViewModel?.let { vm ->
            vm.subInfoFilterFacetData?.observe(viewLifecycleOwner, MultiCaseObserver(this,binding))
        }

        binding.completeButton.setOnClickListener(
            DispatchingClickListener(
                        this,
                        binding
                    )
        )
    }

    fun onCompleteClick(viewBinding: FragmentSubInfoEpisodeListFilterDialogBinding, view: View) {
        playerInfoViewModel?.setFilterDownloadAvailable(viewBinding.filterDownloadCheckBox.isChecked)

        // The stored index must be a valid adapter position. For example, with 4 items, 3 passes
        // and 4 fails. With no adapter the range is 0..-1, which is empty, so the result is false.
        val isItemSelect =
            playerInfoViewModel?.genreSelectPosition?.value?.let { it in 0..(filterListAdapter?.count ?: 0) - 1 }
                ?: false
        if (isItemSelect) {
            // The !! holds because isItemSelect is only true when the value is non-null.
            filterListAdapter?.getItem(playerInfoViewModel?.genreSelectPosition?.value!!)?.let {
                playerInfoViewModel?.selectSubInfoFilterItem(it)
            }
        }
        dismiss()
    }

    private var filterListAdapter: SubInfoEpisodeListFilterAdapter? = null

    fun populateFilterList(
        viewBinding: FragmentSubInfoEpisodeListFilterDialogBinding,
        facetData: SearchSvodFacet
    ) {
        val ctx = context ?: return
        // The "all" row always sits at index 0. Its empty id means getView never marks it through
        // filterGenres.
        val genresList = ArrayList<SubInfoEpisodeListFilterItemData>()

        genresList.add(
            SubInfoEpisodeListFilterItemData(
                "",
                getString(R.string.sub_info_episode_filter_dialog_all)
            )
        )

        // A null flag, which happens when the view model is null, leaves only the "all" row. True
        // takes the sub-genres and false takes the top-level genres.
        val isSubGenre = playerInfoViewModel?.resolveGenreFlag(facetData)

        if (isSubGenre == true) {
            genresList.addAll(facetData.subGenreList.map {
                SubInfoEpisodeListFilterItemData(it.id, it.name)
            })
        } else if (isSubGenre == false) {
            genresList.addAll(facetData.genreList.map {
                SubInfoEpisodeListFilterItemData(it.id, it.name)
            })
        }

        val listCount = genresList.size
        val selectItem = playerInfoViewModel?.genreSelectPosition?.value ?: 0

        if (listCount > selectItem + 1) {
            playerInfoViewModel?.genreSelectPosition?.postValue(0);
        }

        // A new adapter replaces the old one each time this runs.
        filterListAdapter = SubInfoEpisodeListFilterAdapter(ctx, genresList);
        viewBinding.contentPackList.adapter = filterListAdapter;
    }

    data class SubInfoEpisodeListFilterItemData(
        val id: String = "",
        val title: String = ""
    )

    /**
     * Declared inner so it can reach the fragment's viewLifecycleOwner and playerInfoViewModel.
     */
    inner class SubInfoEpisodeListFilterAdapter(
        context: Context,
        list: List<SubInfoEpisodeListFilterItemData>
    ) :
        ArrayAdapter<SubInfoEpisodeListFilterItemData>(
            context,
            0,
            list
        ) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var newConvertView = convertView
            var binding: ItemSubInfoEpisodeListFilterBinding
            // A recycled row without a data binding attached is given a freshly inflated binding
            // instead.
            if (newConvertView == null) {
                binding =
                    ItemSubInfoEpisodeListFilterBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
            } else {
                val existingBinding =
                    DataBindingUtil.getBinding<ItemSubInfoEpisodeListFilterBinding>(
                        newConvertView
                    )
                binding = if (existingBinding == null) {
                    ItemSubInfoEpisodeListFilterBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                } else {
                    existingBinding
                }
            }

            getItem(position)?.let { data ->
                binding.lifecycleOwner = viewLifecycleOwner
                binding.setData(data)

                // Marks the item that matches the current filter genres as selected
                if (!data.id.isEmpty() &&
                    (data.id == playerInfoViewModel?.filterGenres?.first ||
                            data.id == playerInfoViewModel?.filterGenres?.second)
                ) {
                    playerInfoViewModel?.genreSelectPosition?.postValue(position)
                }

                binding.notifyChange()
                binding.executePendingBindings()
            }

            // Tapping a row posts its own position, so the whole list can follow the choice
            // through the observers below.
            binding.radioButton.setOnClickListener {
                playerInfoViewModel?.genreSelectPosition?.postValue(position)
            }

            // Each bind attaches a SelectionObserver for this row's position to the shared
            // selection LiveData, tied to the view lifecycle.
            playerInfoViewModel?.genreSelectPosition
                ?.observe(viewLifecycleOwner, SelectionObserver(binding, position))

            return binding.root
        }
    }
}
