package jp.co.valvilio.video.showtimeplayer.util

import one.auth.ScopeSet as k0_2

internal val requestSessionBlock: k0_2.() -> Unit = {

}
