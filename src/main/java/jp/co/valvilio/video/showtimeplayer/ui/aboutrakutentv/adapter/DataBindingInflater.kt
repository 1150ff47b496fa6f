package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Takes the parent only for its context; passing the parent as container with attachToRoot false
 * gives the row correct layout params without adding it.
 */
object DataBindingInflater {
    fun inflate(
        parent: ViewGroup,
        @LayoutRes layoutId: Int,
        container: ViewGroup?,
        attachToRoot: Boolean,
        // Some callers still pass the text of the null check that once stood around the call; unused.
        @Suppress("UNUSED_PARAMETER") nullCheckMessage: String = ""
    ): ViewDataBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        layoutId,
        container,
        attachToRoot
    )
}
