/*
 * Runs a one-off migration of the download database and shows its progress in a dialog whose
 * buttons change with the outcome. onCreateView starts the conversion task and sends each status
 * it reports to a listener that updates the shared binding. The total sets the bar's maximum,
 * progress moves the bar, and completion enables close. An error swaps the close button for the
 * positive and negative buttons. Clicks call the constructor callbacks, and destroying the
 * fragment cancels the task.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.realm.RTVDownloadDBRealmToRoom
import logging.AppLogger

/**
 * ダウンロードDB移行専用のダイアログ
 */
class DownloadDBMigrationDialog(
    private val onOK: () -> Unit = {},
    private val onCancel: () -> Unit = {},
    private val onClose: () -> Unit = {}
) : ProgressDialogFragment() {

    // This is never reassigned here, so the close button always ends in onOK.
    private var onOkButton: () -> Unit = { onOK() } //onCloseButton
    // This starts as plain onCancel. The Error status replaces it so that the negative button
    // first deletes the old database.
    private var onCancelButton: () -> Unit = { onCancel() } //onNegativeButton
    // Holds the conversion so onDestroy can cancel it and the error handler can delete the old
    // database. The error lambda reads this property when clicked, so it sees the value assigned
    // after startConvert.
    var migrationTask : RTVDownloadDBRealmToRoom? = null
        private set

    companion object {
        val TAG_NAME: String = DownloadDBMigrationDialog::class.java.simpleName
    }

    override fun getMessage(): CharSequence {
        return resources.getString(R.string.dialog_db_migration_msg_processing)
    }

    override fun getTitle(): CharSequence {
        return resources.getString(R.string.dialog_db_migration_msg_confirm_title)
    }

    override fun getNegativeText(): CharSequence {
        return resources.getText(R.string.dialog_db_migration_fail_confirm_negative_button)
    }

    override fun getPositiveText(): CharSequence {
        return resources.getText(R.string.dialog_db_migration_fail_confirm_positive_button)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Prepared gives the item count that becomes the bar's maximum, and Processing gives the
        // current count: with a total of 40 and a process of 10, the bar is a quarter full.
        val migrateRealmToRoom = RTVDownloadDBRealmToRoom(object : RTVDownloadDBRealmToRoom.ConvertListener{
            override fun onStatusChanged(state: RTVDownloadDBRealmToRoom.ConvertStatus) {
                AppLogger.debug("RTVDownloadDBRealmToRoom#onStateChange" + state)
                when (state) {
                    is RTVDownloadDBRealmToRoom.ConvertStatus.Preparing -> {}
                    is RTVDownloadDBRealmToRoom.ConvertStatus.Prepared -> {
                        AppLogger.debug("migrate total = " + state.total)
                        binding?.tvDialogProgress?.max = state.total
                    }
                    is RTVDownloadDBRealmToRoom.ConvertStatus.Processing -> {
                        AppLogger.debug("migrate process = " + state.process)
                        updateMessage(StringUtils.getFormattedString(R.string.dialog_db_migration_msg_processing))
                        binding?.tvDialogProgress?.setProgressCompat(state.process, true)
                    }
                    is RTVDownloadDBRealmToRoom.ConvertStatus.Complete -> {
                        updateMessage(StringUtils.getFormattedString(R.string.dialog_db_migration_msg_completed))
                        // Forces the bar full even if the last Processing count fell short of the
                        // total. The 0 fallback applies only when binding is null, and then the
                        // call is skipped anyway.
                        binding?.tvDialogProgress?.setProgressCompat(binding?.tvDialogProgress?.max ?: 0, true)
                        // Completion is the only status that enables the close button.
                        setCloseEnabled(true)
                    }
                    is RTVDownloadDBRealmToRoom.ConvertStatus.Canceled -> {
                        dismiss()
                    }
                    is RTVDownloadDBRealmToRoom.ConvertStatus.Error -> {
                        CrashlyticsHelper.recordException(state.error)
                        // On failure the dialog becomes a confirmation with the failure title and
                        // description, both choice buttons enabled and shown, the close button
                        // hidden, and the title row visible again.
                        binding?.setTitle(resources.getText(R.string.dialog_db_migration_fail_confirm_title))
                        updateMessage(resources.getText(R.string.dialog_db_migration_fail_confirm_description))
                        //failed Task
                        onCancelButton = {
                            migrationTask?.deleteOldDb()
                            onCancel()
                        }
                        binding?.tvDialogNegative?.isEnabled = true
                        binding?.tvDialogPositive?.isEnabled = true

                        setCloseEnabled(false)
                        binding?.tvDialogPositive?.visibility = View.VISIBLE
                        binding?.tvDialogNegative?.visibility = View.VISIBLE
                        binding?.tvDialogClose?.visibility = View.GONE

                        binding?.tvDialogTitle?.visibility = View.VISIBLE
                    }
                }
            }
        })
        // The task starts before super.onCreateView builds the binding, so any status delivered
        // before then skips the binding-based updates.
        migrateRealmToRoom.startConvert()
        migrationTask = migrateRealmToRoom

        val result = super.onCreateView(inflater, container, savedInstanceState)

        // At first only the close button is shown, and it stays disabled until Complete.
        binding?.tvDialogPositive?.visibility = View.GONE
        binding?.tvDialogPositive?.isEnabled = false
        binding?.tvDialogNegative?.visibility = View.GONE
        binding?.tvDialogNegative?.isEnabled = false
        binding?.tvDialogClose?.visibility = View.VISIBLE

        setCloseEnabled(false)
        binding?.tvDialogTitle?.visibility = View.GONE

        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the task to stop whenever the dialog is destroyed, whatever stage the conversion
        // has reached.
        migrationTask?.cancelConvert()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onNegativeClick() {
        // Calls onCancel. After an error, it deletes the old database first.
        onCancelButton()
    }

    override fun onPositiveClick() {
        //ダウンロードDB移行
        onClose()
    }

    override fun onCloseClick() {
        onOkButton()
    }
}
