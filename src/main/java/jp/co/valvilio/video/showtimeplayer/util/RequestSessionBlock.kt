package jp.co.valvilio.video.showtimeplayer.util

import one.auth.k0_2

internal val requestSessionBlock: k0_2.() -> Unit = {

}
