/*
 * Shows a bottom sheet where the user picks genre and sub-genre filters from two lists, only one
 * of which is visible at a time. Selection state lives in an activity-scoped
 * SubInfoFilterDialogViewModel that is linked to an optional PlayerInfoViewModel. Facet data from
 * that player model feeds the filter lists. One-time events from the view model switch between the
 * lists or finish the dialog. Cancelling resets the selection, and every dismissal clears the
 * filters.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSubInfoFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.util.extension.animateAlpha
import jp.co.valvilio.video.showtimeplayer.util.views.DaggerBottomSheetDialogFragment

class SubInfoFilterDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal var binding: FragmentSubInfoFilterDialogBinding? by autoCleared()

    /**
     * Scoped to the activity, so every dialog instance shares one view model; the player model is
     * copied in only on first access, so a later setPlayerInfoViewModel call does not reach it.
     */
    internal val viewModel: SubInfoFilterDialogViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
            .get(SubInfoFilterDialogViewModel::class.java)
            .apply {
                playerInfoViewModel = this@SubInfoFilterDialogFragment.playerInfoViewModel
            }
    }

    internal var playerInfoViewModel: PlayerInfoViewModel? = null

    interface OnDismissListener {
        fun onCancel()
    }

    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Must be called before the view is created or the dialog is cancelled, because both of those
     * are the first to touch viewModel.
     */
    fun setPlayerInfoViewModel(playerViewModel : PlayerInfoViewModel?) {
        this.playerInfoViewModel = playerViewModel
    }

    /**
     * Dialog.cancel() is followed by a dismiss, so a cancel runs resetSelection here and then
     * clearFilters in onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.resetSelection()
        onDismissListener?.onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSubInfoFilterDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Runs on every close path, including OnComplete, CloseDialog and cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.clearFilters()
    }

    override fun onStart() {
        super.onStart()
        // Open the bottom sheet fully expanded
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns without wiring anything if no binding exists.
        val binding = binding ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.infoViewModel = playerInfoViewModel

        // Both adapters receive the same view model, so row clicks in either list update the same
        // selection state.
        val genreAdapter = SubInfoFilterAdapter(viewModel)
        binding.genreListLayout.genreList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = genreAdapter
            (itemAnimator as? DefaultItemAnimator)?.apply {
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
        }
        viewModel.genreFilterDataList.observe(viewLifecycleOwner) { genreAdapter.submitList(it) }

        val subGenreAdapter = SubInfoFilterAdapter(viewModel)
        binding.subgenreListLayout.subgenreList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = subGenreAdapter
            (itemAnimator as? DefaultItemAnimator)?.apply {
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
        }
        viewModel.subGenreFilterDataList.observe(viewLifecycleOwner) { subGenreAdapter.submitList(it) }
        // Events are observed with the view lifecycle, so none are handled while the view does not
        // exist.
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, TaggedObserver(this))

        binding.subgenreListLayout.backButton.setOnClickListener { viewModel.postShowGenreList() }

        binding.completeButton.setOnClickListener(DialogClickListener(this, binding))

        // Nothing is observed when no player model was set, so the lists then get no facet
        // updates.
        this.playerInfoViewModel?.subInfoFilterFacetData?.observe(viewLifecycleOwner) { data ->
            viewModel.updateFromFacet(data)
        }
    }

    /**
     * Each trailing lambda sets a panel's visibility, so afterwards only the genre panel is
     * VISIBLE and the sub-genre panel is GONE.
     */
    private fun showGenreList() {
        binding?.let { binding ->
            binding.genreListLayout.root.animateAlpha(1F, 1F) {
                binding.genreListLayout.root.visibility = View.VISIBLE
            }
            binding.subgenreListLayout.root.animateAlpha(1F, 0F) {
                binding.subgenreListLayout.root.visibility = View.GONE
            }
        }
    }

    private fun showSubGenreList() {
        binding?.let { binding ->
            binding.genreListLayout.root.animateAlpha(1F, 0F) {
                binding.genreListLayout.root.visibility = View.GONE
            }
            binding.subgenreListLayout.root.animateAlpha(1F, 1F) {
                binding.subgenreListLayout.root.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleOneTimeEvent(fragment: SubInfoFilterDialogFragment, event: SubInfoFilterDialogOneTimeEvent): Unit = with(fragment) {
            when (event) {
                is SubInfoFilterDialogOneTimeEvent.ShowGenreList -> {
                    showGenreList()
                }
                is SubInfoFilterDialogOneTimeEvent.ShowSubGenreList -> {
                    showSubGenreList()
                }
                is SubInfoFilterDialogOneTimeEvent.OnComplete -> {
                    // The selection must be applied before dismiss, because dismissing calls
                    // onDismiss, which clears the filters.
                    viewModel.applySelectionToPlayer()
                    dismiss()
                }
                is SubInfoFilterDialogOneTimeEvent.CloseDialog -> {
                    dismiss()
                }
            }
        }

        fun onCompleteClick(
            fragment: SubInfoFilterDialogFragment,
            binding: FragmentSubInfoFilterDialogBinding,
            view: View,
        ) {
            // Writes the checkbox state to the player model before onClickComplete starts the
            // completion flow.
            fragment.playerInfoViewModel?.setFilterDownloadAvailable(binding.genreListLayout.viewableCheckbox.isChecked)
            fragment.viewModel.onClickComplete()
        }
    }
}
