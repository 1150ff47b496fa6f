/*
 * Declares no members and, being abstract, is never instantiated directly.
 */
package jp.co.valvilio.video.showtimeplayer.di

abstract class ServicesModule {
}
