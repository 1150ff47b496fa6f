package jp.co.valvilio.video.showtimeplayer.ui.common
