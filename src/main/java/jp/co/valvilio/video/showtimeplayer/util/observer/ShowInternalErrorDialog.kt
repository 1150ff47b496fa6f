/*
 * Event that carries a dialog code which subscribers can read publicly.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

class ShowInternalErrorDialog(val dialogCode: DialogCode):
    CommonEvent()
