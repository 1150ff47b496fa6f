/*
 * Shows a download button whose icon, size and progress indicator follow the state of an attached
 * DownloadViewModel. setDownloadViewModel swaps the view model and observes its license status,
 * download entity and one-shot action LiveData against the hosting LifecycleOwner. Those observers
 * forward to the companion functions: applyStatus sets the icon, bindEntity sets the model and
 * handleAction shows dialogs or toasts. A tap records the current screen in the view model before
 * it asks the view model to handle the click. Nothing is observed until setDownloadViewModel runs
 * inside a context that is a LifecycleOwner.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.databinding.ViewDownloadIconBinding
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadActionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadDeviceLimitDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadSelectBitrateModalDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadUpdateLicenseDeviceLimitDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.extension.dpToPx
import jp.co.valvilio.video.showtimeplayer.util.extension.formatFileSize
import jp.co.valvilio.video.showtimeplayer.util.extension.getActivity
import jp.co.valvilio.video.showtimeplayer.util.extension.loadDrawable
import jp.co.valvilio.video.showtimeplayer.util.extension.openDateSettings
import jp.co.valvilio.video.showtimeplayer.util.extension.pxToDp
import jp.co.valvilio.video.showtimeplayer.util.extension.roundToPixels
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class DownloadIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated with attachToParent false and then added in init. When the context is
     * not a LifecycleOwner, lifecycleOwner stays null, so the binding does not observe LiveData by
     * itself.
     */
    private val binding =
        ViewDownloadIconBinding.inflate(LayoutInflater.from(context), this, false).also {
            it.lifecycleOwner = context as? LifecycleOwner
        }

    /**
     * Read only by handleAction for UnPurchasedOrOutOfSupportedError: true selects CODE_410 and
     * false selects CODE_411.
     */
    private var hasPurchasedContent = false

    /**
     * Held here so that setDownloadViewModel can detach observers from it when it is replaced.
     */
    private var downloadViewModel: DownloadViewModel? = null
    /**
     * Both defaults are converted with dpToPx when the view is built: 14 for the small icon and 24
     * for the large one. The setters below can overwrite them.
     */
    private var iconSizeSmall: Int = dpToPx(DEFAULT_SMALL_ICON_SIZE)
    private var iconSizeLarge: Int = dpToPx(DEFAULT_LARGE_ICON_SIZE)
    /**
     * Kept even while no view model is attached. The click listener reads it at tap time and
     * pushes it into whichever view model is attached then.
     */
    internal var downloadButtonScreen =
        DownloadViewModel.DownloadButtonScreen.OTHER

    init {
        addView(binding.root)
    }

    /**
     * The incoming size goes through pxToDp with the application context, then through
     * roundToPixels, before it is stored. bindEntity uses it when the entity is null.
     */
    fun setIconSizeSmall(size: Float) {
        iconSizeSmall =
            pxToDp(
                size,
                RTVApplication.context
            ).roundToPixels()
    }

    /**
     * Converted the same way as the small size. updateIconSize uses it as the base size for every
     * visible status.
     */
    fun setIconSizeLarge(size: Float) {
        iconSizeLarge =
            pxToDp(
                size,
                RTVApplication.context
            ).roundToPixels()
    }

    /**
     * Toggles only the inner container's enabled flag, not this FrameLayout's.
     */
    fun setDownloadableContent(isDownloadable: Boolean) {
        binding.container.isEnabled = isDownloadable
    }

    fun setHasPurchased(hasPurchasedContent: Boolean) {
        this.hasPurchasedContent = hasPurchasedContent
    }

    /**
     * When set, the container draws its pressed and focused states from this view's state, not
     * from its own.
     */
    fun setContainerDuplicateParentState(clickable: Boolean) {
        binding.container.isDuplicateParentStateEnabled = clickable
    }

    /**
     * Updates the view model first when one is attached. The field is always updated, so a view
     * model attached later still gets the screen on the next tap.
     */
    fun setDownloadButtonScreen(downloadButtonScreen: DownloadViewModel.DownloadButtonScreen) {
        this.downloadViewModel?.downloadButtonScreen = downloadButtonScreen
        this.downloadButtonScreen = downloadButtonScreen
    }

    fun setDownloadViewModel(newDownloadViewModel: DownloadViewModel?) {

        // The old reference is kept so that its observers can be removed from the same owner
        // below.
        val oldDownloadViewModel = this.downloadViewModel
        this.downloadViewModel = newDownloadViewModel

        (context as? LifecycleOwner)?.let { owner ->

            // unbind view models from owner
            oldDownloadViewModel?.downloadItemLiveData?.removeObservers(owner)
            oldDownloadViewModel?.singleActionLiveData?.removeObservers(owner)
            oldDownloadViewModel?.licenseStatus?.removeObservers(owner)

            // Removing the new model's observers before adding them means that passing the same
            // view model twice does not register duplicate callbacks.
            downloadViewModel?.singleActionLiveData?.removeObservers(owner)
            downloadViewModel?.downloadItemLiveData?.removeObservers(owner)

            // reset icon size
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                updateIconSize(DownloadButtonStatus.NONE)

            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself on its first callback, so it runs once per
                        // call to setDownloadViewModel.
                        v.removeOnLayoutChangeListener(this)
                        updateIconSize(DownloadButtonStatus.NONE)
                    }
                })
            }

            // setup new view model
            downloadViewModel?.let {

                // Each observer is tied to the owner's lifecycle and passes this view to a
                // companion function.
                it.licenseStatus?.observe(owner) { status -> applyStatus(this, status) }
                it.downloadItemLiveData?.observe(owner) { entity -> bindEntity(this, entity) }
                it.singleActionLiveData?.observe(owner) { action ->
                    handleAction(
                        this,
                        newDownloadViewModel,
                        action
                    )
                }
            }
        }

        // The lambda reads the downloadButtonScreen field when the tap happens, so a screen set
        // after this call is still used.
        binding.container.setOnClickListener { onDownloadButtonClicked(downloadButtonScreen) }
    }

    companion object {
        private const val DEFAULT_SMALL_ICON_SIZE = 14f
        private const val DEFAULT_LARGE_ICON_SIZE = 24f
        /**
         * Subtracted from the large size while downloading. With the defaults, 24 − 10 = 14 dp,
         * which is the default small size.
         */
        private const val DIFF_BETWEEN_LARGE_AND_SMALL = 10f

        /**
         * Called for every value emitted by downloadItemLiveData. A non-null entity drives both
         * the view model's button status and the binding model. A null entity resets the icon
         * directly.
         */
        fun bindEntity(iconView: DownloadIconView, downloadEntity: DownloadEntity?) {

            if (downloadEntity != null) {
                val downloadModel = DownloadModel.fromEntity(
                    downloadEntity
                )
                // The view model status is updated before the binding gets the model.
                iconView.downloadViewModel?.updateDownloadButtonStatus(downloadModel)
                iconView.binding.setModel(downloadModel)
            } else {
                // if downloadEntity is null, reset the download button icon & progress
                val iconLayoutParams = iconView.binding.icon.layoutParams
                // The icon becomes a small square. For example, if iconSizeSmall is 42 px, the
                // icon is 42 × 42.
                iconLayoutParams.width = iconView.iconSizeSmall
                iconLayoutParams.height = iconLayoutParams.width
                iconView.binding.progressIndicator.visibility = View.GONE
                iconView.binding.icon.background =
                    loadDrawable(
                        RTVApplication.context,
                        DownloadButtonStatus.NORMAL.getResourceId()
                    )
            }
        }

        /**
         * The progress indicator shows only for in-progress statuses. NONE leaves the current
         * background as it is, and size updates are skipped for NONE.
         */
        fun applyStatus(iconView: DownloadIconView, downloadButtonStatus: DownloadButtonStatus) {

            iconView.binding.progressIndicator.visibility =
                if (downloadButtonStatus.isInProgress()) View.VISIBLE else View.GONE

            if (!downloadButtonStatus.isNone()) {
                try {
                    iconView.binding.icon.background =
                        loadDrawable(
                            RTVApplication.context,
                            downloadButtonStatus.getResourceId()
                        )
                } catch (e: Resources.NotFoundException) {
                    // A missing drawable is logged and not rethrown, so the size update below
                    // still runs.
                    CrashlyticsHelper.logException(e)
                }
            }
            iconView.updateIconSize(downloadButtonStatus)
        }

        fun handleAction(
            iconView: DownloadIconView,
            viewModel: DownloadViewModel?,
            action: DownloadSingleAction?
        ) {

            // If the context does not lead to an AppCompatActivity, supportFragmentManager is null
            // and that null is passed to the dialog helpers.
            val activity = iconView.getActivity() as? AppCompatActivity
            val supportFragmentManager = activity?.supportFragmentManager

            when (action) {

                is DownloadSingleAction.DialogEvent -> {
                    // DialogEvent codes not listed below, and a null action, do nothing.
                    when (action.code) {
                        // These codes show the code's common dialog with no positive action.
                        DialogCode.CODE_107,
                        DialogCode.CODE_111,
                            ->
                            showCommonDialog(supportFragmentManager, action)

                        // The positive button opens AppSettingsActivity from the view's activity.
                        // Nothing happens if no activity is found.
                        DialogCode.CODE_301 ->
                            showCommonDialog(
                                supportFragmentManager,
                                action
                            ) {
                                iconView.getActivity()?.startActivity(
                                    AppSettingsActivity.createIntent(RTVApplication.context)
                                )
                            }

                        // The positive button opens date settings, but only when the activity is a
                        // BaseActivity.
                        DialogCode.CODE_302 ->
                            showCommonDialog(
                                supportFragmentManager,
                                action
                            ) { (iconView.getActivity() as? BaseActivity)?.openDateSettings() }

                        DialogCode.CODE_304 ->
                            showCommonDialog(supportFragmentManager, action)

                        // Shown as a long toast instead of a dialog. When the code has no
                        // messageResId, the toast text is null.
                        DialogCode.CODE_406 ->
                            Toast.makeText(
                                iconView.context,
                                action.code.messageResId?.let { iconView.context.getString(it) },
                                Toast.LENGTH_LONG
                            ).show()

                        // These codes are also handled with a long toast in the same way.
                        DialogCode.CODE_414,
                        DialogCode.CODE_415,
                            ->
                            Toast.makeText(
                                iconView.context,
                                action.code.messageResId?.let { iconView.context.getString(it) },
                                Toast.LENGTH_LONG
                            ).show()

                        DialogCode.CODE_402,
                        DialogCode.CODE_403,
                        DialogCode.CODE_404,
                        DialogCode.CODE_405,
                            ->
                            showCommonDialog(supportFragmentManager, action)

                        DialogCode.CODE_410,
                        DialogCode.CODE_411,
                        DialogCode.CODE_412,
                        DialogCode.CODE_413,
                            ->
                            showCommonDialog(supportFragmentManager, action)

                        // Unlike the other dialog codes, this message is formatted with the
                        // available storage, which formatFileSize turns into readable text.
                        DialogCode.CODE_401 -> {
                            CommonDialogFragment.Companion.createDialogFragment(
                                supportFragmentManager,
                                action.code.titleResId?.let { iconView.context.getString(it) },
                                action.code
                                    .messageResId
                                    ?.let {
                                        iconView.context.getString(
                                            it,
                                            formatFileSize(
                                                StorageAvailableAreaChecker.getAvailableStorageBytes()
                                            )
                                        )
                                    },
                                action.code.positiveButtonResId,
                                action.code.negativeButtonResId,
                                code = action.code
                            )?.showDialog()
                        }

                        DialogCode.CODE_407,
                        DialogCode.CODE_408,
                            ->
                            showCommonDialog(supportFragmentManager, action)

                        DialogCode.CODE_409 -> {
                            // Needs the content id currently held by the view model. If it is
                            // null, no dialog is shown.
                            viewModel?.downloadItemContentId?.value?.let {
                                val download =
                                    DownloadDeviceLimitDialogFragment.Companion.newInstance(
                                        supportFragmentManager, it
                                    )

                                // The device limit dialog is given the same view model, so its
                                // choices act on this download.
                                download?.setDownloadViewModel(viewModel)
                                download?.showDialog()
                            }
                        }

                        DialogCode.CODE_801 ->
                            showCommonDialog(
                                supportFragmentManager,
                                action
                            )

                        DialogCode.CODE_802 ->
                            showCommonDialog(
                                supportFragmentManager,
                                action
                            ) { (iconView.getActivity() as? BaseActivity)?.openDateSettings() }
                        DialogCode.CODE_805 ->
                            showCommonDialog(supportFragmentManager, action)

                        else -> {}
                    }
                }

                is DownloadSingleAction.UnPurchasedOrOutOfSupportedError -> CommonDialogFragment.showDialogByCode(
                    supportFragmentManager,
                    dialogCode = if (iconView.hasPurchasedContent) DialogCode.CODE_410 else DialogCode.CODE_411
                )

                is DownloadSingleAction.ShowDownloadActionDialogFragment ->
                    DownloadActionDialogFragment.newInstance(
                        supportFragmentManager,
                        action.contentId,
                        viewModel,
                        action.isSuccessDownloadedLimitInfoFetching
                    )?.showDialog()

                is DownloadSingleAction.ShowDownloadDeviceLimitDialogFragment ->
                    DownloadDeviceLimitDialogFragment.Companion.newInstance(
                        supportFragmentManager,
                        action.contentId
                    )?.let {
                        // Each of these dialog fragments gets the view model before it is shown.
                        // newInstance or create returning null skips both steps.
                        it.setDownloadViewModel(viewModel)
                        it.showDialog()
                    }

                is DownloadSingleAction.ShowDownloadServerDataDeleteDialogFragment ->
                    DownloadUpdateLicenseDeviceLimitDialogFragment.Companion.newInstance(
                        supportFragmentManager,
                        action.contentId
                    )?.let {
                        it.setDownloadViewModel(viewModel)
                        it.showDialog()
                    }

                is DownloadSingleAction.ShowDownloadSelectBitrateModalDialogFragment ->
                    DownloadSelectBitrateModalDialogFragment.create(
                        supportFragmentManager,
                        action.contentId
                    )?.let {
                        it.setDownloadViewModel(viewModel)
                        it.showDialog()
                    }

                else -> {}
            }
        }

        /**
         * Shows a dialog
         *
         * @param fragmentManager The fragment manager
         * @param downloadSingleAction The download action
         * @param positiveAction The positive action triggered after a user taps on the
         * positive button
         */
        private fun showCommonDialog(
            fragmentManager: FragmentManager?,
            downloadSingleAction: DownloadSingleAction,
            positiveAction: (() -> Unit)? = null
        ) {
            // The cast assumes a DialogEvent, which every caller in handleAction passes. Any other
            // action would throw ClassCastException.
            CommonDialogFragment.showDialogWithListener(
                fragmentManager,
                dialogCode = (downloadSingleAction as DownloadSingleAction.DialogEvent).code,
                listener = object: CommonDialogFragment.CommonDialogActionListener {
                    override fun onPositiveClick() {
                        // Only the positive button runs caller code. The other callbacks are
                        // deliberately empty.
                        positiveAction?.let { it() }
                    }

                    override fun onNegativeClick() {}

                    override fun onShowDenied() {}

                    override fun onCancelled() {}

                    override fun onDismiss() {}
                }
            )
        }
    }

    /**
     * The screen is stored before downloadIconClicked runs, so the view model sees the screen the
     * tap came from.
     */
    fun onDownloadButtonClicked(downloadButtonScreen: DownloadViewModel.DownloadButtonScreen) {
        setDownloadButtonScreen(downloadButtonScreen)
        downloadViewModel?.downloadIconClicked()
    }

    /**
     * Called from applyStatus and after binding a view model. A NONE status leaves the icon's
     * layout params untouched.
     */
    private fun updateIconSize(downloadButtonStatus: DownloadButtonStatus) {

        if (downloadButtonStatus.isNone()) return

        val iconLayoutParams = binding.icon.layoutParams
        // Only DOWNLOADING shrinks the icon. For example, if dpToPx gives 72 for iconSizeLarge and
        // 30 for the difference, the icon becomes 42. Every other status uses iconSizeLarge as it
        // is.
        val newIconSize =
            if (downloadButtonStatus == DownloadButtonStatus.DOWNLOADING) iconSizeLarge - dpToPx(
                DIFF_BETWEEN_LARGE_AND_SMALL
            ) else iconSizeLarge

        // Width and height are set to the same value, so the icon stays square.
        iconLayoutParams.width = newIconSize
        iconLayoutParams.height = newIconSize
    }
}
