/*
 * A CommonEvent carrying the DialogCode for the bad-request dialog.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

class ShowBadRequestErrorDialog(val dialogCode: DialogCode) : CommonEvent()
