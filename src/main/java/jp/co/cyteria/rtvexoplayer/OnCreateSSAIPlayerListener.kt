package jp.co.cyteria.rtvexoplayer

/**
 * Told when the player of a server-side ad inserted (SSAI) stream has been prepared.
 */
interface OnCreateSSAIPlayerListener {
    fun onComplete()
}
