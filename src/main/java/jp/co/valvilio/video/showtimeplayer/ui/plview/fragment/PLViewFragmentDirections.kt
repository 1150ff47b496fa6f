/*
 * An empty class whose empty companion object can take companion extension functions.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.fragment

class PLViewFragmentDirections {
    companion object
}
