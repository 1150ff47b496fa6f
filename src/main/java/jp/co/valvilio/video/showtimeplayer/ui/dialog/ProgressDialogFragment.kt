/*
 * Base class for non-cancelable, frameless dialogs whose title, message, button labels and click
 * actions come from subclass overrides. onCreateView inflates the layout into an auto-cleared
 * binding. onViewCreated fills the binding in and routes the negative, positive and close clicks
 * to the abstract handlers. setCloseEnabled and updateMessage write through the same binding and
 * have no effect while it is null.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.DialogProgressBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared

abstract class ProgressDialogFragment : DialogFragment() {

    var binding: DialogProgressBinding? by autoCleared()

    init {
        // Back presses and outside touches do not close the dialog, so closing must come from code
        // such as the click handlers.
        isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    fun setCloseEnabled(isEnabled: Boolean) {
        binding?.tvDialogClose?.isEnabled = isEnabled
    }

    fun updateMessage(message: CharSequence) {
        binding?.setDescription(message)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window exists by this callback, so its navigation bar can be made transparent
        // here.
        dialog?.window?.navigationBarColor = Color.TRANSPARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogProgressBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view, giving subclasses a place to drop
        // their own view references. The default does nothing.
        clearViewCache()
    }

    open fun clearViewCache() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy avoids repeated null checks. Without a binding the dialog is left
        // unfilled and unwired.
        val binding = binding ?: return
        // Ties the layout's bound observations to the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setTitle(getTitle())
        binding.setDescription(getMessage())
        // A null label keeps the layout's own text. The click listener below is attached either
        // way.
        getNegativeText()?.let {
            binding.tvDialogNegative.text = it
        }
        binding.tvDialogNegative.setOnClickListener {
            onNegativeClick()
        }
        getPositiveText()?.let {
            binding.tvDialogPositive.text = it
        }
        binding.tvDialogPositive.setOnClickListener {
            onPositiveClick()
        }
        binding.tvDialogClose.setOnClickListener {
            onCloseClick()
        }
    }

    abstract fun getTitle(): CharSequence
    abstract fun getMessage(): CharSequence
    abstract fun getNegativeText(): CharSequence?
    abstract fun getPositiveText(): CharSequence?

    abstract fun onNegativeClick()
    abstract fun onPositiveClick()
    abstract fun onCloseClick()
}
