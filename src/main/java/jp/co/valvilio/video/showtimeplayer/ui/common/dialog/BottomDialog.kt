/*
 * Wraps a platform Dialog, styled as a bottom sheet, around one RecyclerView adapter and a close
 * control, and is created through its nested Builder. Builder.create builds the wrapper, whose
 * init creates the Dialog, wires listeners and stores the Dialog back on the Builder; create then
 * shows it. show and dismiss on either object act on that stored Dialog. The close view and the
 * back key report to the optional NegativeButtonListener and do not dismiss by themselves. In
 * landscape the dialog hides the system bars, and a layout pass that sees a different orientation
 * from the one captured on attach dismisses it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.LayoutBottomDialogBinding
import logging.AppLogger

class BottomDialog(
    context: Context,
    private val builder: Builder
) {
    private val binding: LayoutBottomDialogBinding = LayoutBottomDialogBinding.inflate(
        LayoutInflater.from(context),
        null,
        false
    )

    interface NegativeButtonListener {
        fun onNegativeButtonClick(dialog: BottomDialog)
    }

    /**
     * Holds the settings for a dialog and, once a BottomDialog is built, its live Dialog. Another
     * create replaces bottomDialog with the newer Dialog.
     */
    class Builder(internal val context: Context) {
        internal var isCancelable = true
        internal var bottomDialog: Dialog? = null
        internal var negativeButtonListener: NegativeButtonListener? = null
        /**
         * Typed Any, but it must be one of the four adapters accepted in init, or construction
         * throws IllegalArgumentException. A null adapter hides the list.
         */
        internal var adapter: Any? = null

        fun create(): BottomDialog {
            return BottomDialog(context, this).also {
                it.show()
            }
        }

        /**
         * Dismisses the Dialog most recently created from this builder, and does nothing before
         * create.
         */
        fun dismiss() {
            bottomDialog?.dismiss()
        }

        fun setAdapter(adapter: Any): Builder = also { it.adapter = adapter }

        fun setNegativeButtonListener(listener: NegativeButtonListener): Builder =
            also { it.negativeButtonListener = listener }
    }

    init {
        val bottomDialog = object : Dialog(context, R.style.BottomDialogs) {
            // Orientation captured when the window attaches. It stays 0 if no owner activity is
            // available.
            private var orientation = 0

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // ownerActivity is set only when the context is an Activity, and both orientation
                // reads below go through it.
                if (context is Activity) {
                    ownerActivity = context
                }
            }

            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                ownerActivity?.resources?.configuration?.orientation?.let { orientation = it }
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    window?.let {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            it.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                        } else {
                            @Suppress("DEPRECATION")
                            it.setDecorFitsSystemWindows(false)
                            it.insetsController?.also { controller ->
                                // Hide the status & navigation bars to allow for "immersive" functionality.
                                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                                // Setting the behavior causes the temporary reveal of the status & navigation
                                // bar that can be exited by swiping away from the edges of the screen.
                                controller.systemBarsBehavior =
                                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                            }
                        }

                    }
                }
                // Runs after the orientation snapshot, so later layout passes compare against the
                // value taken on attach.
                initBottomDialog(window)
            }

            private fun initBottomDialog(window: Window?) {
                window?.decorView
                    ?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                        AppLogger.log("initBottomDialog addOnLayoutChangeListener")
                        // Example: attached in landscape (2), the device rotates to portrait (1),
                        // and the next layout pass sees 1 != 2 and dismisses the dialog.
                        val isSameOrientation =
                            ownerActivity?.resources?.configuration?.orientation == orientation
                        if (!isSameOrientation) {
                            this@BottomDialog.dismiss()
                        }
                    }
            }
        }
        with(binding.itemView) {
            visibility = if (builder.adapter != null) {
                layoutManager = LinearLayoutManager(context).also {
                    it.orientation = RecyclerView.VERTICAL
                }
                // The is checks only narrow the type. Any other object reaches else, and the
                // constructor throws before the Dialog is stored on the builder.
                adapter = when (builder.adapter) {
                    is PlayerSettingAdapter -> builder.adapter as PlayerSettingAdapter
                    is PlaybackRateSettingAdapter -> builder.adapter as PlaybackRateSettingAdapter
                    is AttributeSettingAdapter -> builder.adapter as AttributeSettingAdapter
                    is BitrateSettingAdapter -> builder.adapter as BitrateSettingAdapter
                    else -> {
                        throw java.lang.IllegalArgumentException("no such adapter.")
                    }
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Clicking close only notifies the listener, which must call dismiss itself if the dialog
        // should close.
        binding.closeView.setOnClickListener { _ ->
            builder.negativeButtonListener?.onNegativeButtonClick(this)
        }
        // Returning false leaves the key unconsumed, so the Dialog's default back handling still
        // runs after the listener.
        bottomDialog.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                builder.negativeButtonListener?.onNegativeButtonClick(this)
            }
            false
        }
        bottomDialog.setContentView(binding.root)
        bottomDialog.setCancelable(builder.isCancelable)
        // Touches outside never cancel, even when isCancelable is true.
        bottomDialog.setCanceledOnTouchOutside(false)
        bottomDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        bottomDialog.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // Not focusable while being shown so the underlying window keeps its immersive state;
        // focus is allowed again once shown so back key events reach the dialog.
        bottomDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // The content must contain a design_bottom_sheet FrameLayout, because the lookup is cast
        // without a null check and would throw on show otherwise.
        bottomDialog.setOnShowListener {
            bottomDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            (bottomDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                .background = ColorDrawable(Color.TRANSPARENT)
        }
        // Until this assignment, show, dismiss and Builder.dismiss find no Dialog and do nothing.
        builder.bottomDialog = bottomDialog
    }

    @UiThread
    fun show() {
        builder.bottomDialog?.show()
    }

    @UiThread
    fun dismiss() {
        builder.bottomDialog?.dismiss()
    }

    companion object {
        /** BottomDialogKeyListener's entry: back on key release notifies the negative listener. */
        @JvmStatic
        fun onKey(dialog: BottomDialog, dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            // Same check as the inline key listener: only the release of back notifies, and the
            // key is never consumed.
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.builder.negativeButtonListener?.onNegativeButtonClick(dialog)
            }
            return false
        }
    }
}
