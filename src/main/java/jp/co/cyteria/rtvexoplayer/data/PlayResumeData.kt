/*
 * Resume settings and position kept as plain strings, each defaulting to empty.
 */
package jp.co.cyteria.rtvexoplayer.data

data class PlayResumeData (

    var enabled: String = "",
    var pollingTime: String = "",
    var position: String = "",
    var updatedAt: String = ""

)
