/*
 * Small view helpers: drawable lookups through ContextCompat, hiding the soft keyboard, reading a
 * TextView's text as a String, and text-change callbacks that take a lambda in place of a full
 * TextWatcher.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat

fun Context.loadDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

/**
 * JvmName gives this plain function its own JVM name, since it would otherwise clash with the
 * extension above, which also compiles to loadDrawable(Context, int).
 */
@JvmName("loadDrawableOf")
fun loadDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

fun Context.getDrawableCompat(resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

fun View.hideKeyboard() {
    // The safe cast turns a missing input service into a no-op instead of a cast failure.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Null text gives an empty string.
 */
fun TextView.textString(): String = text?.toString() ?: ""

/**
 * Each call adds one more watcher and keeps no handle to it, so calling it twice runs the action
 * twice per edit.
 */
fun EditText.afterTextChanged(action: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = action(s)
    })
}

fun EditText.addAfterTextChangedListener(action: (Editable?) -> Unit) = afterTextChanged(action)

/**
 * Runs from onTextChanged with the whole new text, not only the changed range.
 */
fun EditText.addTextChangedAction(action: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = action(s)
        override fun afterTextChanged(s: Editable?) {}
    })
}
