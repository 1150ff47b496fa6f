/*
 * Measures the soft keyboard's height with an invisible, zero-width popup window that fills the
 * activity's height and resizes with the keyboard. Each layout change of the popup's view compares
 * the screen height with the bottom of the visible display frame. It posts the difference to
 * keyboardStatusData, or 0 when the gap is small. Callers construct it with an activity, call
 * showPopup once the content view has a window token, observe the LiveData, and call release to
 * stop listening and dismiss the popup.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.MutableLiveData
import java.lang.ref.WeakReference
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.util.extension.dpToPx
import jp.co.valvilio.video.showtimeplayer.util.extension.getScreenSize
import kotlin.math.abs

class KeyboardHeightProvider(
    activity: Activity
): PopupWindow(activity), View.OnLayoutChangeListener {

    @SuppressLint("InflateParams")
    private val popupView: View = LayoutInflater.from(activity).inflate(R.layout.popup_window, null, false)

    /**
     * Read on every layout change; once the activity is collected, the lookups yield null, the
     * screen size falls back to an empty Point and the orientation to 0.
     */
    private val activityWeakRef: WeakReference<Activity> = WeakReference<Activity>(activity)
    private val keyboardMinHeightSize: Int = KEYBOARD_MIN_SIZE.dpToPx()
    private val parentView: View

    val keyboardStatusData: MutableLiveData<Int> = MutableLiveData()

    init {
        contentView = popupView
        // ADJUST_RESIZE makes the popup window shrink when the keyboard opens, which is what
        // triggers onLayoutChange.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        parentView = activity.findViewById(android.R.id.content)

        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT

        popupView.addOnLayoutChangeListener(this)
    }

    fun release() {
        this.popupView.removeOnLayoutChangeListener(this)
        dismiss()
    }

    fun showPopup() {
        try {
            // Skips the call when the popup is already showing or the content view has no window
            // token yet, because showAtLocation needs an attached parent; any exception from
            // showing is swallowed.
            if (!isShowing && parentView.windowToken != null) {
                setBackgroundDrawable(ColorDrawable(0))
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
            }
        } catch (e: Exception) {
            //popupWindow error
        }
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val windowManager = activityWeakRef.get()?.windowManager
        val screenSize = if (windowManager != null) windowManager.getScreenSize() else Point()
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        val orientation = activityWeakRef.get()?.resources?.configuration?.orientation ?: 0
        var rectBottom = rect.bottom
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On P and later, when the window reports a display cutout, portrait mode uses the
            // frame's height instead of its bottom coordinate.
            if (activityWeakRef.get()?.window?.decorView?.rootWindowInsets?.displayCutout != null) {
                rectBottom = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    rect.height()
                } else {
                    rect.bottom
                }
            }
        }
        // Example: a screen height of 2000 and a visible bottom of 1200 give 800, which is posted;
        // a bottom of 1950 gives 50, which is posted as 0 if it is below the threshold.
        val keyboardHeight = screenSize.y - rectBottom
        if (abs(keyboardHeight) < keyboardMinHeightSize) {
            // postValue allows this to run off the main thread and delivers only the latest of
            // rapid updates.
            keyboardStatusData.postValue(0)
        } else {
            keyboardStatusData.postValue(keyboardHeight)
        }
    }

    companion object {
        private const val KEYBOARD_MIN_SIZE = 128f
    }
}
