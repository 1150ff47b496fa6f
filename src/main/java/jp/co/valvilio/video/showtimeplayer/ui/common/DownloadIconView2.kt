/*
 * Shows a download icon and progress indicator for one piece of content, with data binding to a
 * DownloadModel, and turns taps and one-shot view-model events into dialogs, toasts and listener
 * callbacks. The host first calls bind, or the separate setters, to store the lifecycle owner,
 * model, view model and listener and to wire the container click. A tap writes the current
 * downloadButtonScreen into the view model before calling downloadIconClicked. Events from
 * singleActionLiveData go to handleSingleAction, which picks the UI through the activity's
 * supportFragmentManager. applyStatus is called separately to update the background, progress
 * visibility and icon size.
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
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.databinding.ViewDownloadIcon2Binding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity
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
import jp.co.valvilio.video.showtimeplayer.util.extension.setOnSingleClickListener
import jp.co.valvilio.video.showtimeplayer.util.extension.toIntPx
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

import kotlin.jvm.JvmOverloads

class DownloadIconView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Inflated without attaching, then added once in init; the layout reads the binding's
     * lifecycleOwner and model variables.
     */
    private val binding = ViewDownloadIcon2Binding.inflate(LayoutInflater.from(context), this, false)
    private var listener: Listener? = null
    private var downloadViewModel: DownloadViewModel? = null
    private var downloadModel: DownloadModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Defaults start as the dp constants converted to pixels; setIconSizeSmall and
     * setIconSizeLarge replace them.
     */
    private var iconSizeSmall: Int = DEFAULT_SMALL_ICON_SIZE.dpToPx()
    private var iconSizeLarge: Int = DEFAULT_LARGE_ICON_SIZE.dpToPx()
    /**
     * Sent to the view model on every tap through refreshDownloadButtonScreen; it stays OTHER
     * until setDownloadButtonScreen is called.
     */
    internal var downloadButtonScreen: DownloadViewModel.DownloadButtonScreen =
        DownloadViewModel.DownloadButtonScreen.OTHER
    /**
     * Decides whether UnPurchasedOrOutOfSupportedError shows CODE_410 (purchased) or CODE_411.
     */
    private var hasPurchasedContent: Boolean = false

    init {
        addView(binding.root)
    }

    /**
     * The binding needs the owner so that LiveData used in the layout updates the views; the field
     * is kept for later use as well.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        binding.lifecycleOwner = lifecycleOwner
        this.lifecycleOwner = lifecycleOwner
    }

    fun setDownloadModel(downloadModel: DownloadModel?) {
        binding.model = downloadModel
        this.downloadModel = downloadModel
    }

    /**
     * The screen is stored before downloadIconClicked runs, so the view model already knows which
     * screen the tap came from; with no view model only the local field changes.
     */
    fun refreshDownloadButtonScreen(
        downloadButtonScreen: DownloadViewModel.DownloadButtonScreen
    ) = setDownloadButtonScreen(downloadButtonScreen).also {
        downloadViewModel?.downloadIconClicked()
    }

    fun setIconVisibility(show: Boolean) {
        binding.icon.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setProgressBarVisibility(show: Boolean) {
        binding.progressIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Fractions are cut off, so 42.9 becomes 42.
     */
    fun setProgressPercent(percent: Float) {
        binding.progressIndicator.progress = percent.toInt()
    }

    fun setIconSizeSmall(size: Float) {
        // The pixel value goes through pxToDp with the application context and then toIntPx before
        // it is stored.
        iconSizeSmall =
            pxToDp(size, RTVApplication.context).toIntPx()
    }

    fun setIconSizeLarge(size: Float) {
        iconSizeLarge =
            pxToDp(size, RTVApplication.context).toIntPx()
    }

    fun setDownloadableContent(canDownload: Boolean) {
        // A disabled container does not perform clicks, so taps never reach
        // refreshDownloadButtonScreen.
        binding.container.isEnabled = canDownload
    }

    fun setContainerDuplicateParentState(isDuplicate: Boolean) {
        // When true, the container takes its drawable state, such as pressed, from its parent.
        binding.container.isDuplicateParentStateEnabled = isDuplicate
    }

    fun setDownloadViewModel(viewModel: DownloadViewModel?) {
        this.downloadViewModel = viewModel

        // This replaces any listener set by bind, and bind replaces this one, so the last call
        // decides between a plain click and a single-click listener.
        binding.container.setOnClickListener { refreshDownloadButtonScreen(downloadButtonScreen) }
    }

    fun setDownloadButtonScreen(values: DownloadViewModel.DownloadButtonScreen) =
        run {
            // The view model is optional here; the local field below is set either way.
            downloadViewModel?.downloadButtonScreen = values
        }.also {
            this.downloadButtonScreen = values
        }

    fun setHasPurchased(hasPurchased: Boolean) {
        this.hasPurchasedContent = hasPurchased
    }

    /**
     * Rebinding with a new model or view model replaces all stored references and the click and
     * observer wiring.
     */
    fun bind(
        lifecycleOwner: LifecycleOwner,
        downloadModel: DownloadModel?,
        downloadViewModel: DownloadViewModel?,
        listener: Listener?
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.downloadModel = downloadModel
        this.downloadViewModel = downloadViewModel
        this.listener = listener

        binding.lifecycleOwner = lifecycleOwner
        binding.model = this.downloadModel

        binding.container.setOnSingleClickListener { refreshDownloadButtonScreen(downloadButtonScreen) }

        // removeObservers drops every observer that this owner has on the LiveData, not only this
        // view's, so a repeated bind does not handle each event twice.
        downloadViewModel?.singleActionLiveData?.removeObservers(lifecycleOwner)

        // The observer passes the view model given to bind, so dialogs created in
        // handleSingleAction get that instance even if the field changes later.
        downloadViewModel?.singleActionLiveData?.observe(lifecycleOwner) { action ->
            handleSingleAction(downloadViewModel, action)
        }

        // Before the first layout, or while a layout is pending, the size update waits for the
        // next layout pass.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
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
                        // The listener removes itself first, so later layout passes do not run it
                        // again.
                        v.removeOnLayoutChangeListener(this)

                        updateIconSize(DownloadButtonStatus.NONE)
                    }
                })
        } else {
            updateIconSize(DownloadButtonStatus.NONE)
        }
    }

    /**
     * Updates the icon size based on the given [DownloadButtonStatus].
     *
     * If the status is [DownloadButtonStatus.NONE], this function returns early and does not modify
     * the icon size.
     *
     */
    private fun updateIconSize(status: DownloadButtonStatus) {
        if (status.isNone()) return

        // With the default 24dp large size on a density of 3, DOWNLOADING gives 72 - 30 = 42px
        // (14dp); other statuses keep 72px.
        val size = if (status == DownloadButtonStatus.DOWNLOADING)
            iconSizeLarge - DIFF_BETWEEN_LARGE_AND_SMALL.dpToPx()
        else
            iconSizeLarge
        val params = binding.icon.layoutParams
        // Width and height get the same value, so the icon stays square.
        params.width = size
        params.height = size

        binding.icon.visibility = View.VISIBLE
    }

    /**
     * Applies the given [DownloadButtonStatus] to the UI.
     *
     * - Progress indicator is shown only when the status is in progress.
     * - If the status is not [DownloadButtonStatus.NONE], the background of the icon is
     *   updated based on the resource ID from the status.
     * - If a [Resources.NotFoundException] occurs while loading resources, the exception is
     *   recorded using [CrashlyticsHelper].
     * - Icon size adjustments are applied via [updateIconSize].
     *
     * @param status The [DownloadButtonStatus] representing the download state.
     */
    fun applyStatus(status: DownloadButtonStatus) {
        binding.progressIndicator.isVisible = status.isInProgress()

        // Don't update the background if we have a NONE state
        if (!status.isNone()) {
            try {
                // The drawable is loaded through the application context, not the view's context.
                binding.icon.background =
                    RTVApplication.context.loadDrawable(status.getResourceId())
            } catch (ex: Resources.NotFoundException) {
                // On failure the icon keeps its old background and the size update below still
                // runs.
                CrashlyticsHelper.recordException(ex)
            }
        }

        // Called for every status; NONE leaves the size as it is.
        updateIconSize(status)
    }

    /**
     * The receiver is a nullable FragmentManager, because run is not a safe call. Toasts and
     * listener callbacks still run when the view is not hosted by an AppCompatActivity, and the
     * dialog helpers get null.
     */
    internal fun handleSingleAction(
        downloadViewModel: DownloadViewModel?, event: DownloadSingleAction?
    ) {
        (getActivity() as? AppCompatActivity)?.supportFragmentManager.run {

            if (event is DownloadSingleAction.DialogEvent) {
                // Each DialogCode maps to a common dialog, an action on the positive button, a
                // formatted message or a toast; codes not listed are ignored.
                when (event.code) {
                    DialogCode.CODE_107, DialogCode.CODE_111 -> showCommonDialog(this, event)
                    // The positive button opens the app settings screen.
                    DialogCode.CODE_301 -> showCommonDialog(this, event) {
                        getActivity()?.startActivity(
                            AppSettingsActivity.createIntent(RTVApplication.context)
                        )
                    }

                    // The positive button asks the BaseActivity to open the device date settings;
                    // other activities do nothing.
                    DialogCode.CODE_302 -> showCommonDialog(this, event) {
                        (getActivity() as? BaseActivity)?.openDateSettings()
                    }

                    DialogCode.CODE_304 -> showCommonDialog(this, event)
                    // The message resource is formatted with the currently available storage as a
                    // readable file size.
                    DialogCode.CODE_401 -> CommonDialogFragment.showMessageDialog(
                        this,
                        event.code.titleResId?.let { context.getString(it) },
                        event.code.messageResId?.let {
                            context.getString(
                                it,
                                formatFileSize(StorageAvailableAreaChecker.getAvailableStorageBytes())
                            )
                        },
                        event.code.positiveButtonResId,
                        event.code.negativeButtonResId,
                        dialogCode = event.code
                    )

                    DialogCode.CODE_402, DialogCode.CODE_403, DialogCode.CODE_404,
                    DialogCode.CODE_405 -> showCommonDialog(this, event)

                    DialogCode.CODE_406 -> Toast.makeText(
                        context, event.code.messageResId?.let { context.getString(it) },
                        Toast.LENGTH_LONG
                    ).show()

                    DialogCode.CODE_407, DialogCode.CODE_408 -> showCommonDialog(this, event)

                    // The content id comes from this view's view model field; when it is null no
                    // dialog is shown. The dialog still gets the view model passed in as the
                    // parameter.
                    DialogCode.CODE_409 ->
                        this@DownloadIconView2.downloadViewModel?.downloadItemContentId?.value?.let { contentId ->
                            DownloadDeviceLimitDialogFragment.newInstance(
                                this, contentId
                            )?.also {
                                it.setDownloadViewModel(downloadViewModel)
                            }?.showDialog()
                        }

                    DialogCode.CODE_410, DialogCode.CODE_411, DialogCode.CODE_412, DialogCode.CODE_413
                    -> showCommonDialog(this, event)

                    DialogCode.CODE_414 -> {
                        // The listener hears the model's content id before the toast appears.
                        listener?.onContentIdChanged(downloadModel?.contentId)
                        Toast.makeText(
                            context, event.code.messageResId?.let { context.getString(it) },
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    DialogCode.CODE_415 -> Toast.makeText(
                        context, event.code.messageResId?.let { context.getString(it) },
                        Toast.LENGTH_LONG
                    ).show()

                    DialogCode.CODE_801 -> showCommonDialog(this, event)
                    DialogCode.CODE_802 -> showCommonDialog(
                        this, event
                    ) {
                        (getActivity() as? BaseActivity)?.openDateSettings()
                    }

                    DialogCode.CODE_805 -> showCommonDialog(this, event)
                    else -> {}
                }
            } else if (event is DownloadSingleAction.UnPurchasedOrOutOfSupportedError) {
                // The same event shows a different dialog depending on setHasPurchased.
                val code =
                    if (hasPurchasedContent) DialogCode.CODE_410
                    else DialogCode.CODE_411
                CommonDialogFragment.showDialogByCode(this, dialogCode = code)
            } else if (event is DownloadSingleAction.ShowDownloadActionDialogFragment) {
                // This dialog gets the view model field, while the branches below use the
                // parameter.
                DownloadActionDialogFragment.newInstance(
                    this,
                    event.contentId, this@DownloadIconView2.downloadViewModel,
                    event.isSuccessDownloadedLimitInfoFetching
                )?.showDialog()
            } else if (event is DownloadSingleAction.ShowDownloadServerDataDeleteDialogFragment) {
                DownloadUpdateLicenseDeviceLimitDialogFragment
                    .newInstance(this, event.contentId)?.also {
                        it.setDownloadViewModel(downloadViewModel)
                    }?.showDialog()
            } else if (event is DownloadSingleAction.ShowDownloadSelectBitrateModalDialogFragment) {
                DownloadSelectBitrateModalDialogFragment.create(this, event.contentId)?.also {
                    it.setDownloadViewModel(downloadViewModel)
                }?.showDialog()
            } else if (event is DownloadSingleAction.ShowDownloadDeviceLimitDialogFragment) {
                DownloadDeviceLimitDialogFragment
                    .newInstance(this, event.contentId)?.also {
                        it.setDownloadViewModel(downloadViewModel)
                    }?.showDialog()
            } else if (event is DownloadSingleAction.DeleteOrCancelDownloadCompleted) {
                // Only notifies the listener; no UI is shown here.
                listener?.onDeleteOrCancelCompleted(event.contentId)
            }
        }
    }

    /**
     * Callbacks that let the host react to content changes triggered by single actions.
     */
    interface Listener {
        fun onContentIdChanged(contentId: Int?)
        fun onDeleteOrCancelCompleted(contentId: Int?)
    }

    companion object {
        /**
         * Sizes are in dp and are converted to pixels where used.
         */
        private const val DEFAULT_SMALL_ICON_SIZE = 14f
        private const val DEFAULT_LARGE_ICON_SIZE = 24f
        /**
         * Subtracted from the large size while downloading; 24 - 10 equals the 14dp small default.
         */
        private const val DIFF_BETWEEN_LARGE_AND_SMALL = 10f

        /**
         * The event is cast to DialogEvent without a check, which holds because only the
         * DialogEvent branch calls this; any other event would throw ClassCastException. Only the
         * positive button runs an action.
         */
        private fun showCommonDialog(
            fragmentManager: FragmentManager?,
            event: DownloadSingleAction?,
            positiveAction: (() -> Unit)? = null
        ) =
            CommonDialogFragment.showDialogWithListener(
                fragmentManager,
                dialogCode = (event as DownloadSingleAction.DialogEvent).code,
                listener = object : CommonDialogFragment.CommonDialogActionListener {
                    override fun onPositiveClick() {
                        positiveAction?.invoke()
                    }

                    override fun onNegativeClick() {}
                    override fun onShowDenied() {}
                    override fun onCancelled() {}
                    override fun onDismiss() {}
                }
            )
    }
}
