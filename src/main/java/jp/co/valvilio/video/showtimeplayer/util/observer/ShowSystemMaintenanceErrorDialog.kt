/*
 * Event that carries a dialog code, kept private to this class.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

class ShowSystemMaintenanceErrorDialog(private val dialogCode: DialogCode):
    CommonEvent()
