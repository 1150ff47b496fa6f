/*
 * Lambda that takes no arguments and does nothing when invoked.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

internal val fetchContentTimeNoOp: () -> Unit = {}
