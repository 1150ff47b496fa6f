/*
 * Shows the detail screen for one content id read from the navigation arguments. It picks a child
 * fragment from the fetched content type and reacts to one-time events posted by the shared
 * player-info view model. onViewCreated sets up the collapsing app bar, cast button, data binding,
 * observers and navigation listener, then fetches detail only when the activity-scoped view model
 * has none yet. The first detail model it receives drives showContentByType. An empty id or an
 * unsupported type swaps in a dead-content child and sets isDeadContent, which the app bar
 * listener reads to pick the toolbar title.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentContentDetailViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.BaseNavDaggerFragment
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener2
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewEventListener
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel
import jp.co.valvilio.video.showtimeplayer.ui.dialog.AlertDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.RatingDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveContentDetailPackViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.DeadContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.hideLoadingOverlay
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceOnlyNotNull
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.extension.openDateSettings
import jp.co.valvilio.video.showtimeplayer.util.extension.replaceChildFragment
import jp.co.valvilio.video.showtimeplayer.util.extension.shareText
import jp.co.valvilio.video.showtimeplayer.util.extension.showSnackbarForCode
import jp.co.valvilio.video.showtimeplayer.util.extension.toIntSafely
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.observer.CastButtonUpdateObserver

class ContentDetailViewFragment :
    BaseNavDaggerFragment<FragmentContentDetailViewBinding>() {

    /**
     * Every lazy view model below reads this factory, so none of them may be touched before this
     * field has been set.
     */
    @field:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId(): Int = R.layout.fragment_content_detail_view

    // Use a lazy delegate to make sure viewModelFactory has been injected before
    // being used by the ViewModel.
    val playerInfoViewModel: PlayerInfoViewModel by lazy {
        // The store key is contentId rather than the default class key, so each content id gets
        // its own instance in the activity's ViewModelStore, and any fragment of the same activity
        // using the same id shares it.
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            contentId,
            PlayerInfoViewModel::class.java
        )
    }

    private val contentDetailViewModel: ContentDetailViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            contentId,
            ContentDetailViewModel::class.java
        )
    }

    private val downloadViewModel: DownloadViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            contentId,
            DownloadViewModel::class.java
        ).apply {
            // Runs once, on first access only. postValue delivers on the main thread later, so
            // code reading downloadItemContentId right after creation may still see the previous
            // value.
            this.downloadItemContentId.postValue(contentId.toIntSafely())
        }
    }

    /**
     * Empty when the navigation args carry no data; onViewCreated then treats the screen as dead
     * content before any fetch.
     */
    val contentId: String by lazy {
        args.data?.contentId ?: ""
    }

    private val isFromMonthlyPack: Boolean by lazy {
        args.data?.isFromMonthlyPack ?: false
    }

    val isNewLive: Boolean by lazy {
        args.data?.isNewLive ?: false
    }

    private val args: ContentDetailViewFragmentArgs by navArgs()

    /**
     * Assigned only in showContentByType. The app bar listener reads it once detail data exists,
     * and reading a lateinit property before assignment throws.
     */
    private lateinit var contentType: ContentType
    /**
     * Nothing in this fragment resets it to false; once set, the collapsed toolbar shows the
     * dead-content title instead of the content name.
     */
    private var isDeadContent: Boolean = false

    /**
     * Parses typeId into a ContentType and replaces the child container. PACK and SEASON go to the
     * new-live pack view when isNewLive is set. Otherwise PACK goes to the pack view and SEASON
     * goes to the series view, which also gets isFromMonthlyPack. MPACK goes to the SVOD view.
     * Every other type is logged and replaced by dead content.
     */
    internal fun showContentByType(model: ContentDetailInfoMultiModel) {
        contentType = ContentType.fromTypeId(model.typeId.toIntSafely())
        when (contentType) {
            ContentType.PACK -> {
                when (isNewLive) {
                    true -> replaceChildFragment(
                        binding.fragmentContainer.id,
                        NewLiveContentDetailPackViewFragment.newInstance(contentId, contentType),
                        false
                    )
                    false -> replaceChildFragment(
                        binding.fragmentContainer.id,
                        ContentDetailPackViewFragment.newInstance(contentId, contentType),
                        false
                    )
                }
            }
            ContentType.MPACK -> {
                replaceChildFragment(
                    binding.fragmentContainer.id,
                    ContentDetailSVODViewFragment.newInstance(contentId, contentType),
                    false
                )
            }
            ContentType.SEASON -> {
                when (isNewLive) {
                    true -> replaceChildFragment(
                        binding.fragmentContainer.id,
                        NewLiveContentDetailPackViewFragment.newInstance(contentId, contentType),
                        false
                    )
                    false -> replaceChildFragment(
                        binding.fragmentContainer.id,
                        ContentDetailSeriesViewFragment.newInstance(
                            contentId,
                            contentType,
                            isFromMonthlyPack
                        ),
                        false
                    )
                }
            }
            // EPISODE and PRODUCT take the same path as the else branch: a log line, then the
            // dead-content child.
            ContentType.EPISODE,
            ContentType.PRODUCT -> {
                CrashlyticsHelper.log("not allowed type: $contentType")
                showDeadContent()
            }
            else -> {
                CrashlyticsHelper.log("not allowed type: $contentType")
                showDeadContent()
            }
        }
    }

    /**
     * Holds the latest delete-favorite snackbar so onDestroyView can drop the reference. Each new
     * event replaces it.
     */
    private var deleteSnackBar: Snackbar? = null
    /**
     * Passed as the Snackbar duration, which Snackbar takes as milliseconds when positive, so the
     * undo action stays for five seconds.
     */
    private val DELETE_SNACKBAR_VISIBLE_TIME = 5000

    /**
     * The same lambda instance is registered in onViewCreated and unregistered in onDestroyView.
     * It does nothing while the fragment has no context.
     */
    private val castButtonUpdateObserver: () -> Unit = {
        context?.let {
            CastSafeUtil.setUpCastButton(
                it,
                binding.mediaRouteButton
            )
        }
        Unit
    }

    /**
     * Dispatches each one-time event from playerInfoViewModel. Most branches read the current
     * contentDetailInfoMulti value and silently do nothing when it is null.
     */
    internal fun handleViewModelEvent(event: PlayerInfoViewModelOneTimeEvent) {
        when (event) {
            is PlayerInfoViewModelOneTimeEvent.LaunchLoginActivity -> {
                hideLoadingOverlay()
            }
            is PlayerInfoViewModelOneTimeEvent.ShowDeadContentInfo -> {
                showDeadContent()
            }
            is PlayerInfoViewModelOneTimeEvent.ShowDeleteFavoriteSnackBar -> {
                // The undo action receives the current detail model through DialogClickListener.
                // Without detail data no snackbar appears at all.
                playerInfoViewModel.contentDetailInfoMulti.value?.let { model ->
                    deleteSnackBar = Snackbar.make(
                        requireView(),
                        StringUtils.getFormattedString(R.string.favorite_delete_title),
                        DELETE_SNACKBAR_VISIBLE_TIME
                    )
                    deleteSnackBar?.setAction(
                        StringUtils.getFormattedString(R.string.favorite_undelete_text),
                        DialogClickListener(model, this)
                    )
                    activity?.let { act ->
                        deleteSnackBar?.setActionTextColor(
                            ContextCompat.getColor(
                                act,
                                R.color.color_FFEA8A
                            )
                        )
                    }
                    deleteSnackBar?.show()
                }
            }
            is PlayerInfoViewModelOneTimeEvent.ShowShareBottomSheet -> {
                playerInfoViewModel.contentDetailInfoMulti.value?.let { detailInfo ->
                    val title = when (detailInfo.title.isNotEmpty()) {
                        true -> detailInfo.title
                        false -> detailInfo.vodShareUrl
                    }
                    (activity as? BaseActivity)?.shareText(
                        getString(R.string.share_title),
                        title,
                        getString(
                            R.string.share_text,
                            title,
                            detailInfo.vodShareUrl
                        )
                    )
                }
            }
            is PlayerInfoViewModelOneTimeEvent.ShowRatingDialog -> {
                // The rating picked in the dialog is forwarded to sendReview.
                RatingDialogFragment.showRatingDialog(childFragmentManager) {
                    playerInfoViewModel.sendReview(it)
                }
            }
            is PlayerInfoViewModelOneTimeEvent.ShowWarningDialog -> {
                // Shown only when the detail carries a warning message. A null result from
                // newInstance means no dialog.
                playerInfoViewModel.contentDetailInfoMulti.value?.warningMessage?.let {
                    AlertDialogFragment.newInstance(
                        childFragmentManager, it
                    )?.showDialog()
                }
            }
            is PlayerInfoViewModelOneTimeEvent.ShowAttentionDialog -> {
                playerInfoViewModel.contentDetailInfoMulti.value?.attentionMessage?.let {
                    AlertDialogFragment.newInstance(
                        childFragmentManager, it
                    )?.showDialog()
                }
            }
            is PlayerInfoViewModelOneTimeEvent.ShowErrorToast -> {
                // Despite the event name, the error surfaces as a snackbar chosen by its dialog
                // code.
                this.showSnackbarForCode(event.dialogCode)
            }
            is PlayerInfoViewModelOneTimeEvent.ShowErrorDialog -> {
                // Only the listed codes react. On 802 the positive button opens date settings. On
                // 806 it opens app settings. Code 107 toasts its message and leaves the screen.
                // Codes 801 and 803–815 (except 806) show a dialog whose buttons do nothing extra.
                // Any other code is ignored.
                when (event.dialogCode) {
                    DialogCode.CODE_802 -> {
                        this.showErrorDialog(event) {
                            (activity as? BaseActivity)?.openDateSettings()
                        }
                    }
                    DialogCode.CODE_806 -> {
                        this.showErrorDialog(event) {
                            this.context?.let {
                                it.startActivity(AppSettingsActivity.createIntent(it))
                            }
                        }
                    }
                    DialogCode.CODE_107 -> {
                        event.dialogCode.messageResId?.let { stringResId ->
                            activity?.let { act ->
                                Toast.makeText(
                                    act,
                                    getString(stringResId),
                                    Toast.LENGTH_LONG
                                ).show()
                                // Going back happens only when the code has a message resource and
                                // an activity is attached.
                                act.onBackPressed()
                            }
                        }
                    }
                    DialogCode.CODE_801, DialogCode.CODE_803, DialogCode.CODE_804,
                    DialogCode.CODE_805, DialogCode.CODE_809, DialogCode.CODE_810,
                    DialogCode.CODE_811, DialogCode.CODE_812, DialogCode.CODE_813,
                    DialogCode.CODE_814, DialogCode.CODE_815 -> {
                        this.showErrorDialog(event)
                    }
                    else -> Unit
                }
            }
            is PlayerInfoViewModelOneTimeEvent.PlayContent -> {
                // Starts playback through a helper that asks for confirmation when a cast session
                // is connected; it gets the activity's fragment manager for that.
                this.context?.let { ctx ->
                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                        ctx, activity?.supportFragmentManager,
                        event.initData
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Casts the event to ShowErrorDialog to read its code, so any other subtype would throw
     * ClassCastException. Only the positive button runs positiveAction; every other callback is a
     * no-op.
     */
    private fun showErrorDialog(
        event: PlayerInfoViewModelOneTimeEvent,
        positiveAction: (() -> Unit)? = null,
    ) {
        CommonDialogFragment.showDialogWithListenerAndDefaults(
            childFragmentManager,
            dialogCode = (event as PlayerInfoViewModelOneTimeEvent.ShowErrorDialog).dialogCode,
            listener = object : CommonDialogFragment.CommonDialogActionListener {
                override fun onPositiveClick() {
                    positiveAction?.invoke()
                }

                override fun onNegativeClick() = Unit
                override fun onShowDenied() = Unit
                override fun onCancelled() = Unit
                override fun onDismiss() = Unit
            }
        )
    }

    /**
     * Returns early when detached, since the binding and child fragment manager need a host. The
     * app bar collapses without animation so the header image is hidden behind the dead-content
     * view.
     */
    private fun showDeadContent() {
        if (context == null) return
        isDeadContent = true
        binding.appbar.setExpanded(false, false)
        replaceChildFragment(
            binding.fragmentContainer.id,
            DeadContentFragment.newInstance(false)
        )
    }

    /**
     * Unregistering stops later cast updates from touching the binding of a destroyed view.
     * Clearing the snackbar keeps no reference to the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CastButtonUpdateObserver.unregister(castButtonUpdateObserver)
        deleteSnackBar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the app bar drawn above the child container.
        binding.appbar.bringToFront()
        // Since maximumScroll is constant and we only want it to be calculated once,
        // we make it be -1 by default, if it is -1
        // then set it to appBarLayout's totalScrollRange.
        var maximumScroll = -1
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (maximumScroll == -1) {
                maximumScroll = appBarLayout?.totalScrollRange ?: -1
            }
            // verticalOffset runs from 0 when expanded down to minus maximumScroll when collapsed,
            // so alpha fades from 255 to 0. For example, a range of 300 and an offset of -150
            // gives (1 - 0.5) * 255 = 127.
            binding.headerImage.imageAlpha = ((1f - verticalOffset.toFloat() / (maximumScroll * -1)) * 255).toInt()
            binding.title.text = if (isDeadContent) {
                getString(R.string.player_view_content_dead_toolbar_title)
            } else if (maximumScroll + verticalOffset == 0) {
                playerInfoViewModel.contentDetailInfoMulti.value?.let {
                    if (this.contentType == ContentType.SEASON) {
                        // For a season, the season's own title is used when playback targets the
                        // season itself; otherwise the first child's name is used, falling back to
                        // the title. Other types always prefer the first child's name.
                        if (playerInfoViewModel.playbackInitData.contentId == it.contentId) {
                            it.title
                        } else {
                            it.childContents.firstOrNull()?.name ?: it.title
                        }
                    } else {
                        it.childContents.firstOrNull()?.name ?: it.title
                    }
                } ?: ""
            } else {
                ""
            }
        })
        binding.navigationLayout.setOnClickListener(DialogClickListener2(this))

        CastButtonUpdateObserver.register(castButtonUpdateObserver)
        // Invoked once right away so the button is set up without waiting for a registered update.
        castButtonUpdateObserver.invoke()

        // Written before the empty check and fetches below, which read the id back from
        // playbackInitData.
        playerInfoViewModel.playbackInitData.contentId = contentId

        // With no id, the binding, observers and fetch are all skipped and only the dead-content
        // view is shown.
        if (playerInfoViewModel.playbackInitData.contentId.isEmpty()) {
            showDeadContent()
            return
        }
        binding?.apply {
            // Assign the components to a property of the layout's data class, make sure you also include the lifecycle owner
            lifecycleOwner = viewLifecycleOwner
            viewModel = playerInfoViewModel
        }

        // Hands the detail model to showContentByType; a null model is ignored.
        playerInfoViewModel.contentDetailInfoMulti.observeOnceOnlyNotNull(
            viewLifecycleOwner
        ) { model -> model?.let { showContentByType(it) } }
        // Observed with viewLifecycleOwner, so this subscription ends with the view and is
        // created again on back-stack returns.
        playerInfoViewModel.oneTimeEvent.observe(viewLifecycleOwner) { event -> handleViewModelEvent(event) }

        // A navigation request from ContentDetailViewModel opens the second detail graph. The data
        // object passed on is built fresh and carries only the id and the new-live flag.
        contentDetailViewModel.setEventListener(object: ContentDetailViewEventListener{
            override fun onFragmentData(data: ContentDetailViewFragmentData) {
                findNavController().navigate(
                    ContentDetailViewFragmentDirections.actionContentDetailViewFragmentToContentdetailtwoNavigation(
                        ContentDetailViewFragmentData(data.contentId, newLiveFlag = data.isNewLive)
                    )
                )
            }

        })
        // Observed with the fragment itself as owner, unlike the view-scoped observers above, so
        // it follows the fragment's lifecycle rather than the view's.
        contentDetailViewModel.oneTimeEvent.observeSafely(this, TaggedObserver(this))


        // Fetches only when the activity-scoped model has no detail yet, so a return from the back
        // stack reuses the cached detail instead of reloading it. The new-live path passes
        // showLoading false.
        if (playerInfoViewModel.contentDetailInfoMulti.value == null) {
            when (isNewLive) {
                true -> {
                    playerInfoViewModel.fetchNewLiveContentDetailInfo(
                        contentId = playerInfoViewModel.playbackInitData.contentId,
                        showLoading = false,
                        callback = null
                    )
                }
                false -> {
                    playerInfoViewModel.fetchContentDetailInfo(
                        contentId = playerInfoViewModel.playbackInitData.contentId,
                        callback = null
                    )
                }
            }
        }
        // Resumes the postponed enter transition on a later main-loop turn, after the setup above
        // has been queued.
        binding.fragmentContainer.post { startPostponedEnterTransition() }
    }

    companion object {
        private const val DATA_KEY = "data"
    }
}
