/*
 * Asks the user for a star rating in an AlertDialog and passes the whole-number rating to a
 * callback supplied through showRatingDialog. showRatingDialog dismisses any dialog already
 * registered under the same tag, records a review screen-name event, then shows a fresh instance
 * holding the callback. Submitting sends the rating only when its integer part is non-zero and
 * closes the dialog in either case. Cancel just closes it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.DialogRatingBinding
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

class RatingDialogFragment : BaseDialogFragment() {

    private var sendRating: ((Int) -> Unit)? = null
    private var binding: DialogRatingBinding? = null
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViewCache() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(requireContext())

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_rating,
            null,
            false
        )
        // Starting at zero means an untouched bar counts as no rating on submit.
        binding?.ratingDialogBar?.rating = 0.0f
        builder.setView(binding?.root)
        binding?.reviewDialogCancel?.setOnClickListener {
            this.dismiss()
        }
        binding?.reviewDialogRating?.setOnClickListener {
            onSubmitClick()
        }
        return builder.create()
    }

    /**
     * The rating is truncated before the zero check. For example, 2.5 sends 2, while 0.5 becomes
     * 0, sends nothing and only dismisses. If the binding is null, nothing happens and the dialog
     * stays open.
     */
    private fun onSubmitClick() {
        binding?.let { binding ->
            binding.ratingDialogBar?.let { ratingBar ->
                if (ratingBar.rating.toInt() != 0) {
                    sendRating?.invoke(ratingBar.rating.toInt())
                }
                dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "RatingDialogFragment"
        fun getDialogTag(): String = TAG

        /**
         * Show rating dialog
         * @param manager Fragment manager
         * @param sendRating Callback when user submit rating
         */
        fun showRatingDialog(manager: FragmentManager?, sendRating: (Int) -> Unit) {
            // With no manager there is no tracking event and no dialog.
            if (manager == null) {
                return
            }
            // dismissAllowingStateLoss lets the old dialog close even after state has been saved.
            // The cast relies on this tag being used only by this class.
            val customAlert = manager.findFragmentByTag(getDialogTag())
            if (customAlert != null) {
                (customAlert as RatingDialogFragment).dismissAllowingStateLoss()
            }

            // The screen-name event is recorded before the new dialog is shown.
            KarteTracking.trackScreenName(AppScreenName.ScreenName.REVIEW)
            RatingDialogFragment().apply {
                this.sendRating = sendRating
            }.show(manager, getDialogTag())
        }
    }
}
