/*
 * Holds no navigation actions, because its companion object is empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.fragment

class MyPageFragmentDirections {
    companion object {}
}
