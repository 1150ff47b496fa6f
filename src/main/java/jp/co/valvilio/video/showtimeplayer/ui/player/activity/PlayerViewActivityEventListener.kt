/*
 * Declares an interface with no members, so implementers must provide nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.activity

interface PlayerViewActivityEventListener
