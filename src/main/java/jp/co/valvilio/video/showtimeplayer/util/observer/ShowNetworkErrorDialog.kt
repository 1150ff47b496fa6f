/*
 * Event created without arguments; its dialog code starts null and is set only inside the class.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

class ShowNetworkErrorDialog: CommonEvent(){
    var dialogCode: DialogCode? = null
        private set
}
