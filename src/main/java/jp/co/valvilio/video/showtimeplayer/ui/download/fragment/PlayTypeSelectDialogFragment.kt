/*
 * A non-cancelable dialog asks the user to choose a play type held in the view model's
 * selectedPlayType, then reports the choice to a listener. newInstance wires in the view model,
 * the fragment manager and the listener, and showDialog shows the dialog with that manager. The
 * start button reads the selected value; if one is set, it records the selection, calls
 * onPlayTypeSelected with true only for STREAMING, and closes. Every dismissal resets the play
 * type in the view model, and a dismissal with no selection recorded calls cancel instead.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

import android.view.View
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlayTypeSelectDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel

class PlayTypeSelectDialogFragment() : DialogFragment() {

    /**
     * onPlayTypeSelected is called from the start button, and cancel is called from onDismiss
     * whenever no selection was recorded first.
     */
    interface PlayTypeSelectDialogListener {
        fun onPlayTypeSelected(isStream: Boolean)
        fun cancel()
    }

    var downloadViewModel: DownloadViewModel? = null
    var mFragmentManager: FragmentManager? = null
    /**
     * Set before dismiss() in onStartPlayClick, so onDismiss can tell a confirmed choice from a
     * plain close.
     */
    private var isSelected: Boolean = false
    var listener: PlayTypeSelectDialogListener? = null

    /**
     * If selectedPlayType has no value, nothing happens and the dialog stays open.
     */
    fun onStartPlayClick(view: View?) {
        // get select play type
        downloadViewModel?.selectedPlayType?.value?.let {
            val isStream = (it == DownloadViewModel.PlayType.STREAMING)
            isSelected = true
            listener?.onPlayTypeSelected(isStream)
            dismiss()
        }
    }

    fun showDialog() {
        mFragmentManager?.let {
            show(it, TAG)
        }
    }

    companion object {
        val TAG = PlayTypeSelectDialogFragment::class.java.simpleName

        // Create a new instance of PlayTypeSelectDialogFragment
        fun newInstance(fragmentManager: FragmentManager,
                        downloadViewModel: DownloadViewModel,
                        listener: PlayTypeSelectDialogListener): PlayTypeSelectDialogFragment {
            val fragment = PlayTypeSelectDialogFragment()
            fragment.downloadViewModel = downloadViewModel
            fragment.mFragmentManager = fragmentManager
            // Back press and outside touches cannot close it, so only the start and close buttons
            // end it.
            fragment.isCancelable = false
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog re-created by the system has lost its view model, so it is closed instead of
        // being shown again.
        if (savedInstanceState != null && downloadViewModel == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context, R.style.TransparentDialog)
        val binding: FragmentPlayTypeSelectDialogBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(requireActivity()),
                R.layout.fragment_play_type_select_dialog,
                null,
                false
            )
        // Deferred until CREATED; setting the lifecycle owner lets the layout follow changes to
        // the view model's LiveData.
        lifecycleScope.launchWhenCreated {
            binding.setLifecycleOwner(this@PlayTypeSelectDialogFragment)
            binding.setViewModel(downloadViewModel)
        }

        binding.startPlayButton.setOnClickListener { onStartPlayClick(it) }
        binding.dialogCloseButton.setOnClickListener { dismiss() }

        builder.setView(binding.root)
        // Create the AlertDialog object and return it
        return builder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        mFragmentManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The reset runs before the listener is notified, on every dismissal, including after a
        // confirmed choice.
        downloadViewModel?.resetPlayType()
        if (!isSelected) {
            listener?.cancel()
        }
    }
}
