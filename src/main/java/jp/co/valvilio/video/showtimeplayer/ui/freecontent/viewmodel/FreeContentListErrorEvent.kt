package jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel

/**
 * Error model for the free content list
 */
class FreeContentListErrorEvent(val title: String = "", val message: String = "")
