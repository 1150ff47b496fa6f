/*
 * Shows a frameless, transparent progress overlay that fills the screen and cannot be dismissed
 * with the back key. newInstance stores the FragmentManager that showDialog later uses to show the
 * overlay under TAG. isShowing asks that same manager whether a fragment with TAG is present.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.DialogFullScreenProgressBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared

class FullScreenProgressDialogFragment : DialogFragment() {

    private var binding by autoCleared<DialogFullScreenProgressBinding>()
    private var mFragmentManager: FragmentManager? = null

    init {
        //  backキーで閉じないようにするためcancelableをfalseに設定
        isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    /**
     * Returns true for any fragment registered under TAG in the stored manager, not only this
     * instance. Returns false when no manager was passed.
     */
    val isShowing: Boolean
        get() {
            mFragmentManager?.let {
                val fragment = it.findFragmentByTag(TAG)
                return (fragment != null)
            }

            return false
        }

    /**
     * Does nothing if newInstance received a null manager.
     */
    fun showDialog() {
        mFragmentManager?.let {
            show(it, TAG)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val window = dialog?.window ?: return

        //  ナビゲーションバーカラー指定で 透明に設定
        window.navigationBarColor = Color.TRANSPARENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFullScreenProgressBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window ?: return

        //  全画面表示を指定
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        val TAG: String = FullScreenProgressDialogFragment::class.java.simpleName

        fun newInstance(fragmentManager: FragmentManager?): FullScreenProgressDialogFragment {
            return FullScreenProgressDialogFragment().apply {
                // This is a plain field and is not kept in the arguments, so an instance that the
                // system recreates through the no-arg constructor has a null manager.
                mFragmentManager = fragmentManager
            }
        }
    }
}
