/*
 * Declares ViewModelModule as an abstract class with no members of its own.
 */
package jp.co.valvilio.video.showtimeplayer.di

abstract class ViewModelModule
