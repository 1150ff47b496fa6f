/*
 * Declares an empty marker interface with no members and no bindings.
 */
package jp.co.valvilio.video.showtimeplayer.di

interface FragmentBindingModule
