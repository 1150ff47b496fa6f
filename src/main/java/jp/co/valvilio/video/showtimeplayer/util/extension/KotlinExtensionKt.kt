package jp.co.valvilio.video.showtimeplayer.util.extension
