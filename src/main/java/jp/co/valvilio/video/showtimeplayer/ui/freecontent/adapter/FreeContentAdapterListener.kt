/*
 * Callback with a boolean state, accepted by FreeContentAdapter's constructor.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

interface FreeContentAdapterListener {
    fun onStateChanged(isState: Boolean)
}
